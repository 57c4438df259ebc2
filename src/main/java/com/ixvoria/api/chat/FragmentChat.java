/*
 * Shows the current user's chat thread and lets them send new messages. onCreateView inflates the
 * layout, and initView wires the views, builds the adapter over the shared chatList and then calls
 * showChat to fetch the thread. sendChat posts the typed text and, on success, calls showChat
 * again, so the whole thread is reloaded instead of the new message being added locally. Both
 * requests send the same device and app fields and an encrypted value computed from the current
 * time minus the stored APP_TIME preference.
 */
package com.ixvoria.api.chat;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.chat.models.Chat;
import com.ixvoria.api.chat.models.ParamsSendChat;
import com.ixvoria.api.chat.models.ResponseChat;
import com.ixvoria.api.chat.models.ResponseSendChat;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.CryptoManager;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.WebService;
import com.ixvoria.api.others.WebServicesInterface;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.ixvoria.api.others.customViews.SoftKeyboardLsnedRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentChat extends Fragment {

    private View view;

    private ImageView imageViewBack, imageViewClose;

    private RecyclerView recyclerView;

    /**
     * This is the same list instance that AdapterChat holds; showChat clears and refills it in
     * place, so the adapter always reads the current data.
     */
    private List<Chat> chatList = new ArrayList<>();

    private AdapterChat adapterChat;

    private CardView cardViewSupport;

    private ImageView imageViewSend;

    /**
     * Toggled by showLoading and hideLoading, and separate from the rel_progress overlay below.
     */
    private RelativeLayout relativeLayoutProgress;

    /**
     * The rel_progress overlay, hidden once the chat loads or when a send fails.
     */
    private RelativeLayout relativeLayoutProgressOverlay;

    private EditText editText;

    private SoftKeyboardLsnedRelativeLayout relativeLayoutMain;

    private TextView textViewEmptyState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Kept in a field because initView looks up every child view through it.
        view = inflater.inflate(R.layout.fragment_chat, container, false);

        initView();

        return view;

    }

    private void initView() {

        relativeLayoutProgressOverlay = view.findViewById(R.id.rel_progress);

        recyclerView = view.findViewById(R.id.rec);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapterChat = new AdapterChat(getContext(), chatList);
        recyclerView.setAdapter(adapterChat);
        // The last row has index count - 1; with 3 messages this scrolls to position 2.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);

        imageViewBack = view.findViewById(R.id.img_back);
        imageViewBack.setOnClickListener(view -> {
            getActivity().finish();
        });

        imageViewClose = view.findViewById(R.id.img_close);
        // cardViewSupport is assigned a few lines below, but this listener only runs on a later
        // click, when the field is already set.
        imageViewClose.setOnClickListener(view -> {
            cardViewSupport.setVisibility(View.GONE);

        });

        cardViewSupport = view.findViewById(R.id.card_support);

        relativeLayoutProgress = view.findViewById(R.id.progress_count);

        editText = view.findViewById(R.id.edittext_msg);

        textViewEmptyState = view.findViewById(R.id.txt_empty_state);

        // Shows the empty-state text when the list has no messages, for example before the first
        // showChat response arrives.
        if (recyclerView.getAdapter().getItemCount() == 0) {
            textViewEmptyState.setVisibility(View.VISIBLE);
        } else {
            textViewEmptyState.setVisibility(View.GONE);
        }

        imageViewSend = view.findViewById(R.id.txt_send_text);
        imageViewSend.setOnClickListener(view -> {
            // Only text that is not the empty string is sent; whitespace such as " " still passes
            // this check.
            if (!editText.getText().toString().equals(""))
                sendChat();
        });

        relativeLayoutMain = view.findViewById(R.id.main);

        // When the soft keyboard opens, the list scrolls to its last message to bring the newest
        // one into view; hiding the keyboard does nothing.
        relativeLayoutMain.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow() {
                recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            }

            @Override
            public void onSoftKeyboardHide() {

            }
        });

        // Starts the first load of the thread once all the views exist.
        showChat();
    }

    private void showLoading() {
        relativeLayoutProgress.setVisibility(View.VISIBLE);

    }

    private void hideLoading() {
        relativeLayoutProgress.setVisibility(View.GONE);

    }

    private void showChat() {

        // The arguments, in order, are the user id (default empty), the fixed sender type
        // "customer", the SDK level, ANDROID_ID, the app type (default "1"), the version code and
        // an encrypted elapsed time. For example, a current time of 1,000,500 ms and a stored
        // APP_TIME of 1,000,000 give "500" before encryption.
        WebService.getClientAPI_PAKHSH_V3()
                .create(WebServicesInterface.GET_CHAT.class)
                .get(
                        Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""),
                        "customer",
                        Build.VERSION.SDK_INT + "",
                        Settings.Secure.getString(getContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID),
                        Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),
                        BuildConfig.VERSION_CODE + "",
                        CryptoManager.getShared()
                                .encrypt((System.currentTimeMillis() -
                                        Long.parseLong(
                                                Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, "")))
                                        + "")
                )
                .enqueue(new Callback<ResponseChat>() {
                    @Override
                    public void onResponse(Call<ResponseChat> call, Response<ResponseChat> response) {
                        // The response can arrive after the fragment has been detached, in which
                        // case getContext() is null, so the callback returns before touching views
                        // or resources.
                        if (getContext() == null) return;

                        // Success needs both the HTTP status and the code inside the body to be
                        // 200.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {
                                // Clears and refills the shared list in place; setChatList gets
                                // the same reference, and notifyDataSetChanged then redraws every
                                // row.
                                chatList.clear();
                                chatList.addAll(response.body().getResponse());
                                adapterChat.setChatList(chatList);
                                adapterChat.notifyDataSetChanged();
                                if (recyclerView.getAdapter().getItemCount() == 0) {
                                    textViewEmptyState.setVisibility(View.VISIBLE);
                                } else {
                                    textViewEmptyState.setVisibility(View.GONE);
                                }
                                relativeLayoutProgressOverlay.setVisibility(View.GONE);
                                recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);

                                // An optional server pop-up is shown only after a successful load.
                                if (response.body().getPopUp() != null) {
                                    new CustomProgressDialog().showDialogWebService(getContext(),
                                            response.body().getPopUp().getText(),
                                            response.body().getPopUp().getImageLink(),
                                            response.body().getPopUp().getLink(),
                                            response.body().getPopUp().getButtonText());
                                }
                            } else {
                                // Shows the server's own message when the body code is not 200.
                                Utils.createToast(getActivity(), response.body().getMessage());
                            }
                        } else {
                            Utils.createToast(getActivity(), getContext().getString(R.string.server_data_error_msg));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseChat> call, Throwable t) {
                        // The stack trace is printed before the context check, so failures are
                        // logged even when the fragment is detached.
                        t.printStackTrace();
                        if (getContext() == null) return;
                        Utils.createToast(getActivity(), getContext().getString(R.string.server_error_msg));
                    }
                });
    }

    private void sendChat() {

        ParamsSendChat params = new ParamsSendChat();
        // The text is read before the field is cleared, so the params keep the typed message.
        params.setText(editText.getText().toString());
        editText.setText("");
        params.setUserId(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""));
        params.setAppId(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"));
        params.setAppVersion(BuildConfig.VERSION_CODE + "");
        params.setAndroidVersion(Build.VERSION.SDK_INT + "");
        params.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));

        // Sends the params as the request payload, together with the same time-based encrypted
        // value that showChat uses.
        WebService.getClientAPI_PAKHSH_V3()
                .create(WebServicesInterface.SEND_CHAT.class)
                .get(
                        params,
                        CryptoManager.getShared()
                                .encrypt((System.currentTimeMillis() -
                                        Long.parseLong(
                                                Utils.getStringPreference(getContext(), Utils.APP_SETTING, Utils.APP_TIME, "")))
                                        + "")
                )
                .enqueue(new Callback<ResponseSendChat>() {
                    @Override
                    public void onResponse(Call<ResponseSendChat> call, Response<ResponseSendChat> response) {
                        if (getContext() == null) return;

                        if (response.code() == 200) {
                            // On success the whole thread is fetched again, so the sent message
                            // appears only when that showChat request returns.
                            if (response.body().getCode() == 200) {
                                editText.setText("");
                                showChat();
                            } else {
                                Utils.createToast(getActivity(), response.body().getMessage());
                                relativeLayoutProgressOverlay.setVisibility(View.GONE);
                            }
                            // Here the pop-up is checked for any body code, while showChat checks
                            // it only on success.
                            if (response.body().getPopUp() != null) {

                                new CustomProgressDialog().showDialogWebService(getContext(),
                                        response.body().getPopUp().getText(),
                                        response.body().getPopUp().getImageLink(),
                                        response.body().getPopUp().getLink(),
                                        response.body().getPopUp().getButtonText());
                            }
                        } else {
                            Utils.createToast(getActivity(), getContext().getString(R.string.server_data_error_msg));
                            relativeLayoutProgressOverlay.setVisibility(View.GONE);
                        }
                        // Runs after every response branch that gets past the context check.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Call<ResponseSendChat> call, Throwable t) {
                        t.printStackTrace(); 
                        if (getContext() == null) return;
                        Utils.createToast(getActivity(), getContext().getString(R.string.server_error_msg));
                        relativeLayoutProgressOverlay.setVisibility(View.GONE);
                        hideLoading();
                    }
                });
    }
}
