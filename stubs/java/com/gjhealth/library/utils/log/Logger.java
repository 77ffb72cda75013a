// Stand-in for the maker's com.gjhealth.library (not published): Logger over android.util.Log.
package com.gjhealth.library.utils.log;

import android.util.Log;

public class Logger {

    private static final String TAG = "GJLogger";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /**
     * A printer that logs under the given tag.
     */
    public static Printer t(String tag) {
        return new Printer(tag);
    }

    public static class Printer {

        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String msg) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
