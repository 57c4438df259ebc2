/*
 * Hosts the order list screen. When the view is created it builds the presenter and adapter,
 * attaches them to the list and starts the fetch. The presenter then calls back through the view
 * interface, and those callbacks refresh the list, hide the progress overlay, and show either the
 * empty label or an error toast.
 */
package com.ixvoria.api.orders.kfp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.others.Utils;

public class FragmentOrdersKFP extends Fragment implements IVOrdersKFP{
    private RecyclerView recyclerView;
    private AdapterRecOrdersKFP adapterRecOrdersKFP;
    private POrdersKFP pOrdersKFP;
    private LinearLayoutManager linearLayoutManager;
    private View view;
    private RelativeLayout relativeLayoutPrg;
    public FragmentOrdersKFP() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_orders, container, false);
        // setViews looks up children of the inflated layout, so it must run after the inflate
        // above.
        setViews();
        return view;
    }

    private void setViews()
    {
        // The presenter reads its context from this fragment, so it is created here, once the
        // fragment is attached, instead of in the constructor, where getContext would still be
        // null.
        pOrdersKFP = new POrdersKFP(this);
        recyclerView = view.findViewById(R.id.rec);
        adapterRecOrdersKFP = new AdapterRecOrdersKFP(pOrdersKFP);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterRecOrdersKFP);
        relativeLayoutPrg = view.findViewById(R.id.rel_prg);
        // The fetch is started last so that the adapter is already attached when a result arrives.
        pOrdersKFP.getOrdersKFP();
    }

    @Override
    public void getOrdersKFPSuccess() {
        adapterRecOrdersKFP.notifyDataSetChanged();
        // The count is read after the refresh, so it reflects the list the model just replaced;
        // zero shows the empty label and any other count hides it.
        if (adapterRecOrdersKFP.getItemCount() == 0) {
            view.findViewById(R.id.txt_empty).setVisibility(View.VISIBLE);
            relativeLayoutPrg.setVisibility(View.GONE);
        }
        else {
            view.findViewById(R.id.txt_empty).setVisibility(View.GONE);
            relativeLayoutPrg.setVisibility(View.GONE);
        }
    }

    @Override
    public void getOrderFailed(String message) {
        relativeLayoutPrg.setVisibility(View.GONE);
        Utils.createToast(getActivity(), message);
    }
}
