/*
 * Screen where a returning user types a password and either logs in or asks for an SMS code
 * instead. User actions go to a PPassword presenter, which passes them to MPassword for the
 * network call. Results come back through the IVPassword callbacks below. A bottom progress dialog
 * is shown before each request; the password-failure, user-check and SMS-success callbacks dismiss
 * it. A correct password starts a second lookup by phone number, and its outcome decides whether
 * ActivityApplications opens and the host finishes, or the host is told to finish through
 * onFinish.
 */
package com.ixvoria.api.loginAndRegister.password;

import android.content.Intent;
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
import com.ixvoria.api.userTearm.ActivityUserTearm;

public class FragmentEnterPassword extends Fragment implements IVPassword
{
    private View view;
    private EditText editTextPassword;
    private RelativeLayout relativeLayoutTopCover;
    private TextView textViewCode;
    private Button button;
    private SoftKeyboardLsnedRelativeLayout relativeLayoutParent;
    /**
     * Created in initView. The presenter and the model both take their Context from this
     * fragment's getContext at that moment.
     */
    private PPassword pPassword;
    /**
     * One shared instance, so the dismiss calls in the callbacks close the same bottom dialog the
     * click handlers opened.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_user_password, container, false);
        initView();
        return view;
    }

    private void initView() {
        // Built before any listener is attached, because the click handlers below call it.
        pPassword=new PPassword(FragmentEnterPassword.this);
        customProgressDialog=new CustomProgressDialog();
        relativeLayoutTopCover =view.findViewById(R.id.rel_top_cover);
        textViewCode=view.findViewById(R.id.txt_code);
        textViewCode.setOnClickListener(view -> {
            customProgressDialog.showBottomProgressDialog(getContext());
            // Requests an SMS code for the user id stored under KEY_USER/KEY_USER_ID, or an empty
            // string if none is stored. On success the host switches to the code fragment.
            pPassword.sendVerificationSMS(Utils.replacePersian(Utils.getStringPreference(getContext(),Utils.KEY_USER,Utils.KEY_USER_ID,"")));
        });

        editTextPassword =view.findViewById(R.id.edittext_number);
        editTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled only at four or more characters: "abc" has length 3 and
                // stays disabled, "abcd" has length 4 and enables it. The button field is assigned
                // further down in initView; the watcher only reads it on later edits.
                if (FragmentEnterPassword.this.editTextPassword.getText().toString().length() > 3) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }
        });
        relativeLayoutTopCover.scheduleLayoutAnimation();
        view.findViewById(R.id.txt_tearm).setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), ActivityUserTearm.class)));
        button=view.findViewById(R.id.btn_add_number);
        button.setOnClickListener(view -> {
            Utils.hideSoftKeyboard(getActivity());
            customProgressDialog.showBottomProgressDialog(getContext());
            // Sends the stored user id with the typed password. The answer arrives through
            // checkPasswordSuccess or checkPasswordFailed.
            pPassword.checkPassword(Utils.replacePersian(Utils.getStringPreference(getContext(),Utils.KEY_USER,Utils.KEY_USER_ID,""))
                    ,editTextPassword.getText().toString());
        });

        relativeLayoutParent=view.findViewById(R.id.layout_parent);
        // The top cover is hidden while the soft keyboard is showing and restored when it closes.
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


    /**
     * Looks the user up by the phone number stored under KEY_SETTING/KEY_SMS_PHONE_NUMBER, not by
     * the id used for the password check. The progress dialog stays open until userExist,
     * userNotExist or userCheckError runs.
     */
    @Override
    public void checkPasswordSuccess() {
        pPassword.checkUserMobile(Utils.getStringPreference(getContext(), APP_DATA_KEY.KEY_SETTING, APP_DATA_KEY.KEY_SMS_PHONE_NUMBER, ""));

    }

    @Override
    public void checkPasswordFailed(String msg, int imageIconServer) {
        customProgressDialog.dissmisBottomProgress();
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), msg, imageIconServer, false);
    }

    /**
     * The cast requires the host activity to be ActivityUserPhoneNumber; any other host throws
     * ClassCastException here and in the callbacks below.
     */
    @Override
    public void sendVerificationSMSSuccess() {
        customProgressDialog.dissmisBottomProgress();
        ((ActivityUserPhoneNumber) getActivity()).changeToCodeFragment(true);
    }

    /**
     * Unlike the other failures, this shows a toast and closes the host activity rather than a
     * dialog.
     */
    @Override
    public void sendVerificationSMSFailed() {
        Utils.createToast(getActivity(), getString(R.string.sms_web_service_error));
        getActivity().finish();
    }

    /**
     * Marks verification status true under USER_KEY before handing control to the host's onFinish.
     */
    @Override
    public void userNotExist() {
        customProgressDialog.dissmisBottomProgress();
        Utils.setBooleanPreference(getContext(), APP_DATA_KEY.USER_KEY, APP_DATA_KEY.USER_VERIFICATION_STATUS, true);
        Utils.hideSoftKeyboard(getActivity());
        ((ActivityUserPhoneNumber) getActivity()).onFinish();
    }

    @Override
    public void userCheckError(String msg, int imageIconServer) {
        customProgressDialog.dissmisBottomProgress();
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), msg, imageIconServer, false);
    }

    /**
     * Stores name, mobile and the customer id (as a string through + "") under USER_DATA and sets
     * the login flag. All of this happens before ActivityApplications starts and the host
     * finishes.
     */
    @Override
    public void userExist(UserInfo userInfoResponse) {
        Utils.setStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_CUSTOMER_NAME, userInfoResponse.getCustomerName());
        Utils.setStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_MOBILE, userInfoResponse.getMobile());
        Utils.setStringPreference(getContext(), BASE_PARAMS.USER_DATA, BASE_PARAMS.USER_ID, userInfoResponse.getCustomerId() + "");
        Utils.setBooleanPreference(getContext(), APP_DATA_KEY.USER_KEY, APP_DATA_KEY.USER_LOGIN_STATUS, true);
        startActivity(new Intent(getContext(), ActivityApplications.class));
        ((ActivityUserPhoneNumber) getActivity()).onFinish();
    }

}
