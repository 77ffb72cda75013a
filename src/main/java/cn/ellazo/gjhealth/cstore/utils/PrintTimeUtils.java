/*
 * Static stopwatch: start() resets one shared start time, and each print() logs the milliseconds
 * elapsed since then.
 */
package cn.ellazo.gjhealth.cstore.utils;

import android.os.SystemClock;
import android.util.Log;

/**
 * Logs how many milliseconds have passed since the last start().
 */
public class PrintTimeUtils {

    private static final String TAG = "PrintTimeUtils";

    /**
     * Set when the class loads, so print() before any start() measures from that moment.
     */
    private static long startTime = SystemClock.elapsedRealtime();

    public static void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public static void print(String label) {
        Log.d(TAG, label + ": " + (SystemClock.elapsedRealtime() - startTime) + "ms");
    }
}
