/*
 * Holds the title text, the custom checkbox and the clickable container of one row_sort view. They
 * are looked up once per holder so that PSort can bind them directly.
 */
package com.ixvoria.api.homePage.sort;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

import net.igenius.customcheckbox.CustomCheckBox;

public class ViewHolderSort extends RecyclerView.ViewHolder {

    public TextView textViewTitle;
    public CustomCheckBox checkBox;
    public RelativeLayout relativeLayout;

    public ViewHolderSort(View v) {
        super(v);
        textViewTitle = v.findViewById(R.id.txt_sort);
        checkBox = v.findViewById(R.id.checkbox);
        relativeLayout = v.findViewById(R.id.rel_sort);
    }
}
