/*
 * Declares the Retrofit service definitions for the app's backend, one nested interface per
 * endpoint, each with a single method that returns an unexecuted Call. A caller passes one nested
 * interface to Retrofit.create and then runs the returned Call with execute or enqueue. A Call can
 * run only once, so a retry needs clone. The relative paths resolve against the base URL of
 * whichever Retrofit instance builds the service. Every endpoint except BASE_URL_LINK and
 * SERVER_TIME takes the caller's token as the "atu-token" header. Device and app identification
 * travels as form fields, inside a JSON body, or as headers (DELETE_FROM_CART), depending on the
 * endpoint.
 */
package com.ixvoria.api.others;

import com.ixvoria.api.applications.models.ResponseApps;
import com.ixvoria.api.chat.models.ParamsSendChat;
import com.ixvoria.api.chat.models.ResponseChat;
import com.ixvoria.api.chat.models.ResponseSendChat;
import com.ixvoria.api.homePage.basket.models.baskets.ParamsGetBasket;
import com.ixvoria.api.homePage.basket.models.baskets.ResponseBaskets;
import com.ixvoria.api.homePage.basket.models.countValidator.ParamsValidator;
import com.ixvoria.api.homePage.basket.models.countValidator.ResponseCountValidate;
import com.ixvoria.api.homePage.basket.models.deleteFromCart.ParamsDeleteFromCart;
import com.ixvoria.api.homePage.basket.models.deleteFromCart.ResponseDeleteFromCart;
import com.ixvoria.api.homePage.basket.models.insertOrder.ParamsInsertOrder;
import com.ixvoria.api.homePage.basket.models.insertProduct.ParamsAddToCart;
import com.ixvoria.api.homePage.basket.models.insertProduct.ResponseAddToCart;
import com.ixvoria.api.homePage.brands.models.ResponseBrands;
import com.ixvoria.api.homePage.discounts.main.models.ParamsGetDiscount;
import com.ixvoria.api.homePage.discounts.main.models.ResponseDiscountBrands;
import com.ixvoria.api.homePage.discounts.main.models.ResponseGetDiscount;
import com.ixvoria.api.homePage.home.models.ParamsBadge;
import com.ixvoria.api.homePage.home.models.ResponseHomePage;
import com.ixvoria.api.homePage.products.models.ParamsFave;
import com.ixvoria.api.homePage.products.models.ParamsProducts;
import com.ixvoria.api.homePage.products.models.ResponseNewProducts;
import com.ixvoria.api.homePage.products.models.category.ResponseCategory;
import com.ixvoria.api.homePage.sort.models.ResponseSortOrder;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseSendSms;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserInfo;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseUserNotExist;
import com.ixvoria.api.loginAndRegister.phoneNumber.models.ResponseVerification;
import com.ixvoria.api.orderLines.orderLinesApi.models.ResponseOrdersDetails;
import com.ixvoria.api.orders.models.ResponseApipakhshOrders;
import com.ixvoria.api.productDetials.models.ResponseProductDetails;
import com.ixvoria.api.splashScreen.model.ResponseBaseUrl;
import com.ixvoria.api.splashScreen.model.ResponseServerTime;
import com.ixvoria.api.splashScreen.model.ResponseUiSetting;
import com.ixvoria.api.splashScreen.model.version.ResponseVersion;
import com.ixvoria.api.userTearm.ResponseTearm;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds no fields or methods of its own; the nested interfaces are the units handed to
 * Retrofit.create, and the outer class only groups them.
 */
public class WebServicesInterface {

    public interface GET_VERSION {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("versionControl")
        Call<ResponseVersion> getVersion(
                @Field("version") String version,
                @Field("AndroidVersion") String android_version,
                @Field("deviceId") String id_device,
                @Field("appId") String appId_header,
                @Field("appVersion") String version_code,
                @Header("atu-token") String token);
    }

