/*
 * Fragment that shows brands in a four-column grid and starts loading them as soon as its view is
 * built. It creates PBrands with itself as the view; PBrands creates MBrands, and the adapter
 * reads from that same presenter. When the asynchronous request ends, the result comes back
 * through PBrands into getBrandsSuccess or getBrandsFailed.
 */
package com.ixvoria.api.homePage.brands;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;

import java.util.ArrayList;

public class FragmentBrands extends Fragment implements IVBrands {

    private PBrands pBrands;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private AdapterBrands adapterBrands;
    private View view;

    private RelativeLayout relativeLayoutProgress;
    private ArrayList<Integer> currentBrandList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_brands, container, false);
        initView();
        return view;
    }

    private void initView() {

        // PBrands reads getContext() from this fragment in its constructor. Creating it during
        // onCreateView means the fragment is already attached and has a Context.
        pBrands = new PBrands(this);

        recyclerView = view.findViewById(R.id.rec);
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        adapterBrands = new AdapterBrands(pBrands);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapterBrands);

        relativeLayoutProgress = view.findViewById(R.id.rel_prg);

        // The app type falls back to "1" and the user id to an empty string when the preferences
        // hold no value. The call returns at once, so the grid starts empty.
        pBrands.getBrands(
                Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")
        );

    }

    @Override
    public void getBrandsSuccess() {
        // MBrands has replaced its whole list, so a full data-set refresh is used rather than
        // item-level notifications. The progress layout is hidden only on this path.
        adapterBrands.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
        relativeLayoutProgress.setVisibility(View.GONE);
    }

    @Override
    public void getBrandsFailed(String message, @DrawableRes int resId) {
        // Shows only a toast with the message; resId is not used here.
        Utils.createToast(getActivity(), message);
    }

}
