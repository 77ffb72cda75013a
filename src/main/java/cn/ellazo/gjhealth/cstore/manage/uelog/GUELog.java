package cn.ellazo.gjhealth.cstore.manage.uelog;

import android.app.Activity;
import android.util.Log;

/**
 * User-behaviour events: page clicks and page stays. The analytics service is not set up in
 * this build, so each event is written to the log under the tag "GUELog".
 */
public class GUELog {
    public static final String TAG = "GUELog";

    public static void log(String eventId, String label) {
        Log.i(TAG, "event " + eventId + " " + label);
    }

    public static void trackBeginPage(Activity activity, String pageName) {
        Log.i(TAG, "pageBegin " + pageName + " in " + activity.getClass().getSimpleName());
    }

    public static void trackEndPage(Activity activity, String pageName) {
        Log.i(TAG, "pageEnd " + pageName + " in " + activity.getClass().getSimpleName());
    }
}
