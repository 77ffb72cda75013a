package cn.ellazo.gjhealth.cstore.utils;

import android.util.Log;

public class AppUtils {

    /**
     * Records that the app collected a kind of personal information (3: location), for the
     * privacy log.
     */
    public static void collectionMessage(int type) {
        Log.i("collection", "collected personal information of type " + type + " at " + System.currentTimeMillis());
    }
}
