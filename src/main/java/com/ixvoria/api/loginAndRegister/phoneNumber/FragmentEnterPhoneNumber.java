/*
 * Collects a mobile number, enables the submit button only for a plausible entry, and on submit
 * stores the number, shows a progress dialog and asks the presenter to check the user. Results
 * come back through the view callbacks: a found user has its details saved and a verification SMS
 * requested, a missing user gets a blocking dialog offering register, call or exit, and errors
 * show a message. SMS success moves the host activity to its code step, while SMS failure finishes
 * it. A keyboard listener hides the top cover while the soft keyboard is open.
 */
package com.ixvoria.api.loginAndRegister.phoneNumber;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixvoria.api.R;
import com.ixvoria.api.loginAndRegister.ActivityUserPhoneNumber;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserNotExist;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.UserInfo;
import com.ixvoria.api.loginAndRegister.register.ActivityRegister;
import com.ixvoria.api.others.APP_DATA_KEY;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.ixvoria.api.others.customViews.SoftKeyboardLsnedRelativeLayout;
import com.ixvoria.api.userTearm.ActivityUserTearm;

public class FragmentEnterPhoneNumber extends Fragment implements IVPhoneNumber {

    /**
     * Root of the inflated layout; initView looks up every child view through it.
     */
    private View view;
    private PPhoneNumber pPhoneNumber;
    /**
     * One shared instance, so the callbacks dismiss the same dialog that the button click showed.
     */
    private CustomProgressDialog customProgressDialog;
    private EditText editTextPhoneNumber;
    private RelativeLayout relativeLayoutTopCover;
    private SoftKeyboardLsnedRelativeLayout relativeLayoutParent;
    /**
     * Its enabled state is driven by the text watcher on the number field.
     */
    private Button button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        this.view = inflater.inflate(R.layout.fragment_user_register, container, false);
        // Must run after view is assigned, since initView calls view.findViewById.
        initView();
        return view;
    }

    private void initView() {
        customProgressDialog = new CustomProgressDialog();
        // The presenter and the network layer it builds read getContext() in their constructors,
        // so they are created here, where the fragment already has a context.
        pPhoneNumber = new PPhoneNumber(this);
        relativeLayoutTopCover = view.findViewById(R.id.rel_top_cover);
        editTextPhoneNumber = view.findViewById(R.id.edittext_number);
        editTextPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "09123456789" starts with "09" and has 11 characters, so the button is
                // enabled; "0912345678" (10 characters) or "19123456789" leaves it disabled.
                if (editTextPhoneNumber.getText().toString().startsWith("09") &&
                        editTextPhoneNumber.getText().toString().length() == 11)
                    button.setEnabled(true);
                else
                    button.setEnabled(false);
            }
        });
        // Starts the cover's layout animation on its next layout pass.
        relativeLayoutTopCover.scheduleLayoutAnimation();
        // The terms text opens ActivityUserTearm.
        view.findViewById(R.id.txt_tearm).setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), ActivityUserTearm.class)));
        button = view.findViewById(R.id.btn_add_number);
        button.setOnClickListener(view -> {
            customProgressDialog.showDialog(getContext());
            // The typed number is saved under KEY_SMS_PHONE_NUMBER before the lookup starts, so it
            // is stored whatever the lookup result.
            Utils.setStringPreference(getContext(), APP_DATA_KEY.KEY_SETTING, APP_DATA_KEY.KEY_SMS_PHONE_NUMBER, editTextPhoneNumber.getText().toString());
            Utils.hideSoftKeyboard(getActivity());
            // The progress dialog shown above is dismissed by userNotExist, userCheckError or by
            // the SMS callbacks; userRegisterProcessing does not dismiss it.
            pPhoneNumber.checkUserMobile(editTextPhoneNumber.getText().toString());
        });
        relativeLayoutParent = view.findViewById(R.id.layout_parent);
        // Hiding the cover while the keyboard is up leaves room for the input; it reappears when
        // the keyboard closes.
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
    }

    private void showCoverView() {
        relativeLayoutTopCover.setVisibility(View.VISIBLE);
    }

    private void hideCoverView() {
        relativeLayoutTopCover.setVisibility(View.GONE);
    }

    @Override
    public void userExist(UserInfo userInfo) {
        // Copies the server's user record into the KEY_USER preferences; numeric ids and the city
        // id are stored as strings via + "".
        Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_PHONE_NUMBER, userInfo.getMobile());
        Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_PROFILE_IMG, userInfo.getImage());
        Utils.setBooleanPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_STATUS, userInfo.isStatus());
        Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_NAME, userInfo.getCustomerName());
        Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, userInfo.getCustomerId() + "");
        Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_CITY, userInfo.getCityName());
        Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_CITY_ID, userInfo.getCityId() + "");
        Utils.setStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_ADDRESS, userInfo.getAddress());
        // The user id is read back from the value just saved, so the SMS request uses its string
        // form; the progress dialog stays open until an SMS callback dismisses it.
        pPhoneNumber.sendVerificationSMS(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), userInfo.isHasPassword());
    }

    @Override
    public void userNotExist(ResponseUserInfo responseUser, ResponseUserNotExist responseUserNotExist) {
        // Ends the lookup spinner before the register prompt appears.
        customProgressDialog.dismissDialog();
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_must_register, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        // With both cancel paths off, back and outside taps do nothing and the user must press
        // exit, register or call.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // The window background is made transparent so only the layout's own background shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogView.findViewById(R.id.btn_exit).setOnClickListener(view -> getActivity().finish());
        // Opens registration with the typed number in the "mobile" extra, then finishes this
        // activity.
        dialogView.findViewById(R.id.btn_register).setOnClickListener(view -> {
            getContext().startActivity(new Intent(getContext(), ActivityRegister.class).putExtra("mobile", editTextPhoneNumber.getText().toString()));
            getActivity().finish();
        });
        // Opens the dialer with the number returned by the follow-up request; the text below comes
        // from the first lookup's message.
        dialogView.findViewById(R.id.btn_call).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", responseUserNotExist.getResponse(), null))));
        ((TextView) dialogView.findViewById(R.id.txt_active)).setText(responseUser.getMessage());
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    @Override
    public void userRegisterProcessing(String message) {
        // Shows the server's message on the progress dialog rather than moving to another screen.
        customProgressDialog.showDialogMsg(getActivity(), getContext(), message, 0, true);
    }

    @Override
    public void userCheckError(String message, int iconID) {
        // Dismisses the spinner first so the bottom message is not left under it.
        customProgressDialog.dismissDialog();
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), message, iconID, false);
    }

    @Override
    public void sendVerificationSMSSuccess(boolean hasPassword) {
        // The host activity is cast to ActivityUserPhoneNumber, so this fragment must be hosted by
        // that activity or the cast throws.
        customProgressDialog.dismissDialog();
        ((ActivityUserPhoneNumber) getActivity()).changeToCodeFragment(hasPassword);

    }

    @Override
    public void sendVerificationSMSFailed(String message) {
        customProgressDialog.dismissDialog();
        Utils.createToast(getActivity(), message);
        // Finishing the activity ends the flow; the user has to start again.
        getActivity().finish();
    }
}
