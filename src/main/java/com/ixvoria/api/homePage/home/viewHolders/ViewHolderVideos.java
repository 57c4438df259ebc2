/*
 * Wraps a row whose only view is an AndExoPlayerView from the potyvideo library, looked up by id
 * once when the holder is created.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.potyvideo.library.AndExoPlayerView;

public class ViewHolderVideos extends RecyclerView.ViewHolder {
    public AndExoPlayerView andExoPlayerView;

    public ViewHolderVideos(View itemView) {
        super(itemView);


        andExoPlayerView = itemView.findViewById(R.id.andExoPlayerView);

    }



}
