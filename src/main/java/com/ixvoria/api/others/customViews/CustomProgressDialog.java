/*
 * Builds and shows the app's modal dialogs: a progress dialog, message dialogs with a done button,
 * a yes-only prompt, and a server-driven notice that can open a link in the in-app browser. Each
 * appears either as an AlertDialog or as a bottom sheet. Every show method inflates a fresh
 * layout, makes a dialog that back press and outside touches cannot close, stores it in a field
 * and shows it. The matching dismiss method closes whatever that field holds. A dismiss call
 * therefore needs an earlier show of its pair on the same instance. Showing one kind twice keeps
 * only the newer dialog reachable.
 */
package com.ixvoria.api.others.customViews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvoria.api.R;
import com.ixvoria.api.browser.ActivityBrowser;
import com.ixvoria.api.others.PicassoClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CustomProgressDialog {

    /**
     * Each view/dialog pair holds the latest dialog of one kind. These fields stay null until
     * their show method runs.
     */
    private View promptView;
    private AlertDialog dialog;
    private View promptViewMsg;
    private AlertDialog dialogMsg;
    private View promptViewFirst;
    private AlertDialog dialogFirst;
    private AlertDialog dialogWebService;
    private View promptViewWebService;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Shared by showBottomMsgDialogSuccess and showBottomMsgDialog, so dissmisBottomMsg closes
     * whichever of the two was shown last.
     */
    private BottomSheetDialog bottomSheetDialogMsg;

    public void showDialog(Context activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated with no parent, so the layout params on its root are not applied.
        promptView = inflater.inflate(R.layout.dialog_progress,null);

        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // A transparent window background lets the inflated layout's own shape show in place of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(promptView);
        dialog.show();
    }

    public void dismissDialog(){
        dialog.dismiss();
    }

    /**
     * The activity argument supplies the inflater and the dialog's context. ac is finished on done
     * only when finishActivity is true.
     */
    public void showDialogMsg(Activity ac, Context activity, String msg, int img, boolean finishActivity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        promptViewMsg = inflater.inflate(R.layout.dialog_msg,null);

        dialogMsg = new AlertDialog.Builder(activity).create();
        dialogMsg.setCancelable(false);
        dialogMsg.setCanceledOnTouchOutside(false);

        dialogMsg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtMsg = promptViewMsg.findViewById(R.id.dec);
        txtMsg.setText(msg);
        Button btnDone = promptViewMsg.findViewById(R.id.done);
        // The dialog is dismissed before ac.finish(), so it is already gone when the activity
        // closes.
        btnDone.setOnClickListener(v -> {
            dismissDialogMsg();

            if (finishActivity) {
                ac.finish();
            }
        });

        dialogMsg.setView(promptViewMsg);
        dialogMsg.show();
    }

    /**
     * Shows the dialog_msg layout in a bottom sheet; its done button only closes the sheet. The
     * local promptViewMsg shadows the field, so the field keeps the view from showDialogMsg.
     */
    public void showBottomMsgDialogSuccess(Context activity, String msg) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View promptViewMsg = inflater.inflate(R.layout.dialog_msg, null);

        bottomSheetDialogMsg = new BottomSheetDialog(activity, R.style.SheetDialog);
        bottomSheetDialogMsg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialogMsg.setCancelable(false);
        bottomSheetDialogMsg.setCanceledOnTouchOutside(false);

        TextView txtMsg = promptViewMsg.findViewById(R.id.dec);
        txtMsg.setText(msg);
        Button btnDone = promptViewMsg.findViewById(R.id.done);
        btnDone.setOnClickListener(v -> dissmisBottomMsg());

        bottomSheetDialogMsg.setContentView(promptViewMsg);
        bottomSheetDialogMsg.show();
    }

    public void dismissDialogMsg(){
        dialogMsg.dismiss();
    }

    public void showBottomProgressDialog(Context activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View promptView = inflater.inflate(R.layout.dialog_progress_bottom, null);

        bottomSheetDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        bottomSheetDialog.setContentView(promptView);
        bottomSheetDialog.show();
    }

    public void dissmisBottomProgress(){
        bottomSheetDialog.dismiss();
    }

    /**
     * img is a drawable resource id. Zero hides the image, so img = 0 gives a text-only sheet, and
     * any other id is shown.
     */
    public void showBottomMsgDialog(Activity ac, Context activity, String msg, int img, boolean finishActivity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View promptView = inflater.inflate(R.layout.dialog_bottom_msg, null);

        bottomSheetDialogMsg = new BottomSheetDialog(activity, R.style.SheetDialog);
        bottomSheetDialogMsg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialogMsg.setCancelable(false);
        bottomSheetDialogMsg.setCanceledOnTouchOutside(false);

        TextView txtmsg = promptView.findViewById(R.id.txt_dialog);
        txtmsg.setText(msg);
        ImageView imageView = promptView.findViewById(R.id.img_dialog);
        if (img == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(img);
        }
        Button btnDone = promptView.findViewById(R.id.btn_dissmis);
        // Both branches dismiss the sheet. With finishActivity set, the activity is finished first
        // and the sheet is dismissed after.
        btnDone.setOnClickListener(v -> {
            if (finishActivity) {
                ac.finish();
                dissmisBottomMsg();
            } else {
                dissmisBottomMsg();
            }
        });

        bottomSheetDialogMsg.setContentView(promptView);
        bottomSheetDialogMsg.show();
    }

    public void dissmisBottomMsg(){
        bottomSheetDialogMsg.dismiss();
    }

    /**
     * Only the yes button is wired, and it just closes the dialog. The layout's text and image
     * stay as inflated.
     */
    public void showDialogFirst(Context activity){
        LayoutInflater inflater = LayoutInflater.from(activity);
        promptViewFirst = inflater.inflate(R.layout.dialog_first_msg,null);

        dialogFirst = new AlertDialog.Builder(activity).create();
        dialogFirst.setCancelable(false);
        dialogFirst.setCanceledOnTouchOutside(false);

        dialogFirst.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btn_yes = promptViewFirst.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(v -> dismissDialogFirst());

        dialogFirst.setView(promptViewFirst);
        dialogFirst.show();
    }

    public void dismissDialogFirst(){
        dialogFirst.dismiss();
    }

    /**
     * Fills dialog_first_msg with server data: txt goes to the text, imgUrl is loaded through
     * PicassoClient, and acText labels the button. Pressing the button opens link in
     * ActivityBrowser under the extra "link".
     */
    public void showDialogWebService(Context activity, String txt, String imgUrl, String link, String acText){
        // txt and imgUrl must be non-null here because equals is called on them. When both are
        // empty, no dialog is built, and a non-empty link opens the browser at once. An empty txt
        // with an image still shows the dialog.
        if (txt.equals("") && imgUrl.equals("")){
            if (link != null && !link.equals("")) {
                activity.startActivity(new Intent(activity,ActivityBrowser.class).putExtra("link",link));
            }
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        promptViewWebService = inflater.inflate(R.layout.dialog_first_msg,null);

        dialogWebService = new AlertDialog.Builder(activity).create();
        dialogWebService.setCancelable(false);
        dialogWebService.setCanceledOnTouchOutside(false);

        dialogWebService.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtdia = promptViewWebService.findViewById(R.id.txt_dialog);
        txtdia.setText(txt);
        ImageView img_dia = promptViewWebService.findViewById(R.id.img_dialog);
        // A null or empty URL sets the image to GONE so it takes no space. Otherwise the
        // placeholder shows until the download completes.
        if (imgUrl != null && !imgUrl.equals("")) {
            img_dia.setVisibility(View.VISIBLE);
            PicassoClient.getInstance(activity).load(imgUrl).placeholder(R.drawable.placeholder).into(img_dia);
        }else {
            img_dia.setVisibility(View.GONE);
        }

        Button btn_yes = promptViewWebService.findViewById(R.id.btn_yes);
        btn_yes.setText(acText);
        btn_yes.setOnClickListener(v -> {
            dismissDialogWebService();

            if (link != null && !link.equals("")) {
                activity.startActivity(new Intent(activity,ActivityBrowser.class).putExtra("link",link));
            }
        });

        dialogWebService.setView(promptViewWebService);
        dialogWebService.show();
    }

    public void dismissDialogWebService(){
        dialogWebService.dismiss();
    }
}