    public interface COUNT_VALIDATOR {
        /**
         * ParamsValidator is serialized by the converter registered on the Retrofit instance, so
         * that class's field names become the JSON keys. Accept asks the server for a JSON reply,
         * which is parsed into ResponseCountValidate.
         */
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @POST("basketSetValidater")
        Call<ResponseCountValidate> post(
                @Body ParamsValidator paramsValidator,
                @Header("atu-token") String token);
    }

    public interface GET_ORDERS_API {
        /**
         * Sends customerId plus the five identification values shared by most form endpoints. The
         * reply model, ResponseApipakhshOrders, is also used by GET_ORDERS_KFP, so both order
         * lists parse into the same shape.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("apipakhshOrders")
        Call<ResponseApipakhshOrders> post(
                @Field("customerId") String customerId,
                @Field("AndroidVersion") String version,
                @Field("deviceId") String deviceId,
                @Field("appId") String appId_header,
                @Field("appVersion") String version_code,
                @Header("atu-token") String token);
    }

    public interface GET_CHAT {
        /**
         * Fetches a chat history filtered by customerId and senderType; both are plain strings
         * sent as form fields. The method is named get, but the request goes out as a POST.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("supportShowChat")
        Call<ResponseChat> get(
                @Field("customerId") String customerId,
                @Field("senderType") String senderType,
                @Field("AndroidVersion") String version,
                @Field("deviceId") String deviceId,
                @Field("appId") String appId_header,
                @Field("appVersion") String version_code,
                @Header("atu-token") String token);
    }

    public interface SEND_CHAT {
        /**
         * Posts a new chat message as a JSON body built from ParamsSendChat. Only the token varies
         * as a header, so any sender or customer details must already be set on that params
         * object.
         */
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @POST("supportCreateMessage")
        Call<ResponseSendChat> get(
                @Body ParamsSendChat paramsSendChat,
                @Header("atu-token") String token
        );
    }

    public interface GET_KFP_ORDERS {
        /**
         * Takes customerId before orderId, while GET_API_ORDERS takes orderId first. Both are
         * Strings, so the compiler cannot catch a swapped pair when switching between the two
         * detail calls.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("kfpOrderDetail")
        Call<ResponseOrdersDetails> post(
                @Field("customerId") String customerId,
                @Field("orderId") String orderId,
                @Field("AndroidVersion") String version,
                @Field("deviceId") String deviceId,
                @Field("appId") String appId_header,
                @Field("appVersion") String version_code, @Header("atu-token") String token);
    }

    public interface GET_API_ORDERS {
        /**
         * Returns the same ResponseOrdersDetails model as GET_KFP_ORDERS, so the two order-detail
         * sources can feed one screen. Note that here orderId comes first, before customerId.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("apipakhshOrderDetail")
        Call<ResponseOrdersDetails> post(
                @Field("orderId") String orderId,
                @Field("customerId") String customerId,
                @Field("AndroidVersion") String version,
                @Field("deviceId") String deviceId,
                @Field("appId") String appId_header,
                @Field("appVersion") String version_code, @Header("atu-token") String token);
    }

    public interface GET_ORDERS_KFP {
        /**
         * Lists orders from kfpOrders with the same argument order and reply model as
         * GET_ORDERS_API; only the path differs.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("kfpOrders")
        Call<ResponseApipakhshOrders> post(
                @Field("customerId") String customerId,
                @Field("AndroidVersion") String version,
                @Field("deviceId") String deviceId,
                @Field("appId") String appId_header,
                @Field("appVersion") String version_code,
                @Header("atu-token") String token);
    }

    public interface BASE_URL_LINK {
        /**
         * Takes no token argument, so it can run before any token exists. Its path carries a .php
         * suffix and, like the others, resolves against the Retrofit instance's base URL.
         */
        @GET("apiBaseURL.php")
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        Call<ResponseBaseUrl> get();
    }

