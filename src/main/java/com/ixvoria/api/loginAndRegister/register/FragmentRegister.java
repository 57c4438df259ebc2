/*
 * Runs a registration form in a fragment. It gathers personal and store details, a map location,
 * two photos (selfie and national card), a recorded video and a server-issued random text, then
 * submits them as one ParamsUserRegister through the presenter PRegister. Each file goes up
 * separately first: picking it reveals a send button, PRegister.sendFile uploads it, and the
 * callback stores the returned link. Submit is allowed only once every link and the random text ID
 * are present. The fragment relies on its host being ActivityRegister for camera and gallery
 * picking, and on BASE_PARAMS.REG_LAT_LNG for the chosen location.
 */
package com.ixvoria.api.loginAndRegister.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixvoria.api.R;
import com.ixvoria.api.loginAndRegister.locationMap.ActivityMap;
import com.ixvoria.api.loginAndRegister.register.model.ParamsUserRegister;
import com.ixvoria.api.loginAndRegister.register.model.ResponseCity;
import com.ixvoria.api.loginAndRegister.register.model.modelInfo.CustomerActivityId;
import com.ixvoria.api.loginAndRegister.register.model.modelInfo.CustomerCategoryId;
import com.ixvoria.api.loginAndRegister.register.model.modelInfo.CustomerLevelId;
import com.ixvoria.api.loginAndRegister.register.model.modelInfo.Info;
import com.ixvoria.api.loginAndRegister.register.model.modelInfo.OwnerTypeId;
import com.ixvoria.api.loginAndRegister.register.model.randomTxt.ResponseRandomTxt;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.potyvideo.library.AndExoPlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.neshan.common.model.LatLng;

/**
 * Acts as the view side of IVRegister. PRegister reports each network result back through the
 * success and failed callbacks below, and those callbacks fill spinners, links and the random text
 * ID that the submit check reads.
 */
public class FragmentRegister extends Fragment implements IVRegister {

    private EditText editTextFirstName, editTextLastName, editTextMobile, editTextPhoneNumber, editTextAddress, editTextPass, editTextStoreName, editTextPostCode, editTextNationalNumber;
    private EditText editTextStoreSqr;

    private Button btnRegister;
    private TextView textViewSelfie, textViewCardMelli, textViewVideo;
    private TextView textViewSelectorCardMelli, textViewSelectorSelfie, textViewSelectorVideo;
    private TextView textViewRandomTxt, textViewMap;
    private ImageView imageViewSelfie, imageViewCardMelli, imageViewStatusSelfie, imageViewStatusCardMelli, imageViewStatusVideo;
    private ProgressBar progressBarCardMelli, progressBarSelfie, progressBarVideo;
    private ProgressBar progressBarCardMelliSecond, progressBarSelfieSecond, progressBarVideoSecond;

    private Button buttonSendCardMelli, buttonSendSelfie, buttonSendVideo, buttonMap;
    private RelativeLayout relativeLayoutProgress;
    private AppCompatSpinner appCompatSpinnerCity, appCompatSpinnerCustomerActivityId, appCompatSpinnerCustomerCategoryId,
            appCompatSpinnerOwnerTypeId, appCompatSpinnerPathId;
    private CustomProgressDialog customProgressDialog;
    /**
     * Spinner selections are held as codes, and 0 means nothing chosen. Position 0 of each spinner
     * is a placeholder that resets its code to 0, so the submit check can reject the form.
     */
    private int ownerTypeIdCode;
    private int customerCategoryIdCode;
    private int customerActivityIdCode;
    /**
     * Starts at 5, and no spinner in this file changes it, so 5 is the level sent unless other
     * code sets it.
     */
    private int customerLevelIdCode = 5;
    private int cityCode;
    /**
     * Set from the chosen city's site ID, while cityCode takes the other ID, and only cityCode
     * goes into the request.
     */
    private int cityCodeApipakhsh;
    private List<CustomerActivityId> customerActivityId = new ArrayList<>();
    private List<CustomerCategoryId> customerCategoryId = new ArrayList<>();
    private List<CustomerLevelId> customerLevelId = new ArrayList<>();
    private List<OwnerTypeId> ownerTypeId = new ArrayList<>();
    private ParamsUserRegister paramsUserRegister;
    /**
     * Sent as the path ID on submit. No spinner here assigns it, so this initial value is what the
     * request carries.
     */
    private String pathId = "26F58478-A70A-4966-B85C-7A590DB2D51F";

