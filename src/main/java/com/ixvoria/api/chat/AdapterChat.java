/*
 * Renders chat messages as rows of row_chat and picks one of two cards for each message based on
 * its sender type. The adapter reads the caller's list directly, so a caller that changes that
 * list or calls setChatList must then call notifyDataSetChanged itself for the rows to redraw.
 */
package com.ixvoria.api.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.R;
import com.ixvoria.api.chat.models.Chat;
import com.ixvoria.api.others.PicassoClient;

import java.util.ArrayList;
import java.util.List;

public class AdapterChat extends RecyclerView.Adapter<ViewHolderChat> {

    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * and FragmentChat share one list.
     */
    private List<Chat> chatList = new ArrayList<>();

    private Context context;

    public AdapterChat(Context context , List<Chat> chatList) {

        this.context = context ;

        this.chatList = chatList;

        notifyDataSetChanged();
    }

    /**
     * Only swaps the reference and does not notify, so FragmentChat calls notifyDataSetChanged
     * right after using it.
     */
    public void setChatList(List<Chat> chatList) {
        this.chatList = chatList;
    }

    @Override
    public ViewHolderChat onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_chat , parent , false);
        return new ViewHolderChat(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderChat holder, int position) {

        // A sender type of exactly "customer" uses the "me" card with a placeholder avatar, and
        // any other value uses the server card. Both cards get their visibility set on every bind
        // because recycled holders keep the state from their last row.
        if (chatList.get(position).getSenderType().equals("customer")) {
            holder.cardViewServer.setVisibility(View.GONE);
            holder.cardViewMe.setVisibility(View.VISIBLE);

            // A target height of 0 lets the 100-pixel width set the scale, so the placeholder
            // keeps its aspect ratio.
            PicassoClient
                    .getInstance(context)
                    .load(R.drawable.placeholder_profile)
                    .resize(100,0)
                    .into(holder.imageViewUser);

            // The chat_space string is prepended to the message text in both branches.
            holder.textViewMe.setText( context.getString(R.string.chat_space) +
                    chatList.get(position).getText());
        }

       else
        {
            holder.cardViewServer.setVisibility(View.VISIBLE);
            holder.cardViewMe.setVisibility(View.GONE);

            holder.textViewServer.setText(context.getString(R.string.chat_space)+
                    chatList.get(position).getText());
        }
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }
}
