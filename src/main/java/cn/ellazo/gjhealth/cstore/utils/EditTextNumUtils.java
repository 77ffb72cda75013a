package cn.ellazo.gjhealth.cstore.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of numbers typed or sent by a page.
 */
public class EditTextNumUtils {
    /**
     * A mainland China mobile number: 11 digits starting 13-19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number).matches();
    }
}
