package cn.ellazo.gjhealth.cstore.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Pictures to and from base64 text for the web page.
 */
public class Base64Util {
    /**
     * Longest side of a picture handed to the page.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * The picture file at path, reduced to at most MAX_SIDE pixels a side, as base64 JPEG; null
     * when the file is not a picture.
     */
    public static String bitmapToString(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Decodes base64 text, with or without a "data:...;base64," prefix; null when it is not base64.
     */
    public static byte[] decode(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        int start = base64.indexOf("base64,");
        String body = start >= 0 ? base64.substring(start + "base64,".length()) : base64;
        try {
            return Base64.decode(body, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
