/*
 * Small stand-in for android.support.media.ExifInterface (support library exifinterface 27.1.0,
 * which Picasso 2.71828 is compiled against and no registry here serves), NOT the library: it
 * reads a file's tags through the platform's android.media.ExifInterface. Picasso reads the
 * orientation of local files with it. Only the members Picasso uses.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface {

    public static final String TAG_ORIENTATION = android.media.ExifInterface.TAG_ORIENTATION;

    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
