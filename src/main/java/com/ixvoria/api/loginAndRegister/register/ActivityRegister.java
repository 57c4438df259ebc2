/*
 * Hosts the registration fragment and does the device work it asks for: taking or picking a photo,
 * recording a short video, and copying the result into app storage. showCameraPicker or
 * showGalleryPicker first stores the target ImageView, progress bar and media tag. The picker's
 * listener then loads the chosen file into that view and, for the tags "selfie" and "cardMeli",
 * tells the fragment the file is ready to send. Video capture returns through onActivityResult,
 * which copies the clip and hands its path to the fragment. onResume forwards any stored
 * registration location to the fragment.
 */
package com.ixvoria.api.loginAndRegister.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvoria.api.R;
import com.ixvoria.api.others.BASE_PARAMS;
import com.ixvoria.api.others.PicassoClient;
import com.ixvoria.api.others.Utils;
import com.ixvoria.api.others.imagepicker.ImagePicker;
import com.squareup.picasso.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ActivityRegister extends AppCompatActivity {

    private ImagePicker imagePicker;
    private FragmentRegister fragmentRegister;
    private ImageView imageView;
    private ProgressBar progressBar;
    /**
     * Tag of the image being captured. It picks which send button the fragment shows once the
     * image loads; any value other than "selfie" or "cardMeli" only displays the image.
     */
    private String media = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mobile);

        fragmentRegister = new FragmentRegister();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, fragmentRegister)
                .commit();

        imagePicker = new ImagePicker(this, "com.ixvoria.api");
        // The listener reads imageView, progressBar and media, so one of the show*Picker methods
        // must set them before a selection arrives.
        imagePicker.setImageSelectedListener(new ImagePicker.OnImageSelectedListener() {
            @Override
            public void onImageSelectSuccess(String picturePath) {
                File file = new File(picturePath);
                // Drops any cached copy of this path, so a new photo saved to the same file is
                // shown instead of the old image.
                PicassoClient.getInstance(ActivityRegister.this).invalidate(file);

                progressBar.setVisibility(View.VISIBLE);
                // The progress bar is hidden once the image has loaded or failed to.
                PicassoClient.getInstance(ActivityRegister.this).load(file).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                        if (media.equals("selfie")) {
                            fragmentRegister.showButtonSendSelfie(file);
                        } else if (media.equals("cardMeli")) {
                            fragmentRegister.showButtonSendCardMeli(file);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }

            // A failed or cancelled pick leaves the view and the progress bar as they were.
            @Override
            public void onImageSelectFailure() {

            }
        });
    }

    /**
     * Saves the targets for the picker listener and then opens the camera. A later call replaces
     * the targets, so only the most recent request's view is updated.
     */
    public void showCameraPicker(ImageView imageView, ProgressBar progressBar, String media) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.media = media;
        imagePicker.takePhotoFromCamera();
    }

    public void showGalleryPicker(ImageView imageView, ProgressBar progressBar, String media) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.media = media;
        imagePicker.takePhotoFromGallery();
    }

    /**
     * Asks a camera app for a clip of at most 15 seconds and 110491520 bytes. Request code 500 is
     * the one onActivityResult checks.
     */
    public void startCameraForVideoRecord() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 110491520L);

        startActivityForResult(intent, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 500 is handled. Result codes other than OK and CANCELED cause no action.
        if (requestCode == 500) {
            if (resultCode == Activity.RESULT_OK) {
                fragmentRegister.startVideo(getFilePathForN(data.getData(), this), new File(getFilePathForN(data.getData(), this)));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Utils.createToast(ActivityRegister.this, "ضبط ویدئو لغو شد.");
            }
        }
    }

    /**
     * Copies the content behind uri into the app's files directory under its display name and
     * returns the copy's path. getName() keeps only the last path segment of the display name, and
     * an existing file with that name is overwritten.
     */
    private static String getFilePathForN(Uri uri, Context context) {
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        // The cursor is assumed to have at least one row; it is closed once read. size is read but
        // unused.
        returnCursor.moveToFirst();
        String name = new File(returnCursor.getString(nameIndex)).getName();
        String size = Long.toString(returnCursor.getLong(sizeIndex));
        returnCursor.close();
        File file = new File(context.getFilesDir(), name);
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(file)) {
            int read = 0;
            int maxBufferSize = 1024 * 1024;
            int bytesAvailable = inputStream.available();

            // The buffer is the reported available byte count capped at 1 MiB: 300000 available
            // gives a 300000-byte buffer, and 5000000 gives 1048576.
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            // available() may report 0 for content streams; an empty buffer would never make progress
            if (bufferSize <= 0) {
                bufferSize = maxBufferSize;
            }

            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            Log.e("File Size", "Size " + file.length());
            Log.e("File Path", "Path " + file.getPath());
            Log.e("File Size", "Size " + file.length());
        } catch (Exception e) {
            // getMessage() can be null, which Log.e rejects, so it is passed as text.
            Log.e("Exception", String.valueOf(e.getMessage()));
        }
        // The path is returned even when the copy threw, in which case the file may be partial or
        // absent.
        return file.getPath();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the current configuration with fontScale fixed at 1.0, so the system font-size
        // setting does not scale this activity's text. The override is applied here because it
        // must be in place before resources are first used.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment exists from onCreate, which runs before onResume. The location is forwarded
        // only once it has been set.
        if (BASE_PARAMS.REG_LAT_LNG != null) {
            fragmentRegister.setMapDataForTextView(BASE_PARAMS.REG_LAT_LNG);
        }
    }
}