    public interface GET_PRODUCT {
        /**
         * Combines a JSON body with query parameters. page and perPage are appended to the URL,
         * and null values are left out. For example, page "2" and perPage "20" produce
         * products?page=2&perPage=20, while the product filters travel in the ParamsProducts body.
         */
        @Headers({
                "Content-Type: application/json"
        })
        @POST("products")
        Call<ResponseNewProducts> get(
                @Body ParamsProducts paramsProducts,
                @Query("page") String page,
                @Query("perPage") String perPage,
                @Header("atu-token") String token
        );
    }

    public interface GET_TEARM {
        /**
         * A GET with no body, so the fixed Content-Type header describes no payload; the token
         * header is the only input that changes between calls.
         */
        @GET("userTerm")
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        Call<ResponseTearm> get(@Header("atu-token") String token);
    }

    public interface GET_SUPPORT_PHONE {
        /**
         * Parses its reply with the same ResponseTearm model as GET_TEARM, so both endpoints must
         * return a compatible JSON shape.
         */
        @GET("supportPhone")
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        Call<ResponseTearm> get(@Header("atu-token") String token);
    }

    public interface GET_USER_NOT_EXIST {
        /**
         * Fetches the message for a customer who does not exist; only the token is sent.
         */
        @GET("notExistCustomerMessage")
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        Call<ResponseUserNotExist> get(@Header("atu-token") String token);
    }

    public interface GET_UI_SETTING {
        /**
         * Fetches UI settings with only the token; no device or customer fields are sent.
         */
        @GET("uiSetting")
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        Call<ResponseUiSetting> get(@Header("atu-token") String token);
    }

    public interface SERVER_TIME {
        /**
         * Like BASE_URL_LINK, it needs no token and takes no arguments, so the same Call shape
         * serves every request to timeMiliSecond.
         */
        @GET("timeMiliSecond")
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        Call<ResponseServerTime> get();
    }

    public interface GET_BADGE_COUNT {
        /**
         * Posts ParamsBadge as JSON to numberOfRowBasket and parses the reply with
         * ResponseNewProducts, the same model the product list uses.
         */
        @Headers({
                "Content-Type: application/json"
        })
        @POST("numberOfRowBasket")
        Call<ResponseNewProducts> get(
                @Body ParamsBadge paramsBadge,
                @Header("atu-token") String token
        );
    }

    public interface POST_MAKE_FAVE {
        /**
         * Sends ParamsFave to makeFavorite and reads the result through ResponseNewProducts, like
         * GET_PRODUCT and GET_BADGE_COUNT.
         */
        @Headers({
                "Content-Type: application/json"
        })
        @POST("makeFavorite")
        Call<ResponseNewProducts> get(
                @Body ParamsFave fave,
                @Header("atu-token") String token
        );
    }

