/*
 * Runs one pick-and-crop round trip: onCreate opens the image picker, onActivityResult receives
 * the choice, and cropToSquare decodes, crops, scales and compresses it. Every failure on the way
 * (no picker app, a cancelled pick, an unreadable stream, data that is not an image) ends in
 * RESULT_CANCELED, so the caller gets either bytes or nothing.
 */
package com.ixvoria.api.others;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.api.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Picks an image with the system picker, crops it to a centred square and returns it as JPEG
 * bytes in the byte[] extra "image" with RESULT_OK; RESULT_CANCELED when nothing was picked.
 */
public class ActivityCropImage extends AppCompatActivity {

    private static final int REQUEST_PICK_IMAGE = 1;
    // The result travels in an Intent, so the square is scaled down to keep it small.
    private static final int MAX_SIDE = 512;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        // Skipped after recreation, so a rotation does not open a second picker over the first.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            try {
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } catch (ActivityNotFoundException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) return;
        byte[] image = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            image = cropToSquare(data);
        }
        if (image != null) {
            setResult(RESULT_OK, new Intent().putExtra("image", image));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private byte[] cropToSquare(Intent data) {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        // decodeStream returns null when the data is not a decodable image.
        if (bitmap == null) return null;
        // A 1000x600 image gives side 600 and a crop that starts at x 200, y 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        // Only shrinks: side 1024 gives scale 0.5 and a 512 square, while side 300 stays 300.
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            matrix.postScale(scale, scale);
        }
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side, matrix, true);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality 90 JPEG; these bytes are what the "image" extra carries.
        square.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        return outputStream.toByteArray();
    }
}
