/*
 * Sits between the activity and MApps: it forwards fetch requests and results, exposes the model's
 * size to the adapter and binds each row. Each bound row gets a click action that saves the app id
 * and opens the main page, or asks the view to show the app's close message; apps whose status is
 * false are drawn in greyscale.
 */
package com.ixvoria.api.applications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;

import com.ixvoria.api.R;
import com.ixvoria.api.applications.models.Apps;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.PicassoClient;
import com.ixvoria.api.others.Utils;

import java.util.List;

public class PApps implements IPApplications {
    private Context context;
    private IVApplications ivApplications;
    private MApps mApps;
    private Activity activity;

    public PApps(IVApplications ivApplications, Activity activity) {
        this.context = ivApplications.getContext();
        this.ivApplications = ivApplications;
        this.activity = activity;
        // The model is created here with this presenter as its callback, so the activity needs to
        // hold only the presenter.
        mApps = new MApps(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    public int getListSize() {
        return mApps.getListSize();
    }

    public void onBindViewHolder(ViewHolderRecApps holder, int position) {
        Apps apps = mApps.getAppAtPos(position);
        // The lambda captures this position's Apps object; a recycled holder gets a new listener
        // on each bind.
        holder.itemView.setOnClickListener(v -> {
            if (apps.isStatus()) {
                Utils.setStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, apps.getId() + "");
                getContext().startActivity(new Intent(getContext(), ActivityMainPage.class));
            } else
                ivApplications.selectedAppNotSupport(apps.getCloseMessage());
        });

        // Both branches set the filter because holders are reused, and clearing it stops a
        // previously grey row from staying grey. A saturation of 0 removes all colour.
        if (apps.isStatus()) {
            holder.imageView.setColorFilter(null);
        } else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.imageView.setColorFilter(filter);
        }


        // With no image link, the placeholder itself is loaded, which also replaces any image left
        // over from the holder's previous row.
        if (!TextUtils.isEmpty(apps.getImageLink())) {
            PicassoClient.getInstance(getContext())
                    .load(apps.getImageLink())
                    .placeholder(R.drawable.placeholder_horizontal)
                    .into(holder.imageView);
        } else {
            PicassoClient.getInstance(getContext())
                    .load(R.drawable.placeholder_horizontal)
                    .into(holder.imageView);
        }
    }


    @Override
    public void getApps(int userId) {
        mApps.getApps(userId);
    }

    @Override
    public void getAppsSuccess(String Message, List<Apps> appsList) {
        ivApplications.getAppsSuccess(Message, appsList);
    }

    @Override
    public void getAppsFailed(String error, int errorLogo) {
        ivApplications.getAppsFailed(error, errorLogo);
    }

}