    public interface GET_USER_INFO {
        /**
         * Looks the customer up by the mobile field rather than by customerId, so it can run
         * before a customer id is known.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("customerCheck")
        Call<ResponseUserInfo> get(
                @Field("mobile") String mobile,
                @Field("AndroidVersion") String version,
                @Field("deviceId") String deviceId,
                @Field("appId") String appId_header,
                @Field("appVersion") String version_code,
                @Header("atu-token") String token
        );
    }

    public interface SEND_VERSION {
        /**
         * Reports device state: model, device time and the Firebase messaging token, along with
         * customerId and the app version under appVersion. The reply is parsed with ResponseApps,
         * the model GET_APPS also uses.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("userVersion")
        Call<ResponseApps> get(
                @Field("deviceId") String id_device,
                @Field("customerId") String customerId,
                @Field("deviceModel") String device_model,
                @Field("appVersion") String version,
                @Field("deviceTime") String device_time,
                @Field("firebaseToken") String fcm_token_id,
                @Header("atu-token") String token
        );
    }

    public interface GET_PRODUCT_DETAILS {
        /**
         * Identifies the app through appTypeId together with AndroidVersion, deviceId and
         * appVersion. The product and customer ids come first, in that order.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("productDetail")
        Call<ResponseProductDetails> get(
                @Field("productId") String productId,
                @Field("customerId") String customerId,
                @Field("appTypeId") String appTypeId,
                @Field("AndroidVersion") String version,
                @Field("deviceId") String deviceId,
                @Field("appVersion") String version_code,
                @Header("atu-token") String token);
    }

    // Interface to send verification code service
    public interface SEND_SMS_SERVER_OUT {
        /**
         * Uses customerId, not the phone number, as the key, so GET_USER_INFO's lookup has to
         * produce a customerId first.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("sendVerificationCode")
        Call<ResponseSendSms> post(
                @Field("customerId") String customerId,
                @Field("AndroidVersion") String version,
                @Field("deviceId") String deviceId,
                @Field("appId") String appId_header,
                @Field("appVersion") String version_code,
                @Header("atu-token") String token);
    }

    public interface CHECK_USER_PASSWORD {
        /**
         * Sends the password as a plain form field in the POST body, and the reply is read with
         * ResponseSendSms.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("checkPassword")
        Call<ResponseSendSms> get(
                @Field("customerId") String customerId,
                @Field("password") String password,
                @Field("AndroidVersion") String version,
                @Field("deviceId") String deviceId,
                @Field("appId") String appId_header,
                @Field("appVersion") String version_code,
                @Header("atu-token") String token);
    }

    public interface POST_USER_PASSWORD {
        /**
         * Takes the new password before oldPassword. Both are Strings, so passing them in reversed
         * order still compiles.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("modifyPassword")
        Call<ResponseSendSms> get(
                @Field("customerId") String customerId,
                @Field("password") String password,
                @Field("oldPassword") String oldPassword,
                @Field("AndroidVersion") String version,
                @Field("deviceId") String deviceId,
                @Field("appId") String appId_header,
                @Field("appVersion") String version_code,
                @Header("atu-token") String token
        );
    }

    public interface CHECK_SMS_VERIFICATION {
        /**
         * Pairs smsCode with customerId; the reply parses into ResponseVerification.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("checkVerificationCode")
        Call<ResponseVerification> post(
                @Field("customerId") String customerId,
                @Field("smsCode") String smsCode,
                @Field("AndroidVersion") String version,
                @Field("deviceId") String deviceId,
                @Field("appId") String appId_header,
                @Field("appVersion") String version_code,
                @Header("atu-token") String token
        );
    }

    public interface GET_APPS {
        /**
         * customerId is an Integer here. Retrofit converts it with toString, so 42 is sent as
         * customerId=42, and a null value drops the field. The device id is bound from the
         * parameter named uuid.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("applicationList")
        Call<ResponseApps> get(
                @Field("customerId") Integer customerId,
                @Field("AndroidVersion") String version,
                @Field("deviceId") String uuid,
                @Field("appId") String appId_header,
                @Field("appVersion") String version_code,
                @Header("atu-token") String token);
    }

    public interface GET_DISCOUNT {
        /**
         * Posts the ParamsGetDiscount filters as JSON to discounts.
         */
        @Headers("Content-Type: application/json")
        @POST("discounts")
        Call<ResponseGetDiscount> get(
                @Body ParamsGetDiscount getDiscount,
                @Header("atu-token") String token
        );
    }

    /**
     * Takes the same ParamsGetDiscount body type as GET_DISCOUNT, so one filled params object can
     * drive both the discount list and its brand list.
     */
    public interface GET_DISCOUNT_BRANDS {
        @Headers("Content-Type: application/json")
        @POST("discountedBrands")
        Call<ResponseDiscountBrands> get(
                @Body ParamsGetDiscount getDiscount,
                @Header("atu-token") String token
        );
    }

