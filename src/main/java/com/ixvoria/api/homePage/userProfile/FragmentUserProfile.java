/*
 * Profile screen. It shows the user's data, which arrives through the IVUserProfile callbacks once
 * PUserProfile is created in setViews. It stores the chosen product-list span as a preference. It
 * takes a new profile photo from ActivityCropImage and uploads it Base64-encoded. The photo result
 * comes back through ActivityUserProfile into setUserImageData, which reveals the upload button.
 * The upload click shows a blocking dialog that uploadSuccess or uploadFailed dismisses.
 */
package com.ixvoria.api.homePage.userProfile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.ixvoria.api.R;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;
import com.ixvoria.api.orders.ActivityOrder;
import com.ixvoria.api.others.ActivityCropImage;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.ImageTools;
import com.ixvoria.api.others.PicassoClient;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.customViews.CustomTextInputEditText;
import com.ixvoria.api.others.customViews.ProgressDialogEx;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FragmentUserProfile extends Fragment implements IVUserProfile {

    private PUserProfile pUserProfile;
    private CustomTextInputEditText editTextName;
    private CustomTextInputEditText editTextAddress;
    private CustomTextInputEditText editTextPhoneNumber;
    private ImageView userImage;
    /**
     * Matched in setUserImageData. The code travels through the host activity's onActivityResult
     * because the crop screen is started from the activity.
     */
    private static final int REQUEST_SELECT_IMAGE = 20;
    private TextView textViewSpan1;
    private TextView textViewSpan2;
    private TextView textViewSpan3;
    private Button buttonUploud;
    /**
     * Set in setUserImageData and encoded to Base64 when the upload button is clicked.
     */
    private Bitmap bitmapUserImage = null;
    private RelativeLayout relativeLayoutPrg;
    private NestedScrollView nestedScrollView;
    private View view, viewScroll;
    private Button buttonHistoryOrder;
    /**
     * Created fresh on each upload click. uploadSuccess and uploadFailed dismiss it, so they rely
     * on a click having created it first.
     */
    private ProgressDialogEx progressDialogEx;
    private Uri uriUserImage;
    private Button buttonDelivery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_user_profile, container, false);

        // setViews binds every field before the view is returned, so later callbacks find their
        // views set.
        setViews();

        return view;
    }

    private void setViews() {

        relativeLayoutPrg = view.findViewById(R.id.rel_prg);
        nestedScrollView = view.findViewById(R.id.nested);
        viewScroll = view.findViewById(R.id.viewScroll);

        editTextName = view.findViewById(R.id.edittext_name);
        editTextAddress = view.findViewById(R.id.edittext_address);
        editTextPhoneNumber = view.findViewById(R.id.edittext_phonenumber);

        buttonHistoryOrder = view.findViewById(R.id.btn_history);
        buttonHistoryOrder.setOnClickListener(view -> startActivity(new Intent(getContext(), ActivityOrder.class)));

        buttonUploud = view.findViewById(R.id.btn_upload);
        buttonUploud.setOnClickListener(view -> {

            // The dialog is not cancelable, so it stays on screen until the presenter reports the
            // upload result.
            progressDialogEx = new ProgressDialogEx(getContext());
            progressDialogEx.setMessage("درحال ارسال عکس . . .");
            progressDialogEx.setCancelable(false);
            progressDialogEx.show();


            // The phone number comes from the disabled field that getUserProfileSuccess fills, and
            // the bitmap is encoded at click time.
            pUserProfile.uploadImg(editTextPhoneNumber.getText().toString(), ImageTools.convertToBase64(bitmapUserImage));
        });


        textViewSpan1 = view.findViewById(R.id.btn_1_row);
        // Each of the three span buttons follows the same steps. It highlights itself orange with
        // white text and resets the other two to white with black text. It then saves "1", "2" or
        // "3" under RECYCLER_VIEW_SPAN, which AdapterRecSearchProductsGrid reads when it creates
        // rows.
        textViewSpan1.setOnClickListener(view -> {
            Utils.createVibrate(getContext());

            textViewSpan1.setBackgroundResource(R.color.orange);
            textViewSpan2.setBackgroundResource(R.color.white);
            textViewSpan3.setBackgroundResource(R.color.white);

            textViewSpan1.setTextColor(getResources().getColor(R.color.white));
            textViewSpan2.setTextColor(getResources().getColor(R.color.black));
            textViewSpan3.setTextColor(getResources().getColor(R.color.black));

            Utils.setStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN, "1");

        });

        textViewSpan2 = view.findViewById(R.id.btn_2_row);
        textViewSpan2.setOnClickListener(view -> {
            Utils.createVibrate(getContext());

            textViewSpan2.setBackgroundResource(R.color.orange);
            textViewSpan1.setBackgroundResource(R.color.white);
            textViewSpan3.setBackgroundResource(R.color.white);


            textViewSpan2.setTextColor(getResources().getColor(R.color.white));
            textViewSpan1.setTextColor(getResources().getColor(R.color.black));
            textViewSpan3.setTextColor(getResources().getColor(R.color.black));

            Utils.setStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN, "2");

        });

        textViewSpan3 = view.findViewById(R.id.btn_3_row);
        textViewSpan3.setOnClickListener(view -> {
            Utils.createVibrate(getContext());

            textViewSpan3.setBackgroundResource(R.color.orange);
            textViewSpan1.setBackgroundResource(R.color.white);
            textViewSpan2.setBackgroundResource(R.color.white);

            textViewSpan3.setTextColor(getResources().getColor(R.color.white));
            textViewSpan2.setTextColor(getResources().getColor(R.color.black));
            textViewSpan1.setTextColor(getResources().getColor(R.color.black));

            Utils.setStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN, "3");

        });

        userImage = view.findViewById(R.id.profile_image);

        // The crop screen is started through the activity, so its result reaches
        // ActivityUserProfile.onActivityResult, which forwards it to setUserImageData.
        userImage.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), ActivityCropImage.class);
            getActivity().startActivityForResult(intent, REQUEST_SELECT_IMAGE);

        });

        buttonDelivery = view.findViewById(R.id.btn_delivery);

        // The presenter is created after all views are bound, so its callbacks can touch the edit
        // texts and the progress overlay.
        pUserProfile = new PUserProfile(FragmentUserProfile.this);

        (view.findViewById(R.id.img_back)).setOnClickListener(v -> {
            getActivity().finish();
        });

        setUpSpanRowData();

    }

    /**
     * Restores the highlight from the stored span, using default "3". With nothing saved, the
     * third button is highlighted. A value other than "1", "2" or "3" leaves all buttons with
     * their layout colors. The preference is read again in each branch.
     */
    private void setUpSpanRowData() {

        if (Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN, "3").equals("1")) {

            textViewSpan1.setBackgroundResource(R.color.orange);
            textViewSpan2.setBackgroundResource(R.color.grey_100);
            textViewSpan3.setBackgroundResource(R.color.grey_100);

            textViewSpan1.setTextColor(getResources().getColor(R.color.white));
            textViewSpan2.setTextColor(getResources().getColor(R.color.black));
            textViewSpan3.setTextColor(getResources().getColor(R.color.black));

        } else if (Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN, "3").equals("2")) {

            textViewSpan2.setBackgroundResource(R.color.orange);
            textViewSpan1.setBackgroundResource(R.color.grey_100);
            textViewSpan3.setBackgroundResource(R.color.grey_100);

            textViewSpan2.setTextColor(getResources().getColor(R.color.white));
            textViewSpan1.setTextColor(getResources().getColor(R.color.black));
            textViewSpan3.setTextColor(getResources().getColor(R.color.black));

        } else if (Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.RECYCLER_VIEW_SPAN, "3").equals("3")) {
            textViewSpan3.setBackgroundResource(R.color.orange);
            textViewSpan1.setBackgroundResource(R.color.grey_100);
            textViewSpan2.setBackgroundResource(R.color.grey_100);

            textViewSpan3.setTextColor(getResources().getColor(R.color.white));
            textViewSpan2.setTextColor(getResources().getColor(R.color.black));
            textViewSpan1.setTextColor(getResources().getColor(R.color.black));

        }

    }

    public void setUserImageData(int requestCode, int resultCode, Intent data) {

        // Results with another request code, or without RESULT_OK, are ignored. A matching result
        // is expected to carry raw image bytes in the "image" extra, which BitmapFactory decodes.
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == Activity.RESULT_OK) {

            byte[] imageBytes = data.getByteArrayExtra("image");
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

            userImage.setImageBitmap(bitmap);
            // getUri also writes a JPEG copy of the bitmap into the app's files directory.
            uriUserImage = getUri(bitmap, "userimage");
            bitmapUserImage = bitmap;

            viewVisibleAnimator(buttonUploud);

        }
    }

    /**
     * Animates alpha to 1 over 300 ms and sets VISIBLE only when the animation ends. A view that
     * starts hidden therefore appears at the end of the fade, without a visible fade.
     */
    private void viewVisibleAnimator(final View v) {
        v.animate().alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The file is named from a yyyyMMdd_HHmmss stamp plus name and ".jpg", so two calls within the
     * same second write the same file. The JPEG is written at quality 100.
     */
    private Uri getUri(Bitmap bitmap, String name) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String timeStamp = sdf.format(new Date());
        File fileDir = getContext().getFilesDir();
        File file = new File(fileDir, timeStamp + "_" + name + ".jpg");

        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    out);
            out.flush();

        } catch (Exception e) {

        }

        return Uri.fromFile(file);
    }

    @Override
    public void getUserProfileSuccess(ResponseUserInfo responseUserInfo) {

        // Loads the image only when the URL is non-empty, so an empty URL leaves the current
        // image. The placeholder shows while Picasso loads, and fit with centerCrop scales the
        // image to the view.
        if (!responseUserInfo.getResponse().getImage().equals("")) {
            PicassoClient.getInstance(getContext())
                    .load(responseUserInfo.getResponse().getImage())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_profile)
                    .into(userImage);
        }

        editTextName.setText(responseUserInfo.getResponse().getCustomerName());
        editTextAddress.setText(responseUserInfo.getResponse().getAddress());
        editTextPhoneNumber.setText(responseUserInfo.getResponse().getMobile());

        // All three fields are disabled, so the screen only displays the data.
        editTextName.setEnabled(false);
        editTextPhoneNumber.setEnabled(false);
        editTextAddress.setEnabled(false);

        // The overlay is hidden on both success and failure, so it never stays up after a reply.
        relativeLayoutPrg.setVisibility(View.GONE);

    }

    @Override
    public void getUserProfileFailed(String message) {
        relativeLayoutPrg.setVisibility(View.GONE);
        Utils.createToast(getActivity(), message);
    }

    @Override
    public void uploadSuccess() {

        Utils.createToast(getActivity(), "عکس شما با موفقیت آپلود شد");

        // MUserProfile also requests the profile again after a successful upload, so the shown
        // data refreshes through getUserProfileSuccess.
        progressDialogEx.dismiss();
        buttonUploud.setVisibility(View.GONE);

    }

    @Override
    public void uploadFailed(String message) {
        progressDialogEx.dismiss();
        Utils.createToast(getActivity(), message);
    }
}
