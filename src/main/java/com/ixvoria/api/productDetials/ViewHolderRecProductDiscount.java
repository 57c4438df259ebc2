/*
 * Holds the views of one discount row, found once by id when the holder is created, so each bind
 * in PProductDetails only sets text, image, visibility and listeners.
 */
package com.ixvoria.api.productDetials;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecProductDiscount extends RecyclerView.ViewHolder {
    public TextView textViewTitle, textViewDes,textViewVideos;
    public ImageView imageView;
    public RelativeLayout relativeLayoutVideos;

    public ViewHolderRecProductDiscount(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img_discount_img);
        textViewTitle = itemView.findViewById(R.id.txt_dicount_title);
        textViewDes = itemView.findViewById(R.id.txt_discount_des);
        // The presenter shows or hides this whole layout depending on the video link, while
        // textViewVideos takes the tap that opens the video.
        relativeLayoutVideos = itemView.findViewById(R.id.rel_videos);
        textViewVideos = itemView.findViewById(R.id.txt_videos);

    }
}
