// Stand-in for the maker's com.gjhealth.library (not published): IntentUtils, URL query to Bundle.
package com.gjhealth.library.utils;

import android.net.Uri;
import android.os.Bundle;

public class IntentUtils {

    /**
     * Puts each query parameter of url into bundle as a string (the first value of a repeated
     * name). Opaque URIs (a scheme not followed by "/")
     * have no query and add nothing.
     */
    public static void parseUrlWithBundle(Bundle bundle, String url) {
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return;
        }
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
    }

    /**
     * The decoded query parameter, or null when absent or when the URI is opaque.
     */
    public static String getQueryParameter(Uri uri, String key) {
        if (uri.isOpaque()) {
            return null;
        }
        return uri.getQueryParameter(key);
    }
}
