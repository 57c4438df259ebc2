/*
 * Holds the single text view of a counter list row, looked up by id once when the holder is built.
 */
package com.ixvoria.api.homePage.home.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderSelectorCounter extends RecyclerView.ViewHolder {
    public TextView textView;

    public ViewHolderSelectorCounter(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.txt_counter_row);
    }
}
