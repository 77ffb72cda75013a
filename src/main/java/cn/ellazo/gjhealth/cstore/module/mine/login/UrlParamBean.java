package cn.ellazo.gjhealth.cstore.module.mine.login;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.ellazo.gjhealth.cstore.app.GlobalEnv;

import com.gjhealth.library.utils.DeviceUtil;

/**
 * The query parameters the app adds to every web page it opens.
 */
public class UrlParamBean {

    /**
     * The url with the app's version and channel added as query parameters (kept before any
     * "#fragment"); a parameter the url already has is left as it is.
     */
    public static String pingUrlParam(Context context, String url) {
        String version = GlobalEnv.getVersionName();
        if (TextUtils.isEmpty(version)) {
            version = DeviceUtil.getVersionName(context);
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        append(uri, builder, "version", version);
        append(uri, builder, "channel", GlobalEnv.getChannel());
        return builder.build().toString();
    }

    private static void append(Uri uri, Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value) && uri.getQueryParameter(key) == null) {
            builder.appendQueryParameter(key, value);
        }
    }
}