    public interface GET_SORT_LIST {
        /**
         * type_id is sent under the key appTypeId. There is no appId field; the app type is the
         * only app identifier sent.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("sortOrderList")
        Call<ResponseSortOrder> get(@Field("appTypeId") String type_id,
                                    @Field("customerId") String customerId,
                                    @Field("AndroidVersion") String version,
                                    @Field("deviceId") String deviceId,
                                    @Field("appVersion") String version_code,
                                    @Header("atu-token") String token
        );
    }

    // Interface to send home service
    public interface GET_HOME {
        /**
         * Form fields go out in key order appTypeId, deviceId, customerId, which differs from
         * GET_BRANDS and GET_SORT_LIST, so arguments cannot be copied between those calls by
         * position.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("homePage")
        Call<ResponseHomePage> get(@Field("appTypeId") String appTypeId,
                                   @Field("deviceId") String deviceId,
                                   @Field("customerId") String customerId,
                                   @Field("AndroidVersion") String version,
                                   @Field("appVersion") String version_code,
                                   @Header("atu-token") String token
        );
    }

    // Interface to send add to cart service
    public interface ADD_TO_CART {
        /**
         * All cart item details travel in the ParamsAddToCart JSON body, and the reply parses into
         * ResponseAddToCart.
         */
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @POST("addToCart")
        Call<ResponseAddToCart> post(
                @Body ParamsAddToCart addToCart,
                @Header("atu-token") String token
        );
    }

    // Interface to send basket service
    public interface BASKET {
        /**
         * Posts ParamsGetBasket as JSON and parses the basket contents into ResponseBaskets.
         */
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @POST("basket")
        Call<ResponseBaskets> get(
                @Body ParamsGetBasket getBasket,
                @Header("atu-token") String token
        );
    }

    // Interface to send main category service
    public interface GET_MAIN_CAT {
        /**
         * Filters the category list by categoryId and brandId as well as appTypeId; Retrofit omits
         * any of these that is null.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("categoryList")
        Call<ResponseCategory> get(@Field("categoryId") String categoryId,
                                   @Field("appTypeId") String appTypeId,
                                   @Field("brandId") String brandId,
                                   @Field("customerId") String customerId,
                                   @Field("AndroidVersion") String version,
                                   @Field("deviceId") String deviceId,
                                   @Field("appVersion") String version_code,
                                   @Header("atu-token") String token
        );
    }

    // Interface to send brand list service
    public interface GET_BRANDS {
        /**
         * Takes the same argument sequence as GET_SORT_LIST: appTypeId, customerId,
         * AndroidVersion, deviceId, appVersion, then the token.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("brandList")
        Call<ResponseBrands> get(@Field("appTypeId") String appTypeId,
                                 @Field("customerId") String customerId,
                                 @Field("AndroidVersion") String version,
                                 @Field("deviceId") String deviceId,
                                 @Field("appVersion") String version_code,
                                 @Header("atu-token") String token
        );
    }

    public interface DELETE_FROM_CART {
        /**
         * The body is a JSON array, so several cart lines can be removed in one request. Unlike
         * the form endpoints, the identification values are sent as HTTP headers, with appId bound
         * from the parameter named id_company. A null header value is skipped by Retrofit.
         */
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @POST("deleteFromCart")
        Call<ResponseDeleteFromCart> post(
                @Body List<ParamsDeleteFromCart> deleteFromCart,
                @Header("AndroidVersion") String version,
                @Header("deviceId") String deviceId,
                @Header("appId") String id_company,
                @Header("appVersion") String version_code,
                @Header("atu-token") String token);
    }

    public interface INSERT_ORDER {
        /**
         * Posts the order as a ParamsInsertOrder JSON body and parses the reply with
         * ResponseDeleteFromCart, the same model DELETE_FROM_CART returns.
         */
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @POST("insertOrder ")
        Call<ResponseDeleteFromCart> post(
                @Body ParamsInsertOrder paramsInsertOrder,
                @Header("atu-token") String token);
    }

}
