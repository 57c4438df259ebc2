/*
 * Hosts the home screen. When its view is created, it shows a progress overlay, builds PHome with
 * itself as the view, connects AdapterHome to the RecyclerView, and starts two requests: the home
 * layout and the basket badge. When a Firebase messaging token arrives, it also sends device info.
 * Results come back through the IVHome callbacks. A home result refreshes the adapter and hides
 * the overlay, and a home failure shows a toast and also hides it. A badge result goes to
 * ActivityMainPage.
 */
package com.ixvoria.api.homePage.home;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FragmentHome extends Fragment implements IVHome {

    private ActivityMainPage activityMainPage;

    private View view;
    private PHome pHome;
    private RecyclerView recyclerView;
    private RelativeLayout relativeLayoutProgress;
    private NestedScrollView nestedScrollView;
    private LinearLayoutManager linearLayoutManager;
    private AdapterHome adapterHome;

    private static final int SCROLL_DIRECTION_UP = -1;

    /**
     * The activity is kept only so it can be passed to PHome in initViews.
     */
    public FragmentHome(ActivityMainPage activityMainPage) {
        this.activityMainPage = activityMainPage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        initViews();
        return view;
    }

    public void initViews() {


        RelativeLayout rl_logo = view.findViewById(R.id.rel_logo);
        relativeLayoutProgress = view.findViewById(R.id.rel_progress);
        // Stays visible until getHomeSuccess or getHomeFailed hides it; the badge and token
        // requests never touch it.
        relativeLayoutProgress.setVisibility(View.VISIBLE);

        pHome = new PHome(this, activityMainPage);
        nestedScrollView = view.findViewById(R.id.nested_scroll_home);
        recyclerView = view.findViewById(R.id.rec_home);
        recyclerView.getItemAnimator().setChangeDuration(0);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setAutoMeasureEnabled(false);
        // The adapter reads all rows from the same PHome that receives the home data, so a
        // data-set refresh in getHomeSuccess is enough to show them.
        adapterHome = new AdapterHome(pHome);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterHome);
        recyclerView.getItemAnimator().setChangeDuration(0);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                view.canScrollVertically(SCROLL_DIRECTION_UP);
            }
        });

        // The app type falls back to "1" and the user id to an empty string when nothing is
        // stored. The device id is the platform's ANDROID_ID.
        pHome.getHome(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""));

        ParamsBadge paramsBadge = new ParamsBadge();
        // Needs a stored numeric user id, because Integer.parseInt throws NumberFormatException on
        // the empty default.
        paramsBadge.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
        // Versions are sent as strings; for example, SDK_INT 33 becomes "33".
        paramsBadge.setAppVersion(BuildConfig.VERSION_CODE + "");
        paramsBadge.setAndroidVersion(Build.VERSION.SDK_INT + "");
        paramsBadge.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        paramsBadge.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
        pHome.getBasketBadge(paramsBadge);


        // The callback runs asynchronously; getContext() can be null by then if the fragment has
        // been detached, and then nothing is sent.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (getContext() == null) return;
                        if (!task.isSuccessful()) {
                            Log.w("FragmentHome", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        Log.d("FragmentHome", "sendVersion: " + task.getResult());
                        // Adding "" in front turns a null ANDROID_ID or model into the text "null"
                        // rather than a null argument. The date is epoch milliseconds written as a
                        // string.
                        pHome.sendInfoToServer("" + Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                                Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), "" + Build.MODEL,
                                BuildConfig.VERSION_CODE + "", System.currentTimeMillis() + "", task.getResult());
                    }
                });
    }

    //region Home
    @Override
    public void getHomeSuccess() {
        // The rows already sit in PHome, so a full refresh makes the adapter ask again for
        // getItemCount and getItemViewType.
        adapterHome.notifyDataSetChanged();
        relativeLayoutProgress.setVisibility(View.GONE);
    }

    @Override
    public void getHomeFailed(String message) {
        Utils.createToast(getActivity(), message);
        relativeLayoutProgress.setVisibility(View.GONE);
    }
    //endregion

    //region Basket Badge
    @Override
    public void getBasketBadgeSuccess(Integer result) {
        // getActivity returns null once the fragment is detached, so a late result is dropped. The
        // cast requires the host activity to be an ActivityMainPage.
        if (getActivity() != null) {
            ((ActivityMainPage) getActivity()).setBadge(result);
        }

    }

    @Override
    public void getBasketBadgeFailed(String message) {
        Utils.createToast(getActivity(), message);
    }
    //endregion
}
