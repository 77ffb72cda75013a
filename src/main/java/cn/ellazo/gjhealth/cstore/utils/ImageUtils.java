/*
 * Turns base64 picture text from the web page into a JPEG file and registers it with the
 * MediaStore gallery. saveImageToGallery decodes the text through Base64Util and writes the bitmap
 * under the app's own Pictures folder. It then calls insertIntoGallery, and an IOException from
 * that call deletes the file again. Every outcome is reported to the user with a toast.
 */
package cn.ellazo.gjhealth.cstore.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures the web page hands over.
 */
public class ImageUtils {

    /**
     * Saves a base64 picture as a JPEG in the app's Pictures folder and adds it to the gallery
     * (MediaStore); tells the user how it went. Returns the file, or null when it failed.
     */
    public static File saveImageToGallery(Context context, String base64) {
        byte[] data = Base64Util.decode(base64);
        // Both text that is not base64 and bytes that are not an image end up as a null bitmap and
        // the same error toast.
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            ToastUtils.showToast(context, "图片数据有误");
            return null;
        }
        // getExternalFilesDir can return null when shared storage is unavailable; a Pictures
        // folder in internal files storage is then used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // The millisecond timestamp keeps file names apart between saves, unless two saves fall in
        // the same millisecond.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // Creating the folder inside the try lets a failure share the same cleanup and error
            // toast as a failed write.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            insertIntoGallery(context, file);
        } catch (IOException e) {
            // Removes a partly written file, or one the gallery refused, so a failed save leaves
            // nothing behind.
            file.delete();
            ToastUtils.showToast(context, "保存图片失败");
            return null;
        }
        ToastUtils.showToast(context, "图片已保存到相册");
        return file;
    }

    /**
     * A copy in the shared Pictures collection, so the gallery shows it.
     */
    private static void insertIntoGallery(Context context, File file) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // From Android 10 (Q) the row is placed by relative path and filled through a stream;
        // earlier versions point the row at the existing file path in DATA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        } else {
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("MediaStore refused " + file.getName());
        }
        // On Q and later the new row has no content yet, so the private file's bytes are copied
        // into it in 8 KB chunks; before Q the DATA path already names the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try (OutputStream out = context.getContentResolver().openOutputStream(uri);
                 InputStream in = new FileInputStream(file)) {
                if (out == null) {
                    throw new IOException("MediaStore gave no stream for " + uri);
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
