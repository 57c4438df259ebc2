/*
 * Shows the user's current shopping basket and runs every basket action from it: loading, changing
 * a row's count, deleting one row or all rows, and placing an order. The fragment is the view side
 * of IVCurrentBasket. It builds a PCurrentBasket with itself, sends requests through it, and gets
 * results back through the overridden callbacks, which update the list, totals, delivery block and
 * dialogs. Most successful edits finish by calling getCurrentBasket again, so the screen is
 * redrawn from a freshly loaded basket rather than patched in place. The last loaded
 * ResponseBaskets is kept in a field, and both the buy button and the delete-all dialog read it
 * later.
 */
package com.ixvoria.api.homePage.basket;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvoria.api.BuildConfig;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.homePage.basket.models.baskets.BasketRow;
import com.ixvoria.api.homePage.basket.models.baskets.ResponseBaskets;
import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.deleteFromCart.ParamsDeleteFromCart;
import com.ixvoria.api.homePage.basket.models.insertOrder.ParamsInsertOrder;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.PicassoClient;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.customViews.CustomProgressDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IVCurrentBasket so the presenter can report back. The AlertDialog field and the views
 * named with Rec, Edittext and ProgressSelector belong to the counter dialog, and they are
 * reassigned each time that dialog opens.
 */
public class FragmentCurrentBasket extends Fragment implements IVCurrentBasket {
        private View view;
        /**
         * Created in initView with this fragment. It is handed to both adapters, which hold the
         * presenter rather than the fragment.
         */
        private PCurrentBasket pCurrentBasket;
        private AdapterRecCurrentBasket adapterRecCurrentBasket;
        /**
         * Replaced each time showCounterDialog runs. notifySelectionRec and validateCountSuccess
         * act on the instance the latest dialog created, so they need a counter dialog to have
         * been opened first.
         */
        AdapterCounterSelectorBasket adapterCounterSelector;
        private RecyclerView recyclerView;
        private  LinearLayoutManager linearLayoutManager;
        /**
         * Newest counter dialog. changeProductCountSuccess and validateCountFailed dismiss it when
         * it is set, and it stays referenced after dismissal.
         */
        AlertDialog dialogCounter;
        /**
         * Static hook that other code can call to reload the basket. It is assigned in initView,
         * so it is null until this fragment's view has been created, and it captures whichever
         * instance created it last.
         */
        public static InterfaceLoadBasket interfaceLoadBasket;
        /**
         * Last basket passed to getCurrentBasketSuccess, and null until the first load succeeds.
         * deleteAllDialog checks it for null, while the buy button reads it directly.
         */
        private ResponseBaskets responseBaskets;
        private CustomProgressDialog customProgressDialog;
        private NestedScrollView nestedScrollViewBasket;
        private  RelativeLayout relativeLayoutTotal;
        private  TextView textViewTotalCount;
        private  TextView textViewTotalPrice;
        private  TextView textViewTotalDiscount;
        private  TextView textViewTotalTotalPay;
        private  RelativeLayout relativeLayoutSuccessPurcache;
        private  LinearLayout linearLayoutEmpty;
        /**
         * Overlay shown while a request runs. showProgress and dismissProgress only toggle its
         * visibility.
         */
        private RelativeLayout relativeLayoutProgress;
        private  TextView textViewDelivery;
        private  TextView textViewDeliveryDec;
        private  TextView textViewDeliveryCost;
        private LinearLayout linearLayoutDelivery;
        private   ImageView imageViewDeliveryImageHelper;

