/*
 * Verification-code screen of the login flow. It shows a 60-second resend countdown, enables the
 * confirm button once four characters are typed, and sends the code through PCode. PCode answers
 * through the IVCode callbacks. A correct code triggers a mobile lookup. Its result either logs
 * the user in, asks for a new password first, or ends the flow unverified. The bottom progress
 * dialog opened for a request stays up until one of those callbacks closes it. Every exit path
 * cancels the shared countDownTimer.
 */
package com.ixvoria.api.loginAndRegister.code;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixvoria.api.R;
import com.ixvoria.api.applications.ActivityApplications;
import com.ixvoria.api.loginAndRegister.ActivityUserPhoneNumber;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;
import com.ixvoria.api.others.APP_DATA_KEY;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.ixvoria.api.others.customViews.SoftKeyboardLsnedRelativeLayout;

public class FragmentEnterCode extends Fragment implements IVCode {

    private ImageView imageViewBack;
    private EditText editTextCode;
    private Button button;
    private View view;
    private TextView textViewSendAgain, textViewBack, textViewPhoneNumber, textViewHasPass;
    private CountDownTimer countDownTimer;
    /**
     * Seconds shown on the countdown label, counted down by one per tick independently of
     * millisUntilFinished. The resend handler resets it to 60.
     */
    private int time = 60;
    private PCode pCode;
    private CustomProgressDialog customProgressDialog;
    private SoftKeyboardLsnedRelativeLayout relativeLayoutParent;
    private RelativeLayout relativeLayoutTopCover;
    private boolean hasPassword = false;
    private AlertDialog alertDialogPassword;

    public FragmentEnterCode() {
    }

