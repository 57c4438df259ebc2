package com.ixvoria.api.others;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients. getClientSetting serves the settings host; getClientAPI_PAKHSH_V3 serves the
 * API host set at runtime by the splash screen. Each client is rebuilt when its address changes.
 * Only fields annotated with @Expose are read or written by Gson, and callbacks run on the main
 * thread.
 */
public class WebService {

    public static String BASE_URL_SETTING = System.getProperty("backend.url", "http://localhost:8080/");
    /**
     * Must be set before getClientAPI_PAKHSH_V3 is called: normalize trims it, so null throws.
     */
    public static String BASE_URL_APIPAKHSH_V3;

    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private static OkHttpClient okHttpClient;
    private static Retrofit retrofitSetting;
    private static String retrofitSettingUrl;
    private static Retrofit retrofitApiPakhsh;
    private static String retrofitApiPakhshUrl;

    public static synchronized Retrofit getClientSetting() {
        String url = normalize(BASE_URL_SETTING);
        // Compared after normalizing, so adding or dropping a trailing slash does not rebuild the
        // client.
        if (retrofitSetting == null || !url.equals(retrofitSettingUrl)) {
            retrofitSetting = build(url);
            retrofitSettingUrl = url;
        }
        return retrofitSetting;
    }

    public static synchronized Retrofit getClientAPI_PAKHSH_V3() {
        String url = normalize(BASE_URL_APIPAKHSH_V3);
        if (retrofitApiPakhsh == null || !url.equals(retrofitApiPakhshUrl)) {
            retrofitApiPakhsh = build(url);
            retrofitApiPakhshUrl = url;
        }
        return retrofitApiPakhsh;
    }

    // Retrofit needs a base URL that ends with "/" for relative endpoint paths.
    private static String normalize(String url) {
        String trimmed = url.trim();
        return trimmed.endsWith("/") ? trimmed : trimmed + "/";
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .callbackExecutor(new MainThreadExecutor())
                .build();
    }

    private static OkHttpClient getOkHttpClient() {
        // Only reached from the synchronized getters, so one client and its connection pool serve
        // every rebuilt Retrofit.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            // Posting to the main looper lets callbacks touch views directly.
            handler.post(runnable);
        }
    }
}
