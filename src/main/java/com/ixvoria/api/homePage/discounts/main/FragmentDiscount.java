/*
 * Shows the discounts screen: a horizontal brand strip above a vertical discount list, with one
 * presenter behind both that owns the data. onCreateView inflates the layout and initViews builds
 * the presenter, attaches the adapters and then starts the load, so the adapters exist before any
 * callback notifies them. The presenter reports back through getDiscountsSuccess,
 * getDiscountsFailed and showVideoDialog. The first two refresh the lists and hide the progress
 * overlay, and the last plays a discount's video in a bottom sheet. The dialog and player are kept
 * in fields so onDestroy can release a sheet that was left open.
 */
package com.ixvoria.api.homePage.discounts.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.discounts.main.models.ParamsGetDiscount;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.potyvideo.library.AndExoPlayerView;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentDiscount extends Fragment implements IVDiscount {
    /**
     * showVideoDialog sets these and the exit button clears them. onDestroy tests dialogVideos for
     * null to learn whether a sheet is still open.
     */
    private AndExoPlayerView andExoPlayerView;
    private BottomSheetDialog dialogVideos;
    private CustomProgressDialog customProgressDialog;
    private View promptViewVideos;
    private RecyclerView recyclerView, recyclerViewDiscountBrands;
    private RelativeLayout relativeLayoutProgress;
    private PDiscount pDiscount;
    private View view;
    private AdapterDiscountBrands adapterDiscountBrands;
    private AdapterRecDiscount adapterRecDiscount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_discount, container, false);
        initViews();
        return view;
    }

    /**
     * Order matters: the presenter must exist before the adapters, which read context and data
     * through it, and the request goes out last, after both adapters are attached.
     */
    private void initViews() {
        customProgressDialog = new CustomProgressDialog();
        pDiscount = new PDiscount(this);

        relativeLayoutProgress = view.findViewById(R.id.rel_progress);
        recyclerViewDiscountBrands = view.findViewById(R.id.rec_discount_brands);
        // Brands scroll sideways, while the discount list below uses the default vertical layout.
        recyclerViewDiscountBrands.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapterDiscountBrands = new AdapterDiscountBrands(pDiscount);
        recyclerViewDiscountBrands.setAdapter(adapterDiscountBrands);

        recyclerView = view.findViewById(R.id.rec_discount);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterRecDiscount = new AdapterRecDiscount(pDiscount);
        recyclerView.setAdapter(adapterRecDiscount);

        // Request params hold the stored user id and app type, both parsed to int, plus an empty
        // list. The app type falls back to 1 when no value is saved.
        ParamsGetDiscount discount = new ParamsGetDiscount(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")), Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")), new ArrayList<>());
        discount.setAppVersion(BuildConfig.VERSION_CODE + "");
        discount.setAndroidVersion(Build.VERSION.SDK_INT + "");
        // The device id comes from the platform's ANDROID_ID secure setting.
        discount.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        pDiscount.getDiscounts(discount);

    }

    @Override
    public void getDiscountsSuccess() {
        adapterRecDiscount.notifyDataSetChanged();
        adapterDiscountBrands.notifyDataSetChanged();
        relativeLayoutProgress.setVisibility(View.GONE);
        Log.d("FragmentDiscount", "getDiscountsSuccess: " + adapterRecDiscount.getItemCount());
    }

    @Override
    public void getDiscountsFailed(String msg, int type) {
        adapterRecDiscount.notifyDataSetChanged();
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), msg, type, false);
        relativeLayoutProgress.setVisibility(View.GONE);
    }

    @Override
    public void showVideoDialog(String url, String title) {
        // A fresh dialog and player are built on every call. The exit button stops and releases
        // the player (onDestroy does for a sheet still open), because the dialog cannot be
        // cancelled by back or an outside touch.
        dialogVideos = new BottomSheetDialog(getContext(), R.style.SheetDialog);
        promptViewVideos = LayoutInflater.from(getContext()).inflate(R.layout.dialog_videos, null);
        dialogVideos.setCancelable(false);
        dialogVideos.setCanceledOnTouchOutside(false);
        dialogVideos.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialogVideos.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView des = promptViewVideos.findViewById(R.id.dec);
        des.setText(title);
        Button exit = promptViewVideos.findViewById(R.id.exit);
        andExoPlayerView = promptViewVideos.findViewById(R.id.andExoPlayerView);
        andExoPlayerView.setSource(url, new HashMap<>());
        andExoPlayerView.findViewById(R.id.exo_enter_fullscreen).setVisibility(View.GONE);
        exit.setOnClickListener(v -> {
            andExoPlayerView.stopPlayer();
            andExoPlayerView.releasePlayer();
            dialogVideos.dismiss();
            andExoPlayerView = null;
            dialogVideos = null;
        });
        dialogVideos.setContentView(promptViewVideos);
        dialogVideos.show();
    }

    @Override
    public void onDestroy() {
        if (dialogVideos != null) {
            andExoPlayerView.stopPlayer();
            andExoPlayerView.releasePlayer();
            dialogVideos.dismiss();
        }
        super.onDestroy();
    }
}