    private PRegister pRegister;
    private Toolbar toolbar;
    private ExpandableLayout expandableLayout, expandableLayoutVideo, expandableLayoutSelfie;
    private AndExoPlayerView andExoPlayerView;
    private BottomSheetDialog bottomSheetDialogPicker;
    private View view;

    /**
     * Files are the local picks that the send buttons upload. Links are what the server returned
     * for them. An empty link means that item is not uploaded yet.
     */
    private File fileSelfie, fileCardMeli, fileVideo;
    private String linkCardMeli = "", linkSelfie = "", linkVideo = "";
    /**
     * Stays 0 until randomTextSuccess stores the served text's ID. checkLinkComplete refuses
     * submit while it is 0.
     */
    private int randomTxtId = 0;
    /**
     * Allows one upload at a time across all three send buttons. It is cleared before sendFile and
     * set again in both sendFileSuccess and sendFileFailed, so a result that never arrives blocks
     * further uploads.
     */
    private boolean canUpload = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setView must run after inflation because every lookup in it goes through this view
        // field.
        view = inflater.inflate(R.layout.fragment_register, container, false);
        setView();
        return view;
    }

    /**
     * Keeps the picked selfie for the send button, which stays hidden until a file is set. Picking
     * again replaces the file, and nothing uploads until the button is pressed.
     */
    public void showButtonSendSelfie(File file) {
        fileSelfie = file;
        buttonSendSelfie.setVisibility(View.VISIBLE);
    }

    public void showButtonSendCardMeli(File file) {
        fileCardMeli = file;
        buttonSendCardMelli.setVisibility(View.VISIBLE);
    }

    /**
     * Binds all widgets, wires the listeners and then starts the three loads. PRegister is created
     * first because the send and submit listeners and the loads at the end all call it.
     */
    private void setView() {
        pRegister = new PRegister(this);
        customProgressDialog = new CustomProgressDialog();
        // Clears any location left from an earlier screen. Without this, a stale value would pass
        // the submit's null check before the user has chosen a place on the map.
        BASE_PARAMS.REG_LAT_LNG = null;
        textViewRandomTxt = view.findViewById(R.id.txt_videos_main);
        imageViewStatusCardMelli = view.findViewById(R.id.img_card_melli_atention);
        imageViewStatusSelfie = view.findViewById(R.id.img_selfie_atention);
        imageViewStatusVideo = view.findViewById(R.id.img_video_atention);
        progressBarCardMelli = view.findViewById(R.id.progress_card_melli);
        progressBarSelfie = view.findViewById(R.id.progress_selfie);
        progressBarVideo = view.findViewById(R.id.progress_video);
        progressBarCardMelliSecond = view.findViewById(R.id.progress_bar_card_meli_second);
        progressBarSelfieSecond = view.findViewById(R.id.progress_bar_selfie_second);
        progressBarVideoSecond = view.findViewById(R.id.progress_bar_video_second);
        toolbar = view.findViewById(R.id.toolbar);
        expandableLayout = view.findViewById(R.id.expanded_menu);
        expandableLayoutVideo = view.findViewById(R.id.expanded_menu_video);
        expandableLayoutSelfie = view.findViewById(R.id.expanded_menu_selfie);
        buttonSendSelfie = view.findViewById(R.id.btn_send_selfie);
        // If canUpload is false, a toast is shown and nothing is sent. The progress bar shown here
        // is the one setStatusForImageView later fills and tints.
        buttonSendSelfie.setOnClickListener(v -> {
            if (canUpload) {
                canUpload = false;
                progressBarSelfie.setVisibility(View.VISIBLE);
                // The type code passed here ("1" selfie, "2" card, "3" video) comes back as the
                // media in sendFileSuccess. It decides which link field is filled, so these
                // codes must stay in step with that method.
                pRegister.sendFile(fileSelfie, "1");
            } else
                Utils.createToast(getActivity(), "لطفا صبر کنید");
        });
        buttonSendCardMelli = view.findViewById(R.id.btn_send_card_meli);
        buttonSendCardMelli.setOnClickListener(v -> {
            if (canUpload) {
                canUpload = false;
                progressBarCardMelli.setVisibility(View.VISIBLE);
                pRegister.sendFile(fileCardMeli, "2");
            } else
                Utils.createToast(getActivity(), "لطفا صبر کنید");
        });
        buttonSendVideo = view.findViewById(R.id.btn_send_video);
        buttonSendVideo.setOnClickListener(v -> {
            if (canUpload) {
                canUpload = false;
                progressBarVideo.setVisibility(View.VISIBLE);
                pRegister.sendFile(fileVideo, "3");
            } else
                Utils.createToast(getActivity(), "لطفا صبر کنید");
        });
        // All send buttons start hidden. showButtonSendSelfie, showButtonSendCardMeli and
        // startVideo reveal them once a file exists.
        buttonSendCardMelli.setVisibility(View.GONE);
        buttonSendSelfie.setVisibility(View.GONE);
        buttonSendVideo.setVisibility(View.GONE);
        editTextFirstName = view.findViewById(R.id.editText_customerName);
        editTextLastName = view.findViewById(R.id.editText_customerLname);
        editTextMobile = view.findViewById(R.id.editText_customer_mobile_Number);
        editTextPhoneNumber = view.findViewById(R.id.editText_customer_phone_Number);
        editTextAddress = view.findViewById(R.id.editText_customer_address);
        editTextNationalNumber = view.findViewById(R.id.editText_customer_NationalNumber);
        editTextPass = view.findViewById(R.id.editText_psw);
        editTextStoreName = view.findViewById(R.id.editText_store_name);
        editTextStoreSqr = view.findViewById(R.id.editText_customer_store_sqr);
        // The password field is hidden, and no password is copied into the request on submit.
        editTextPass.setVisibility(View.GONE);
        editTextPostCode = view.findViewById(R.id.editText_customer_post_code);
        // map
        buttonMap = view.findViewById(R.id.btn_map_address);
        textViewMap = view.findViewById(R.id.txt_location);
        // Opens the map screen with a "register" extra. The submit check reads
        // BASE_PARAMS.REG_LAT_LNG and not any result returned from this intent.
        buttonMap.setOnClickListener(v -> startActivity(new Intent(getContext(), ActivityMap.class).putExtra("register", true)));
        // end map
        andExoPlayerView = view.findViewById(R.id.img_video);
        // INVISIBLE rather than GONE keeps the player's space in the layout until startVideo shows
        // it.
        andExoPlayerView.setVisibility(View.INVISIBLE);
        imageViewSelfie = view.findViewById(R.id.img_selfie);
        imageViewCardMelli = view.findViewById(R.id.img_card_melli);
        textViewSelfie = view.findViewById(R.id.txt_selfie);
        textViewSelfie.setOnClickListener(v -> {
        });
        textViewCardMelli = view.findViewById(R.id.txt_card_melli);
        textViewCardMelli.setOnClickListener(v -> {
        });
        textViewVideo = view.findViewById(R.id.txt_videos);
        textViewVideo.setOnClickListener(v -> {
        });
        //show picker dialog
        textViewSelectorCardMelli = view.findViewById(R.id.txt_selector_card_meli);
        // The image view, second progress bar and media tag are passed through the picker dialog
        // to the host activity, so the picked image is shown in the right place.
        textViewSelectorCardMelli.setOnClickListener(v -> showBottomPickerDialog(getContext(), imageViewCardMelli, progressBarCardMelliSecond, "cardMeli"));
        textViewSelectorVideo = view.findViewById(R.id.txt_selector_video);
        // requireActivity throws if the fragment is detached, and the cast fails if the host is
        // not ActivityRegister. The same holds for the picker dialog buttons.
        textViewSelectorVideo.setOnClickListener(v -> ((ActivityRegister) requireActivity()).startCameraForVideoRecord());
        textViewSelectorSelfie = view.findViewById(R.id.txt_selector_selfie);
        textViewSelectorSelfie.setOnClickListener(v -> showBottomPickerDialog(getContext(), imageViewSelfie, progressBarSelfieSecond, "selfie"));
        // Prefills the mobile number from the host intent's "mobile" extra. A missing extra yields
        // null, which leaves the field empty.
        editTextMobile.setText(getActivity().getIntent().getStringExtra("mobile"));
        // end show bottom dialog
        paramsUserRegister = new ParamsUserRegister();
        relativeLayoutProgress = view.findViewById(R.id.rel_progress);
        btnRegister = view.findViewById(R.id.btn_register);
        // Checks run in a fixed order and stop at the first failure, each showing its own toast
        // and, for text fields, an error mark. For example, with names, mobile and national code
        // filled but the city spinner left at "شهر", cityCode is 0 and only the city toast
        // appears.
        btnRegister.setOnClickListener(v -> {
            if (editTextFirstName.getText().toString().isEmpty()) {
                editTextFirstName.setError("نام خود را وارد کنید");
                Utils.createToast(getActivity(), "نام خود را وارد کنید");
            } else if (editTextLastName.getText().toString().isEmpty()) {
                editTextLastName.setError("نام خانوادگی خود را وارد کنید");
                Utils.createToast(getActivity(), "نام خانوادگی خود را وارد کنید");
            } else if (editTextMobile.getText().toString().isEmpty()) {
                editTextMobile.setError("شماره موبایل خود را وارد کنید");
                Utils.createToast(getActivity(), "شماره موبایل خود را وارد کنید");
            } else if (editTextNationalNumber.getText().toString().isEmpty()) {
                editTextNationalNumber.setError("کد ملی خود را وارد نمایید");
                Utils.createToast(getActivity(), "کد ملی خود را وارد نمایید");
            } else if (cityCode == 0) {
                Utils.createToast(getActivity(), "شهر خود را انتخاب کنید");
            } else if (editTextAddress.getText().toString().isEmpty()) {
                Utils.createToast(getActivity(), "آدرس را وارد کنید");
                editTextAddress.setError("آدرس را وارد کنید");
            } else if (customerActivityIdCode == 0) {
                Utils.createToast(getActivity(), "نوع فعالیت مشتری را وارد کنید");
            } else if (customerCategoryIdCode == 0) {
                Utils.createToast(getActivity(), "طبقه فعالیت مشتری را وارد کنید");
            } else if (customerLevelIdCode == 0) {
                Utils.createToast(getActivity(), "نوع مشتری را وارد کنید");
            } else if (ownerTypeIdCode == 0) {
                Utils.createToast(getActivity(), "نوع مالکیت مشتری را وارد کنید");
            } else if (pathId.equals("0")) {
                Utils.createToast(getActivity(), "مسیر توزیع را وارد کنید");
            } else if (editTextStoreName.getText().toString().equals("")) {
                Utils.createToast(getActivity(), "نام فروشگاه خود را وارد کنید");
                editTextStoreName.setError("نام فروشگاه خود را وارد کنید");
            } else if (BASE_PARAMS.REG_LAT_LNG == null) {
                Utils.createToast(getActivity(), "محل فروشگاه روی نقشه ثبت را کنید");
            } else if (!checkLinkComplete()) {
                Utils.createToast(getActivity(), "تصاویر درخواستی و ویدئوی احراز هویت را تکمیل نمایید.");
            } else {
                // The same ParamsUserRegister instance is reused across attempts. Every field is
                // overwritten on each submit, so values from a refused earlier attempt do not
                // linger.
                paramsUserRegister.setAddress(editTextAddress.getText().toString());
                paramsUserRegister.setFirstName(editTextFirstName.getText().toString());
                paramsUserRegister.setLastName(editTextLastName.getText().toString());
                paramsUserRegister.setMobile(editTextMobile.getText().toString());
                paramsUserRegister.setPhone(editTextPhoneNumber.getText().toString());
                paramsUserRegister.setStoreName(editTextStoreName.getText().toString());
                paramsUserRegister.setPostalCode(editTextPostCode.getText().toString());
                paramsUserRegister.setNationalCode(editTextNationalNumber.getText().toString());
                paramsUserRegister.setCityId(cityCode);
                paramsUserRegister.setCustomerActivityId(customerActivityIdCode);
                paramsUserRegister.setCustomerCategoryId(customerCategoryIdCode);
                paramsUserRegister.setCustomerLevelId(customerLevelIdCode);
                paramsUserRegister.setOwnerTypeId(ownerTypeIdCode);
                paramsUserRegister.setPathId(pathId);
                paramsUserRegister.setStoreName(editTextStoreName.getText().toString());
                // Concatenating with an empty string turns the int ID into the text form the
                // request setter takes, e.g. 17 becomes "17".
                paramsUserRegister.setRandomTextId(randomTxtId + "");
                paramsUserRegister.setNationalCardImage(linkCardMeli);
                paramsUserRegister.setCustomerImage(linkSelfie);
                paramsUserRegister.setCustomerVideo(linkVideo);
                paramsUserRegister.setStoreArea(editTextStoreSqr.getText().toString());
                // The overlay is shown before the call and hidden only by registerUserFailed. On
                // success it stays up behind the message dialog.
                showProgress();
                pRegister.registerUser(paramsUserRegister);
            }

        });
        appCompatSpinnerCustomerActivityId = view.findViewById(R.id.spinner_store_name);
        appCompatSpinnerCustomerCategoryId = view.findViewById(R.id.spinner_store_type);
        appCompatSpinnerOwnerTypeId = view.findViewById(R.id.spinner_customer_owning_type);
        // These three loads run at once. The overlay shown below is hidden when the info load
        // succeeds or fails (and after a refused submit).
        pRegister.loadingCities();
        // The overlay shown below is hidden only by the info callbacks, so failing to load cities
        // or the random text alone leaves it visible if info also never returns.
        pRegister.loadingInfo();
        pRegister.randomText();
        showProgress();
    }

    private void showProgress() {
        relativeLayoutProgress.setVisibility(View.VISIBLE);
    }

    private void dismissProgress() {
        relativeLayoutProgress.setVisibility(View.GONE);
    }

    /**
     * Marks one upload row as done or failed. It swaps the status icon, turns the progress bar
     * from indeterminate to a full 100, tints the bar and the title in green or red, and collapses
     * or expands that row's expandable section. Only the success path (true) is called in this
     * file.
     */
    private void setStatusForImageView(ImageView image, boolean status, ProgressBar progressBar, ExpandableLayout expandableLayout, TextView textViewTitle) {
        if (status) {
            image.setImageResource(R.drawable.ic_green_tick);
            progressBar.setIndeterminate(false);
            progressBar.setProgress(100);
            progressBar.getProgressDrawable().setColorFilter(getContext().getResources().getColor(R.color.green), PorterDuff.Mode.SRC_IN);
            expandableLayout.collapse();
            textViewTitle.setTextColor(getContext().getResources().getColor(R.color.green));
        } else {
            image.setImageResource(R.drawable.ic_red_x);
            progressBar.setIndeterminate(false);
            progressBar.setProgress(100);
            progressBar.getProgressDrawable().setColorFilter(getContext().getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
            expandableLayout.expand();
            textViewTitle.setTextColor(getContext().getResources().getColor(R.color.red));
        }
    }

    @Override
    public void loadingCitiesSuccess(List<ResponseCity> cityList) {
        List<String> cityNamesList = new ArrayList<>();
        cityNamesList.clear();
        cityNamesList.add("شهر");
        for (int i = 0; i < cityList.size(); i++)
            cityNamesList.add(cityList.get(i).getCityName());
        ArrayAdapter<String> strCityNames = new ArrayAdapter<>(getContext(), R.layout.spinner_row_2, cityNamesList);
        appCompatSpinnerCity = view.findViewById(R.id.spinner_city);
        appCompatSpinnerCity.setAdapter(strCityNames);
        appCompatSpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    cityCode = 0;
                } else {
                    // Uses the list captured by this callback. A later reload builds a new adapter
                    // and listener with its own list, so positions stay aligned.
                    cityCodeApipakhsh = cityList.get(position - 1).getSiteID();
                    cityCode = cityList.get(position - 1).getVaranegarID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void loadingCitiesFailed(String error, int errorCode) {
        // Does not hide the overlay; that is left to the info callbacks.
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), error, errorCode, false);
    }

    @Override
    public void loadingInfoSuccess(Info info) {
        customerActivityId = info.getCustomerActivityId();
        customerCategoryId = info.getCustomerCategoryId();
        customerLevelId = info.getCustomerLevelId();
        ownerTypeId = info.getOwnerTypeId();
        List<String> customerActivityIdString = new ArrayList<>();
        customerActivityIdString.clear();
        customerActivityIdString.add("نوع فعالیت مشتری");
        for (int i = 0; i < customerActivityId.size(); i++)
            customerActivityIdString.add(customerActivityId.get(i).getName());
        ArrayAdapter<String> strActivityId = new ArrayAdapter<>(getContext(), R.layout.spinner_row_2, customerActivityIdString);
        appCompatSpinnerCustomerActivityId.setAdapter(strActivityId);
        appCompatSpinnerCustomerActivityId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    customerActivityIdCode = 0;
                } else {
                    // Reads the field list at selection time, so the position-1 offset relies on
                    // the field still holding the list this adapter was built from.
                    customerActivityIdCode = customerActivityId.get(position - 1).getID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        List<String> customerCategoryIdString = new ArrayList<>();
        customerCategoryIdString.clear();
        customerCategoryIdString.add("طبقه فعالیت مشتری");
        for (int i = 0; i < customerCategoryId.size(); i++)
            customerCategoryIdString.add(customerCategoryId.get(i).getName());
        ArrayAdapter<String> strCategoryId = new ArrayAdapter<>(getContext(), R.layout.spinner_row_2, customerCategoryIdString);
        appCompatSpinnerCustomerCategoryId.setAdapter(strCategoryId);
        appCompatSpinnerCustomerCategoryId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    customerCategoryIdCode = 0;
                } else {
                    customerCategoryIdCode = customerCategoryId.get(position - 1).getID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        List<String> ownerTypeIdString = new ArrayList<>();
        ownerTypeIdString.clear();
        ownerTypeIdString.add("نوع مالکیت مشتری");
        for (int i = 0; i < ownerTypeId.size(); i++)
            ownerTypeIdString.add(ownerTypeId.get(i).getName());
        ArrayAdapter<String> strOwnerTypeId = new ArrayAdapter<>(getContext(), R.layout.spinner_row_2, ownerTypeIdString);
        appCompatSpinnerOwnerTypeId.setAdapter(strOwnerTypeId);
        appCompatSpinnerOwnerTypeId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ownerTypeIdCode = 0;
                } else {
                    ownerTypeIdCode = ownerTypeId.get(position - 1).getID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Only now is the overlay hidden, because these spinners are needed before the form is
        // usable.
        dismissProgress();
    }

    @Override
    public void loadingInfoFailed(String error, int errorCode) {
        dismissProgress();
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), error, errorCode, false);
    }

    @Override
    public void registerUserSuccess(String message) {
        // Passes true to the dialog helper, unlike the failure paths, and leaves the progress
        // overlay in place.
        customProgressDialog.showDialogMsg(getActivity(), getContext(), message, 0, true);
    }

    @Override
    public void registerUserFailed(String error, int errorCode) {
        // Hides the overlay so the user can correct the form and submit again.
        dismissProgress();
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), error, errorCode, false);
    }

    // media is the upload type: "1" selfie, "2" national card, "3" video
    @Override
    public void sendFileSuccess(String media, String fileLink) {
        canUpload = true;
        if (media.equals("1")) {
            setStatusForImageView(imageViewStatusSelfie, true, progressBarSelfie, expandableLayoutSelfie, textViewSelfie);
            linkSelfie = fileLink;
        } else if (media.equals("2")) {
            setStatusForImageView(imageViewStatusCardMelli, true, progressBarCardMelli, expandableLayout, textViewCardMelli);
            linkCardMeli = fileLink;
        } else if (media.equals("3")) {
            setStatusForImageView(imageViewStatusVideo, true, progressBarVideo, expandableLayoutVideo, textViewVideo);
            linkVideo = fileLink;
        }
    }

    /**
     * True only when all three upload links are non-empty and a random text ID has been received.
     * For example, with the selfie and card uploaded but no video link, it returns false and shows
     * its toast.
     */
    private boolean checkLinkComplete() {
        if (!TextUtils.isEmpty(linkCardMeli) && !TextUtils.isEmpty(linkSelfie) && !TextUtils.isEmpty(linkVideo)) {
            if (randomTxtId != 0) {
                return true;
            }
        }
        Utils.createToast(getActivity(), "لطفا تمامی اطلاعات خواسته شده را تکمیل فرمایید!");
        return false;
    }

    @Override
    public void sendFileFailed(String error, int errorCode) {
        // The link for that item stays empty and its send button stays visible, so the same file
        // can be sent again.
        canUpload = true;
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), error, errorCode, false);
    }

    @Override
    public void randomTextSuccess(ResponseRandomTxt responseRandomTxt) {
        // The ID goes into the submit request, and the shown text combines the response message
        // and the label, separated by a blank line.
        randomTxtId = responseRandomTxt.getResponse().getId();
        textViewRandomTxt.setText(responseRandomTxt.getMessage() + "\n\n" + responseRandomTxt.getResponse().getLabel());
    }

    @Override
    public void randomTextFailed(String error, int errorCode) {
        // No retry is made here, and randomTxtId stays 0, so submit stays blocked until a random
        // text is loaded.
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), error, errorCode, false);

    }

    //show location
    public void setMapDataForTextView(LatLng latLng) {
        // The second setText replaces the coordinates, so the label ends up with the fixed
        // confirmation text. The chosen point itself is what submit reads from
        // BASE_PARAMS.REG_LAT_LNG.
        textViewMap.setText(latLng.getLatitude() + " - " + latLng.getLongitude());
        textViewMap.setText("موقعیت شما ثبت شد.");
    }

    /**
     * Creates a new bottom sheet on each call and overwrites the field, so the dismiss calls act
     * on the sheet currently shown. Either choice hands the target views and media tag to the host
     * activity and then closes the sheet.
     */
    public void showBottomPickerDialog(Context context, ImageView imageView, ProgressBar progressBar, String media) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_picker, null);
        bottomSheetDialogPicker = new BottomSheetDialog(context, R.style.SheetDialog);
        // A transparent window background lets the layout's own shape show instead of the sheet's
        // default backdrop.
        bottomSheetDialogPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout btnGallery = dialogView.findViewById(R.id.btn_gallery);
        btnGallery.setOnClickListener(v -> {
            ((ActivityRegister) requireActivity()).showGalleryPicker(imageView, progressBar, media);
            bottomSheetDialogPicker.dismiss();
        });
        LinearLayout btnCamera = dialogView.findViewById(R.id.btn_camera);
        btnCamera.setOnClickListener(v -> {
            ((ActivityRegister) requireActivity()).showCameraPicker(imageView, progressBar, media);
            bottomSheetDialogPicker.dismiss();
        });
        bottomSheetDialogPicker.setContentView(dialogView);
        bottomSheetDialogPicker.show();
    }

    /**
     * Stores the recorded file for the video send button and plays it from videoPath. It hides the
     * player's fullscreen, progress, duration, position and unmute controls, then reveals the send
     * button.
     */
    public void startVideo(String videoPath, File file) {
        fileVideo = file;
        andExoPlayerView.setVisibility(View.VISIBLE);
        andExoPlayerView.setSource(videoPath, new HashMap<>());
        andExoPlayerView.findViewById(R.id.exo_enter_fullscreen).setVisibility(View.GONE);
        andExoPlayerView.findViewById(R.id.exo_progress).setVisibility(View.GONE);
        andExoPlayerView.findViewById(R.id.exo_duration).setVisibility(View.GONE);
        andExoPlayerView.findViewById(R.id.exo_position).setVisibility(View.GONE);
        andExoPlayerView.findViewById(R.id.exo_unmute).setVisibility(View.GONE);
        buttonSendVideo.setVisibility(View.VISIBLE);
    }

}
