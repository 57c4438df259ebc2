package com.ixvoria.api.others;

import com.ixvoria.api.homePage.home.models.ResponseParamsHome;

import org.neshan.common.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Preference names and the static state the screens share. USER_DATA and its user keys hold the
 * same strings as Utils.KEY_USER and its keys, and APP_SETTING/APP_TIME the same as in Utils.
 */
public class BASE_PARAMS {

    // Pref file for app settings.
    public static final String APP_SETTING = "app_setting";
    public static final String APP_TIME = "app_time";
    public static final String APP_TYPE_STRING = "app_type";
    public static final String RECYCLER_VIEW_SPAN = "recycler_view_span";
    public static final String APP_FILTER_HIDE = "app_filter_hide";
    public static final String APP_ZOOMABLE_IMAGE = "app_zoomable_image";

    // Pref file for the logged-in user's data (same file as Utils.KEY_USER).
    public static final String USER_DATA = "user_data";
    /**
     * Utils copies these constants, so changing a string here changes its Utils twin as well.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_MOBILE = "user_mobile";
    public static final String USER_CUSTOMER_NAME = "user_customer_name";
    public static final String USER_CITY_ID = "user_city_id";

    // Offset between device and server clock in ms, kept as the APP_TIME pref.
    public static long TIME = 0;

    // Page size of product lists.
    public static int SEARCH_COUNT = 20;

    // Product filters and sort order chosen by the user.
    public static int MIN_PRICE = 0;
    public static int MAX_PRICE = 0;
    public static boolean AVAILABLE = false;
    public static int CATEGORY_ID = 0;
    public static int SORT_ORDER_ID = 0;
    public static String SORT_ORDER_TEXT = "";
    public static boolean SHOW_BOUGHT_PRODUCT = false;

    /**
     * One shared mutable list: every screen sees the same contents.
     */
    public static List<ResponseParamsHome> PARAMS_HOME = new ArrayList<>();

    // Store location picked on the map while registering; null until picked.
    public static LatLng REG_LAT_LNG = null;

    /**
     * These static fields live only in memory and return to their defaults after a process
     * restart.
     */
    public static boolean GO_TO_BASKET = false;
    public static boolean USE_SMS = true;
}