        private LinearLayout linearLayoutDiscount;
        private  TextView textViewBuy;
        private  TextView textViewChangeAll;
        private  TextView textViewDeleteAll;
        LinearLayout linearLayoutRec;
        LinearLayout linearLayoutEdittext;
        LinearLayout linearLayoutProgressSelector;
        private AVLoadingIndicatorView avLoadingIndicatorView;
        RecyclerView recyclerViewDialog;
        TextView textViewDec;
        /**
         * Count picked from the counter dialog's selection list, held as text; an empty string
         * means nothing is picked. selectSelection sets it, showCounterDialog resets it, and the
         * confirm button parses it with Float.parseFloat.
         */
        private String selectedPos = "";
        private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view=inflater.inflate(R.layout.fragment_current_basket,container,false);
        // Must run after inflation, because every findViewById reads from this view; it also
        // starts the first load.
        initView();
        return view;
    }


    /**
     * Requests basket type 1 for the stored user id and the stored app type, which defaults to
     * "1", then shows the overlay. The reply arrives through getCurrentBasketSuccess or
     * getCurrentBasketFailed.
     */
    public void refreshBasket() {
        pCurrentBasket.getCurrentBasket("1", Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),true);
        showProgress();
    }

    /**
     * Binds views, wires the listeners and the adapter, publishes interfaceLoadBasket, and then
     * loads. The presenter is created first because the adapter and the listeners made here use
     * it.
     */
    private void initView() {
        customProgressDialog=new CustomProgressDialog();
        pCurrentBasket=new PCurrentBasket(this);
        textViewDelivery=view.findViewById(R.id.txt_delivery);
        textViewDeliveryDec=view.findViewById(R.id.txt_delivery_des);
        textViewDeliveryCost=view.findViewById(R.id.txt_delivery_cost);
        linearLayoutDelivery=view.findViewById(R.id.layout_delivery_cost);
        imageViewDeliveryImageHelper=view.findViewById(R.id.img_delivery_helper);
        nestedScrollViewBasket=view.findViewById(R.id.nested_scroll_basket);
        relativeLayoutProgress=view.findViewById(R.id.rel_progress);
        swipeRefreshLayout=view.findViewById(R.id.swipe_refresh);
        // Pull to refresh shows the overlay and reloads. Both load callbacks stop the refresh
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            relativeLayoutProgress.setVisibility(View.VISIBLE);
            pCurrentBasket.getCurrentBasket("1", Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),true);
        });
        textViewBuy=view.findViewById(R.id.txt_but);
        // Builds an order from the stored app type and user id plus device data. Both ids go
        // through Integer.parseInt, so the stored user id must be numeric; the empty default would
        // throw NumberFormatException. Delivery time and cost come from the last loaded basket, so
        // a basket must already have loaded.
        textViewBuy.setOnClickListener(view -> {
            ParamsInsertOrder paramsInsertOrder=new ParamsInsertOrder();
            paramsInsertOrder.setBasketTypeId(1);
            paramsInsertOrder.setAppTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
            paramsInsertOrder.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
            paramsInsertOrder.setAppVersion(BuildConfig.VERSION_CODE + "");
            paramsInsertOrder.setAndroidVersion(String.valueOf(Build.VERSION.SDK_INT));
            paramsInsertOrder.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            paramsInsertOrder.setDeliveryTimeId(responseBaskets.getResponse().getDeliveryId());
            paramsInsertOrder.setDeliveryCost(responseBaskets.getResponse().getDeliveryCostInt());
            // Both the overlay and the modal progress dialog are shown here. insertOrderSuccess
            // and insertOrderFailed dismiss both of them.
            relativeLayoutProgress.setVisibility(View.VISIBLE);
            customProgressDialog.showDialog(getContext());
            pCurrentBasket.insertOrder(paramsInsertOrder);
         });
        textViewChangeAll=view.findViewById(R.id.txt_save_to_next_basket);
        textViewChangeAll.setOnClickListener(view -> {
        });
        textViewDeleteAll=view.findViewById(R.id.txt_delete_all);
        textViewDeleteAll.setOnClickListener(view -> deleteAllDialog());

        recyclerView=view.findViewById(R.id.rec_current_basket);
        relativeLayoutTotal=view.findViewById(R.id.card_total);
        textViewTotalCount=view.findViewById(R.id.txt_total_count);
        textViewTotalPrice=view.findViewById(R.id.txt_total_price);
        textViewTotalDiscount=view.findViewById(R.id.txt_total_discount);
        textViewTotalTotalPay=view.findViewById(R.id.txt_total_payment_price);
        linearLayoutDiscount=view.findViewById(R.id.layout_discount);
        relativeLayoutSuccessPurcache=view.findViewById(R.id.rel_success_purcache);
        linearLayoutEmpty=view.findViewById(R.id.rel_empty_state);
        // The adapter receives only the presenter. After each load, its item count decides between
        // the empty state and the basket layout and gives the total count.
        adapterRecCurrentBasket=new AdapterRecCurrentBasket(pCurrentBasket);
        linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterRecCurrentBasket);
        // Same request and overlay as refreshBasket, exposed through the static field.
        interfaceLoadBasket=() ->  {
            pCurrentBasket.getCurrentBasket("1", Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),true);
            showProgress();
        };
        refreshBasket();
    }

    /**
     * Applies a freshly loaded basket. The getContext check skips all UI work once the fragment is
     * detached, since the code below needs resources and the host activity.
     */
    @Override
    public void getCurrentBasketSuccess(ResponseBaskets responseBaskets,boolean addAnimation) {
        if(getContext()!=null) {
            new ResponseBaskets();
            this.responseBaskets = responseBaskets;
            swipeRefreshLayout.setRefreshing(false);
            relativeLayoutProgress.setVisibility(View.GONE);
            // Notified after the field is stored. The item count read below then chooses between
            // the empty state and the basket layout.
            adapterRecCurrentBasket.notifyDataSetChanged();
            // The delivery helper image is shown only for a non-null, non-empty URL. Otherwise it
            // is hidden, so an image from an earlier load does not linger.
            if (this.responseBaskets.getResponse().getDeliveryImageHelper() != null && !this.responseBaskets.getResponse().getDeliveryImageHelper().equals("")) {
                PicassoClient.getInstance(getContext()).load(this.responseBaskets.getResponse().getDeliveryImageHelper()).into(imageViewDeliveryImageHelper);
                imageViewDeliveryImageHelper.setVisibility(View.VISIBLE);
            } else {
                imageViewDeliveryImageHelper.setVisibility(View.GONE);
            }
            // With no rows, the empty state replaces the scroll view, the discount row and the
            // totals card. The delivery texts and totals keep their previous values.
            if (adapterRecCurrentBasket.getItemCount() == 0) {
                linearLayoutEmpty.setVisibility(View.VISIBLE);
                nestedScrollViewBasket.setVisibility(View.GONE);
                linearLayoutDiscount.setVisibility(View.GONE);
                relativeLayoutTotal.setVisibility(View.GONE);
            } else {
                linearLayoutEmpty.setVisibility(View.GONE);
                nestedScrollViewBasket.setVisibility(View.VISIBLE);
                linearLayoutDiscount.setVisibility(View.VISIBLE);
                relativeLayoutTotal.setVisibility(View.VISIBLE);
                textViewDelivery.setText(responseBaskets.getResponse().getDelivery() + "");
                textViewDeliveryDec.setText(responseBaskets.getResponse().getDeliveryDec() + "");
                textViewDeliveryCost.setText(responseBaskets.getResponse().getDeliveryCost() + "");

                // Makes the delivery label blink: alpha goes from 0 to 1 over 1000 ms and then
                // back in reverse, forever, so one full fade in and out takes 2 seconds. A new
                // animation replaces the old one on every load.
                AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000);
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(Animation.REVERSE);
                textViewDelivery.startAnimation(anim);
                textViewDelivery.setTextColor(getContext().getResources().getColor(R.color.md_red_800));


                // getDeliveryCostIsShow decides whether the delivery cost row appears. The
                // description below is hidden when TextUtils.isEmpty finds it null or empty.
                if (responseBaskets.getResponse().getDeliveryCostIsShow()) {
                    linearLayoutDelivery.setVisibility(View.VISIBLE);
                } else {
                    linearLayoutDelivery.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(responseBaskets.getResponse().getDeliveryDec())) {
                    textViewDeliveryDec.setVisibility(View.VISIBLE);
                } else {
                    textViewDeliveryDec.setVisibility(View.GONE);
                }


                // The count is the adapter's item count followed by the localized word; for
                // example, 3 rows give "3 " and then the product string. Price and payable total
                // both show the final price, and the discount line shows the final discount.
                textViewTotalCount.setText(adapterRecCurrentBasket.getItemCount() + " " + getContext().getString(R.string.product));
                textViewTotalPrice.setText(Utils.intToStringNoDecimal(responseBaskets.getResponse().getFinalPrice().doubleValue()) + " " + getContext().getString(R.string.rial));
                textViewTotalTotalPay.setText(Utils.intToStringNoDecimal(responseBaskets.getResponse().getFinalPrice().doubleValue()) + " " + getContext().getString(R.string.rial));
                textViewTotalDiscount.setText(Utils.intToStringNoDecimal(responseBaskets.getResponse().getFinalDiscount().doubleValue()) + " " + getContext().getString(R.string.rial));
            }
            // Runs after the branch above and overrides it. A basket with rows but a final price
            // of exactly 0 still hides the totals card, and any nonzero price shows the card even
            // when the list is empty.
            if (responseBaskets.getResponse().getFinalPrice().doubleValue() == 0) {
                relativeLayoutTotal.setVisibility(View.GONE);

            } else {
                relativeLayoutTotal.setVisibility(View.VISIBLE);
            }


            ((ActivityMainPage) getActivity()).setBadge(responseBaskets.getResponse().getBasketRows().size());
        }
    }

    /**
     * Stops both loading indicators and shows the message in a bottom sheet. The previously loaded
     * basket stays on screen.
     */
    @Override
    public void getCurrentBasketFailed(String msg, int img) {
        swipeRefreshLayout.setRefreshing(false);
        relativeLayoutProgress.setVisibility(View.GONE);
        customProgressDialog.showBottomMsgDialog(getActivity(),getContext(),msg,img,false);
    }

    /**
     * Confirmation sheet for moving one row to the next basket; the message and image URL come
     * from the caller. Only Yes shows the overlay and sends changeToNextBasket for rowId, while No
     * just closes the sheet.
     */
    @Override
    public void showAlertForChangingRow(int rowId, String msg, String img) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_msg_two_btn, null);
        BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(getContext(), R.style.SheetDialog);
        // A transparent window background leaves only the inflated layout's own background
        // visible. The same setup is repeated in every sheet in this class.
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textViewDialog=dialogView.findViewById(R.id.txt_dialog);
        textViewDialog.setText(msg);
        ImageView imageView=dialogView.findViewById(R.id.img_dialog);
        // The image is resized to 600 by 600 pixels before display, with a placeholder shown while
        // it loads.
        PicassoClient.getInstance(getContext()).load(img).resize(600,600).placeholder(R.drawable.placeholder).into(imageView);
        Button Yes = dialogView.findViewById(R.id.btn_yes);
        Yes.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            showProgress();
            pCurrentBasket.changeToNextBasket(rowId);
        });
        Button No= dialogView.findViewById(R.id.btn_no);
        No.setOnClickListener(view -> bottomSheetDialog.dismiss());
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }

    @Override
    public void cantModifyBasket(String msg, int image) {
        dismissProgress();
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), msg, image, false);
    }

    /**
     * Reloads without showing the overlay itself. The overlay shown by the confirming tap stays up
     * until the load result hides it.
     */
    @Override
    public void modifyBasketSuccess() {
        pCurrentBasket.getCurrentBasket("1", Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),true);
    }

    /**
     * Asks before applying a count change that arrives with a message. Yes sends the given
     * ParamsAddToCart unchanged. No only closes the sheet and redraws the list from the current
     * data.
     */
    @Override
    public void showAlertForChangeCount(ParamsAddToCart paramsAddToCart, String message, String img) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_msg_two_btn, null);
        BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(getContext(), R.style.SheetDialog);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textViewDialog=dialogView.findViewById(R.id.txt_dialog);
        textViewDialog.setText(message);
        ImageView imageView=dialogView.findViewById(R.id.img_dialog);
        PicassoClient.getInstance(getContext()).load(img).resize(600,600).placeholder(R.drawable.placeholder).into(imageView);
        Button Yes = dialogView.findViewById(R.id.btn_yes);
        Yes.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            showProgress();
            pCurrentBasket.changeProductCount(paramsAddToCart);
        });
        Button No= dialogView.findViewById(R.id.btn_no);
        No.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            adapterRecCurrentBasket.notifyDataSetChanged();
        });
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }

    /**
     * Shows the overlay and reloads, then closes the counter dialog if one was ever opened.
     */
    @Override
    public void changeProductCountSuccess() {
        showProgress();
        pCurrentBasket.getCurrentBasket("1", Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"),true);
        if (dialogCounter != null)
            dialogCounter.dismiss();
    }

    @Override
    public void changeProductCountFailed(String msg, int img) {
        dismissProgress();
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), msg, img, false);
    }

    @Override
    public void showProgress() {
        relativeLayoutProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgress() {
        relativeLayoutProgress.setVisibility(View.GONE);

    }

    /**
     * Removes a single row by sending a count change with selection 0 for its product, not by
     * calling deleteFromCart. The price is the row's sale price, and the stored user id must be
     * numeric, as elsewhere. No redraws the list from the current data.
     */
    @Override
    public void showAlertForDeleteFromCart(BasketRow basketRow) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete, null);
        BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(getContext(), R.style.SheetDialog);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button buttonYes = dialogView.findViewById(R.id.btn_yes);
        buttonYes.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            showProgress();
            // The vibration gives feedback at the moment the removal is sent.
            Utils.createVibrate(getContext());
            ParamsAddToCart params=new ParamsAddToCart();
            params.setProductId(basketRow.getProductId());
            params.setappTypeId(Integer.parseInt(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1")));
            params.setSelection(0);
            params.setSet(true);
            params.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
            params.setAppVersion(BuildConfig.VERSION_CODE + "");
            params.setAndroidVersion(String.valueOf(Build.VERSION.SDK_INT));
            params.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            params.setPrice(basketRow.getSalePrice());
            pCurrentBasket.changeProductCount(params);
        });
        Button buttonNo = dialogView.findViewById(R.id.btn_no);
        buttonNo.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
           adapterRecCurrentBasket.notifyDataSetChanged();
        });
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }


    /**
     * Asks before emptying the whole basket and does nothing until a basket has loaded. The basket
     * ids are collected when the sheet opens. Yes therefore deletes exactly the rows of the basket
     * loaded at that moment, all in one deleteFromCart call.
     */
    private void deleteAllDialog() {
        if (responseBaskets == null) return;
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_msg_two_btn, null);

        BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(getContext(), R.style.SheetDialog);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textViewDialog=dialogView.findViewById(R.id.txt_dialog);
        textViewDialog.setText(R.string.delete_all_product_from_basket);

        ImageView imageView=dialogView.findViewById(R.id.img_dialog);
        PicassoClient.getInstance(getContext()).load(R.drawable.ic_delete_basket).placeholder(R.drawable.placeholder).into(imageView);
        List<ParamsDeleteFromCart> paramsDeleteFromCartList = new ArrayList<>();
        for (int i=0;i<responseBaskets.getResponse().getBasketRows().size();i++){
            ParamsDeleteFromCart paramsDeleteFromCart=new ParamsDeleteFromCart();
            paramsDeleteFromCart.setBasketId(responseBaskets.getResponse().getBasketRows().get(i).getBasketId());
            paramsDeleteFromCartList.add(paramsDeleteFromCart);
        }
        Button Yes = dialogView.findViewById(R.id.btn_yes);
        Yes.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            showProgress();
            pCurrentBasket.deleteFromCart(paramsDeleteFromCartList);
        });

        Button No = dialogView.findViewById(R.id.btn_no);
        No.setOnClickListener(view -> bottomSheetDialog.dismiss());
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }

    /**
     * Reloads with false as the last argument and an empty default app type, unlike the reloads
     * that default to "1". The overlay shown by the delete action is hidden by the load result.
     */
    @Override
    public void deleteFromCartSuccess() {
        pCurrentBasket.getCurrentBasket("1", Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, ""),false);
    }

    @Override
    public void deleteFromCartFailed(String msg, int img) {
        dismissProgress();
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), msg, img, false);
    }

    /**
     * Hides both progress indicators, shows the success message, and reloads with the same
     * arguments as deleteFromCartSuccess.
     */
    @Override
    public void insertOrderSuccess(String msg) {
        dismissProgress();
        customProgressDialog.dismissDialog();
        customProgressDialog.showBottomMsgDialogSuccess(getContext(), msg);
        pCurrentBasket.getCurrentBasket("1", Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, ""),false);

    }

    /**
     * Shows the failure and closes the modal progress dialog. Only error code 430 triggers a
     * reload; every other code leaves the current basket on screen.
     */
    @Override
    public void insertOrderFailed(String msg, int img,int errorCode) {
        dismissProgress();
        customProgressDialog.showBottomMsgDialog(getActivity(), getContext(), msg, img, false);
        customProgressDialog.dismissDialog();
        if(errorCode==430){
            pCurrentBasket.getCurrentBasket("1", Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, ""), Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, ""),false);
        }
    }


    /**
     * Opens the count dialog for one row, starting in typed-entry mode with the edit text shown
     * and the selection list and its progress bar hidden. A typed count goes to validateCount. If
     * the response marks it incorrect, validateCountSuccess switches the dialog to the list of
     * offered counts, and the confirm button then validates whichever option was picked.
     */
    @Override
    public void showCounterDialog(BasketRow basketRow, int position) {
        // Cleared on every open, so a pick left over from an earlier dialog cannot be confirmed
        // here.
        selectedPos = "";
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_counter_new, null);
        // Overwriting the field lets the callbacks act on the newest dialog.
        dialogCounter = new AlertDialog.Builder(getContext())
                .create();
        dialogCounter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCounter.setCancelable(true);
        dialogCounter.setCanceledOnTouchOutside(true);
        ImageView img=dialogView.findViewById(R.id.img_dialog);
        PicassoClient.getInstance(getContext()).load(basketRow.getImg()).placeholder(R.drawable.placeholder).into(img);
        textViewDec=dialogView.findViewById(R.id.txt_count_counter);

        TextView title = dialogView.findViewById(R.id.txt_name);
        title.setText(basketRow.getName());

        TextView textViewUnit = dialogView.findViewById(R.id.txt_title_counter);
        textViewUnit.setText(basketRow.getUnit());

        EditText editText=dialogView.findViewById(R.id.edittext_count);
        editText.setHint("تعداد");

        linearLayoutRec=dialogView.findViewById(R.id.layout_rec_selection);
        linearLayoutEdittext=dialogView.findViewById(R.id.layout_edittext_center);
        linearLayoutProgressSelector=dialogView.findViewById(R.id.layout_progress_dialog);
        linearLayoutEdittext.setVisibility(View.VISIBLE);
        linearLayoutRec.setVisibility(View.GONE);
        linearLayoutProgressSelector.setVisibility(View.GONE);

        Button buttonAddCount = dialogView.findViewById(R.id.btn_add_count);
        // Empty input shows an error instead of sending a request. Float.parseFloat accepts
        // fractional counts such as 1.5, and text that is not a number makes it throw. position
        // and basketRow are passed along so the result callback knows which row to change.
        buttonAddCount.setOnClickListener(view -> {
            if (!editText.getText().toString().equals("")) {
                ParamsValidator paramsValidator=new ParamsValidator();
                paramsValidator.setProductId(basketRow.getProductId());
                paramsValidator.setSelection(Float.parseFloat(editText.getText().toString()));
                paramsValidator.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
                paramsValidator.setAppId(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"));
                paramsValidator.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramsValidator.setAndroidVersion(String.valueOf(Build.VERSION.SDK_INT));
                paramsValidator.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
               pCurrentBasket.validateCount(paramsValidator,position,basketRow);
                linearLayoutProgressSelector.setVisibility(View.VISIBLE);
                Utils.hideDialogKeyboard(getActivity(), editText);
            } else
                editText.setError(getString(R.string.enter_selected_tedad));
        });


        TextView textViewAlert = dialogView.findViewById(R.id.txt_msg_toast);
        Button btnAcc = dialogView.findViewById(R.id.btn_confirm_counter);
        btnAcc.setOnClickListener(view -> {
            // With nothing picked, the button warns and vibrates if the selector has options; if
            // it has none, the button just closes the dialog.
            if (selectedPos.equals("")) {
                if (adapterCounterSelector.getItemCount() > 0) {
                    textViewAlert.setText(getString(R.string.no_selected_tedad));
                    textViewAlert.setVisibility(View.VISIBLE);
                    Utils.createVibrate(getContext());
                } else {
                    dialogCounter.dismiss();
                }
            } else {
                // A picked option is validated the same way as typed input, with the stored text
                // parsed as a float.
                ParamsValidator paramsValidator=new ParamsValidator();
                paramsValidator.setProductId(basketRow.getProductId());
                paramsValidator.setSelection(Float.parseFloat(selectedPos));
                paramsValidator.setCustomerId(Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
                paramsValidator.setAppId(Utils.getStringPreference(getContext(), BASE_PARAMS.APP_SETTING, BASE_PARAMS.APP_TYPE_STRING, "1"));
                paramsValidator.setAppVersion(BuildConfig.VERSION_CODE + "");
                paramsValidator.setAndroidVersion(String.valueOf(Build.VERSION.SDK_INT));
                paramsValidator.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                pCurrentBasket.validateCount(paramsValidator,position,basketRow);
                linearLayoutProgressSelector.setVisibility(View.VISIBLE);
                dialogCounter.setCancelable(true);
                dialogCounter.setCanceledOnTouchOutside(true);
                Utils.createVibrateFeedback(getContext());
            }
        });

        // Each dialog gets a new selector adapter fed by the presenter. Its layout manager is set
        // only in validateCountSuccess, when the list is first shown.
        recyclerViewDialog = dialogView.findViewById(R.id.rec_counter_checker);
        adapterCounterSelector = new AdapterCounterSelectorBasket(pCurrentBasket);
        recyclerViewDialog.setAdapter(adapterCounterSelector);
        Utils.requestFocus(getContext(), editText);
        dialogCounter.setView(dialogView);
        dialogCounter.show();
        // On dismissal the activity's soft keyboard is forced hidden, because focus was requested
        // on the edit text above.
        dialogCounter.setOnDismissListener(dialogInterface -> getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN));
    }

    /**
     * Redraws the selector list. It needs adapterCounterSelector, so a counter dialog must have
     * been opened first.
     */
    @Override
    public void notifySelectionRec() {
        adapterCounterSelector.notifyDataSetChanged();
    }
    /**
     * Stores the picked count text that the confirm button will validate.
     */
    @Override
    public void selectSelection(String selection) {
        selectedPos = selection;
    }

    /**
     * When the count is accepted, the first entry of getSelectOptions is parsed as a float and
     * passed to changeCount with the numeric user id, so an accepted response must carry at least
     * one option. Otherwise the server message replaces the dialog text and the dialog switches
     * from typed entry to the option list. The list uses two grid columns when there is more than
     * one option and one column otherwise; for example, 3 options lay out as 2 then 1.
     */
    @Override
    public void validateCountSuccess(ResponseCountValidate response, int pos,BasketRow basketRow) {
        if(response.getResponse().getIsCorrect()) {
            pCurrentBasket.changeCount(basketRow,true, Float.parseFloat(response.getResponse().getSelectOptions().get(0).getSelectOptions()), Integer.parseInt(Utils.getStringPreference(getContext(), Utils.KEY_USER, Utils.KEY_USER_ID, "")));
        }else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                textViewDec.setText(response.getResponse().getMessage());
            linearLayoutRec.setVisibility(View.VISIBLE);
            linearLayoutEdittext.setVisibility(View.GONE);
            linearLayoutProgressSelector.setVisibility(View.GONE);
            if (adapterCounterSelector.getItemCount() > 1) {
                recyclerViewDialog.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                recyclerViewDialog.setLayoutManager(new GridLayoutManager(getContext(), 1));
            }
            adapterCounterSelector.notifyDataSetChanged();
        }

    }

    /**
     * Closes the counter dialog if one exists and shows the error in a bottom sheet.
     */
    @Override
    public void validateCountFailed(String msg, int img) {
        if(dialogCounter!=null) {
            dialogCounter.dismiss();
        }
        customProgressDialog.showBottomMsgDialog(getActivity(),getContext(),msg,img,false);
    }
}
