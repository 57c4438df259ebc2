/*
 * Shows the regular order list. When its view is created, it builds a POrders presenter (which
 * builds MOrders), hands it to the adapter and starts the fetch, then reacts to the presenter's
 * success or failure callback. The activity replaces fragments on each tab switch, so onCreateView
 * runs again when this fragment comes back, creating a new presenter and sending a fresh request.
 */
package com.ixvoria.api.orders.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.others.Utils;

public class FragmentOrders extends Fragment implements IVOrders {

    private View view;
    private RecyclerView recyclerView;
    private AdapterRecOrders adapterRecOrders;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout relativeLayoutPrg;
    private POrders pOrders;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_orders, container, false);
        setViews();
        return view;
    }

    private void setViews() {
        // The presenter comes first because both the adapter and the fetch below depend on it. Its
        // constructor reads getContext(), which is available once the fragment is attached.
        pOrders = new POrders(this);
        recyclerView = view.findViewById(R.id.rec);
        adapterRecOrders = new AdapterRecOrders(pOrders);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterRecOrders);

        relativeLayoutPrg = view.findViewById(R.id.rel_prg);

        // Started last, after the adapter is attached, so the callback can notify an adapter that
        // is already in place.
        pOrders.getOrders();
    }

    @Override
    public void getOrderSuccess() {
        // MOrders has already replaced its list before this call, so the count below reflects the
        // new data; an empty result shows the empty-state text.
        adapterRecOrders.notifyDataSetChanged();

        if (adapterRecOrders.getItemCount() == 0) {
            view.findViewById(R.id.txt_empty).setVisibility(View.VISIBLE);
        } else {
            relativeLayoutPrg.setVisibility(View.GONE);

            view.findViewById(R.id.txt_empty).setVisibility(View.GONE);
        }
        relativeLayoutPrg.setVisibility(View.GONE);


    }

    @Override
    public void getOrderFailed(String error) {
        relativeLayoutPrg.setVisibility(View.GONE);
        Utils.createToast(getActivity(), error);
    }
}