    /**
     * The runnable reads hasPassword when it runs 10 ms later, not when it is posted, so the last
     * call before then decides visibility. textViewHasPass must already be assigned by initView at
     * that point.
     */
    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FragmentEnterCode.this.hasPassword) {
                    textViewHasPass.setVisibility(View.VISIBLE);
                } else {
                    textViewHasPass.setVisibility(View.GONE);
                }
            }
        }, 10);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_enter_code, container, false);
        initView();
        return view;
    }

    /**
     * Does nothing until the view exists and the fragment is attached. Setting the text fires the
     * TextWatcher, so a four-character code also enables the button. The code is then checked
     * right away, without waiting for a tap. USE_SMS is cleared first, even when the view is
     * missing.
     */
    public void setCodeForEditText(String code) {
        BASE_PARAMS.USE_SMS = false;
        if (editTextCode != null && getContext() != null) {
            editTextCode.setText(code);
            customProgressDialog.showBottomProgressDialog(getContext());
            // The customer id comes from preferences, empty string if absent. The typed text goes
            // through Utils.replacePersian before it is sent.
            pCode.checkCode(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.replacePersian(editTextCode.getText().toString()));
        }
    }

    private void initView() {
        customProgressDialog = new CustomProgressDialog();
        // The presenter is created before any listener can fire, because every handler below calls
        // into it.
        pCode = new PCode(this);

        imageViewBack = view.findViewById(R.id.img_back);
        // Both back controls cancel the timer before leaving, so no tick updates this screen's
        // label after it is left.
        imageViewBack.setOnClickListener((View view) -> {
            countDownTimer.cancel();
            ((ActivityUserPhoneNumber) getActivity()).backPage();
        });

        textViewHasPass = view.findViewById(R.id.txt_code_button);
        textViewHasPass.setOnClickListener((View view) -> {
            countDownTimer.cancel();
            ((ActivityUserPhoneNumber) getActivity()).changeToPasswordFragment();
        });

        textViewPhoneNumber = view.findViewById(R.id.txt_phone_number);
        textViewPhoneNumber.setText(getString(R.string.msg_code_sent) + " " + Utils.getStringPreference(getContext(), APP_DATA_KEY.KEY_SETTING, APP_DATA_KEY.KEY_SMS_PHONE_NUMBER, "") + " " + getString(R.string.sent));

        textViewBack = view.findViewById(R.id.txt_back);
        textViewBack.setOnClickListener((View view) -> {
            countDownTimer.cancel();
            ((ActivityUserPhoneNumber) getActivity()).backPage();
        });

        textViewSendAgain = view.findViewById(R.id.txt_send_code);
        textViewSendAgain.setOnClickListener((View view) -> {
            // During a countdown the label holds the waiting text, so taps are ignored. Only the
            // exact "send code again" text, set by onFinish or by sendVerificationSMSFailed, lets
            // a resend through.
            if (getContext().getString(R.string.send_code_again).equals(textViewSendAgain.getText().toString())) {
                customProgressDialog.showBottomProgressDialog(getContext());
                time = 60;
                // The field is replaced with a fresh timer. The old one has already finished or
                // been cancelled, since the label check above only passes then.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Same two-digit count as the first timer, but with a different prefix and
                        // no seconds suffix.
                        textViewSendAgain.setText(getContext().getString(R.string.please_wait_secend) + " : " + checkDigit(time));
                        time--;
                    }

                    @Override
                    public void onFinish() {
                        textViewSendAgain.setText(getContext().getString(R.string.send_code_again));
                    }
                }.start();
                // The progress dialog opened above is closed in sendVerificationSMSSuccess or -Failed.
                pCode.sendVerificationSMS(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""));
            }
        });

        // The first countdown starts as soon as the view is built. time starts at its field value
        // of 60, so the label runs 60, 59, and so on down.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textViewSendAgain.setText(getContext().getString(R.string.send_again_after) + " : " + checkDigit(time) + " " + getString(R.string.secend));
                time--;
            }

            @Override
            public void onFinish() {
                textViewSendAgain.setText(getContext().getString(R.string.send_code_again));
            }
        }.start();

        editTextCode = view.findViewById(R.id.edittext_code);
        editTextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a length of exactly 4 enables the button. Three or five characters leave it
                // disabled.
                if (editTextCode.getText().toString().length() == 4) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }
        });

        button = view.findViewById(R.id.btn_code);
        // The button is assigned after the watcher is attached, but the watcher only fires on
        // later text changes, when button is already set.
        button.setOnClickListener((View view) -> {
            customProgressDialog.showBottomProgressDialog(getContext());
            pCode.checkCode(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.replacePersian(editTextCode.getText().toString()));
        });


        relativeLayoutParent = view.findViewById(R.id.layout_parent);
        // While the soft keyboard is up the top cover is hidden, and it returns when the keyboard
        // closes.
        relativeLayoutParent.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow() {
                hideCoverView();
            }

            @Override
            public void onSoftKeyboardHide() {
                showCoverView();
            }
        });

        relativeLayoutTopCover = view.findViewById(R.id.rel_top_cover);
        // Runs the cover's layout animation on its next layout pass.
        relativeLayoutTopCover.scheduleLayoutAnimation();

    }


    private void showCoverView() {
        relativeLayoutTopCover.setVisibility(View.VISIBLE);
    }

    private void hideCoverView() {
        relativeLayoutTopCover.setVisibility(View.GONE);
    }


    @Override
    public void sendVerificationSMSSuccess() {
        customProgressDialog.dissmisBottomProgress();
    }

    @Override
    public void sendVerificationSMSFailed() {
        // The timer is cancelled, so the label is set back to "send code again" here for another try.
        customProgressDialog.dissmisBottomProgress();
        countDownTimer.cancel();
        textViewSendAgain.setText(getString(R.string.send_code_again));
        Utils.createToast(getActivity(), getString(R.string.sms_web_service_error));
    }

    /**
     * Lets the host activity stop the countdown from outside the fragment.
     */
    public void cancelTimer() {
        countDownTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        // A rebuilt screen (e.g. the phone turned) starts its own countdown; this one's ticks
        // would touch views that are gone.
        super.onDestroyView();
        countDownTimer.cancel();
    }


    /**
     * The progress dialog stays open here. The mobile lookup's callback, userExist, userNotExist
     * or userCheckError, dismisses it.
     */
    @Override
    public void checkCodeSuccess() {
        // The lookup uses the phone number stored in the SMS settings, not the customer id used
        // for the code check.
        pCode.checkUserMobile(Utils.getStringPreference(getContext(), APP_DATA_KEY.KEY_SETTING, APP_DATA_KEY.KEY_SMS_PHONE_NUMBER, ""));
    }

    @Override
    public void checkCodeFailed(String message) {
        Utils.createToast(getActivity(), message);
        customProgressDialog.dissmisBottomProgress();
    }

    @Override
    public void userCheckError(String message, int iconId) {
        customProgressDialog.dissmisBottomProgress();
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, iconId, false);
    }

    /**
     * With no password on the account, a non-cancelable dialog asks for one before login.
     * Otherwise the user is logged in at once.
     */
    @Override
    public void userExist(UserInfo userInfo) {
        countDownTimer.cancel();
        customProgressDialog.dissmisBottomProgress();
        if (!userInfo.isHasPassword()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_password, null);
            alertDialogPassword = new AlertDialog.Builder(getContext()).create();
            alertDialogPassword.setCancelable(false);
            alertDialogPassword.setCanceledOnTouchOutside(false);
            alertDialogPassword.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            EditText editTextOldPassword = view.findViewById(R.id.edi_password_old);
            // The old-password field is hidden, but its text is still passed to setUserPassword
            // below.
            editTextOldPassword.setVisibility(View.GONE);
            EditText editTextNewPassword = view.findViewById(R.id.edi_password_new);
            EditText editTextRepeatPassword = view.findViewById(R.id.edi_password_new_repeat);
            LinearLayout linearLayoutProgress = view.findViewById(R.id.layout_progress);
            Button button = view.findViewById(R.id.btn_change);
            button.setOnClickListener((View view1) -> {
                // Rejects anything under 4 characters, the empty case included, before checking
                // that the repeat field matches.
                if (editTextNewPassword.getText().toString().equals("") || editTextNewPassword.getText().toString().length() < 4) {
                    editTextNewPassword.setError("کلمه عبور معتبر وارد نمایید");
                } else {
                    if (!editTextRepeatPassword.getText().toString().equals(editTextNewPassword.getText().toString())) {
                        editTextRepeatPassword.setError("کلمه عبور را تکرار نمایید");
                    } else {
                        countDownTimer.cancel();
                        pCode.setUserPassword(userInfo, "" + userInfo.getCustomerId(), editTextNewPassword.getText().toString(), editTextOldPassword.getText().toString());
                        // The inline progress stays visible until setUserPasswordFailed hides it,
                        // or until setUserPasswordSuccess dismisses the whole dialog.
                        linearLayoutProgress.setVisibility(View.VISIBLE);

                    }
                }
            });
            alertDialogPassword.setView(view);
            alertDialogPassword.show();

        } else {
            // Saves name, mobile and customer id under USER_DATA and sets the login flag, then
            // opens ActivityApplications and finishes the host. The customer id is stored as a
            // string. setUserPasswordSuccess repeats this sequence, so changes must be made in
            // both places.
            Utils.setStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_CUSTOMER_NAME, userInfo.getCustomerName());
            Utils.setStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_MOBILE, userInfo.getMobile());
            Utils.setStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_ID, "" + userInfo.getCustomerId());
            Utils.setBooleanPreference(getContext(), APP_DATA_KEY.USER_KEY, APP_DATA_KEY.USER_LOGIN_STATUS, true);
            startActivity(new Intent(getContext(), ActivityApplications.class));
            ((ActivityUserPhoneNumber) getActivity()).onFinish();
        }
    }

    @Override
    public void setUserPasswordSuccess(UserInfo userInfo) {
        countDownTimer.cancel();
        // alertDialogPassword is only created in userExist, so this callback relies on that dialog
        // having been shown.
        alertDialogPassword.dismiss();
        Utils.setStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_CUSTOMER_NAME, userInfo.getCustomerName());
        Utils.setStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_MOBILE, userInfo.getMobile());
        Utils.setStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_ID, "" + userInfo.getCustomerId());
        Utils.setBooleanPreference(getContext(), APP_DATA_KEY.USER_KEY, APP_DATA_KEY.USER_LOGIN_STATUS, true);
        startActivity(new Intent(getContext(), ActivityApplications.class));
        ((ActivityUserPhoneNumber) getActivity()).onFinish();
    }

    @Override
    public void setUserPasswordFailed(String message, int iconId) {
        // Only the dialog's inline progress is hidden. The password dialog stays open so the user
        // can try again.
        alertDialogPassword.findViewById(R.id.layout_progress).setVisibility(View.GONE);
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, iconId, false);
    }


    /**
     * Marks the number as verified but not logged in, then finishes the host without starting
     * another screen here.
     */
    @Override
    public void userNotExist() {
        customProgressDialog.dissmisBottomProgress();
        Utils.setBooleanPreference(getContext(), APP_DATA_KEY.USER_KEY, APP_DATA_KEY.USER_VERIFICATION_STATUS, true);
        Utils.hideSoftKeyboard(getActivity());
        countDownTimer.cancel();
        ((ActivityUserPhoneNumber) getActivity()).onFinish();
    }

    /**
     * Pads to two digits: 7 gives "07", 42 gives "42".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }
}
