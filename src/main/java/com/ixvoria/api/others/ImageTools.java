package com.ixvoria.api.others;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageTools {

    /**
     * JPEG-compresses the bitmap and returns it as Base64 text (NO_WRAP); "" when there is no
     * bitmap.
     */
    public static String convertToBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality 90, the same as the cropped square image. NO_WRAP means the result has no line
        // breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }
}
