/*
 * Holds the zoomable image of one product picture row, which the presenter loads by URL and whose
 * zoom it switches from a stored setting.
 */
package com.ixvoria.api.productDetials;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.jsibbold.zoomage.ZoomageView;

public class ViewHolderRecProductImage extends RecyclerView.ViewHolder {
    public ZoomageView imageView;

    public ViewHolderRecProductImage(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img_product);
    }
}
