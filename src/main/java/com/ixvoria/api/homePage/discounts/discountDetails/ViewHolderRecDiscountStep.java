/*
 * Caches the views of one step row in the discount details list so an adapter can fill them
 * without searching the layout on each bind. The constructor looks up every field once from the
 * inflated row, and a field is null when the row's layout lacks that id.
 */
package com.ixvoria.api.homePage.discounts.discountDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderRecDiscountStep extends RecyclerView.ViewHolder {

    public TextView textViewDes;
    public TextView textViewAzTa;
    public TextView viewSelected;
    public CardView cardView , cardViewArrow;

    public TextView textViewStepPercent;
    public ImageView imageViewStepBackground;

    /**
     * A second description and selection pair, looked up from the one-line description ids, sits
     * beside the container views relativeLayoutOne and linearLayoutTwo.
     */
    public TextView textViewDesOne;
    public TextView viewSelectedTwo;

    public RelativeLayout relativeLayoutOne;

    public LinearLayout linearLayoutTwo;

    public View viewOrange;

    public ViewHolderRecDiscountStep(View itemView) {
        super(itemView);

        textViewDes = itemView.findViewById(R.id.txt_bonus_description);
        textViewAzTa = itemView.findViewById(R.id.txt_selection);
        viewSelected = itemView.findViewById(R.id.view_selected);
        cardView = itemView.findViewById(R.id.card_step);
        cardViewArrow = itemView.findViewById(R.id.card_step_arrow);
        imageViewStepBackground = itemView.findViewById(R.id.img_step_back);
        textViewStepPercent = itemView.findViewById(R.id.text_step);
        viewOrange = itemView.findViewById(R.id.view_orange);

        relativeLayoutOne = itemView.findViewById(R.id.layout_one_des);
        textViewDesOne = itemView.findViewById(R.id.txt_bonus_description_one_line);
        viewSelectedTwo = itemView.findViewById(R.id.view_selected_one);
        linearLayoutTwo = itemView.findViewById(R.id.layout_two_des);
    }
}
