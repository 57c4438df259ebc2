package com.ixvoria.api.others;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

/**
 * One Picasso whose downloader is an OkHttp client with the platform's certificate and host name checks.
 */
public class PicassoClient {

    private static Picasso instance;

    public static synchronized Picasso getInstance(Context context) {
        if (instance == null) {
            // The application context means the singleton never holds an Activity. Later calls
            // ignore the context they pass.
            instance = new Picasso.Builder(context.getApplicationContext())
                    .downloader(new OkHttp3Downloader(new OkHttpClient()))
                    .build();
        }
        return instance;
    }
}
