/*
 * Holds the views of one row_chat item, looked up once so AdapterChat can switch the two cards and
 * set their text on each bind.
 */
package com.ixvoria.api.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;

public class ViewHolderChat extends RecyclerView.ViewHolder {


    public TextView textViewServer;

    public TextView textViewMe;

    public CardView cardViewServer;

    public CardView cardViewMe;

    public View view ;

    public ImageView imageViewUser ;

        /**
         * If an id is missing from row_chat, findViewById returns null and that field stays null
         * for AdapterChat to use.
         */
        public ViewHolderChat(View itemView) {
            super(itemView);

              textViewServer = itemView.findViewById(R.id.txt_server);
              textViewMe = itemView.findViewById(R.id.txt_me);
              cardViewServer = itemView.findViewById(R.id.card_server);
              cardViewMe = itemView.findViewById(R.id.card_me);
              this.view = itemView.findViewById(R.id.view_space);
              imageViewUser = itemView.findViewById(R.id.image) ;

        }
}
