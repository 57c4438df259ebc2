/*
 * Caches the views of one discount row: image, title, description and the video section. The
 * presenter fills them on bind and shows relativeLayoutVideos only when the discount has a video
 * link, and textViewVideos opens the video sheet.
 */
package com.ixvoria.api.homePage.discounts.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecDiscount extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textViewDes;
    public TextView textViewTitle;
    public TextView textViewVideos;
    public RelativeLayout relativeLayoutVideos;



    public ViewHolderRecDiscount(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img_discount_img);
        textViewTitle = itemView.findViewById(R.id.txt_dicount_title);
        textViewDes = itemView.findViewById(R.id.txt_discount_des);
        relativeLayoutVideos = itemView.findViewById(R.id.rel_videos);
        textViewVideos = itemView.findViewById(R.id.txt_videos);

    }
}
