package cn.ellazo.gjhealth.cstore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Phone numbers for the device's own phone and SMS apps.
 */
public class PhoneNumUtil {

    /**
     * A mobile number the device can text: 11 digits starting 13-19, optionally with +86 or 86
     * in front; spaces and dashes are ignored.
     */
    public static boolean isMobileNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String digits = phone.replaceAll("[\\s-]", "");
        if (digits.startsWith("+86")) {
            digits = digits.substring(3);
        } else if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        return EditTextNumUtils.isMobileNO(digits);
    }

    /**
     * Opens the SMS app with the number and the text filled in; the user sends it.
     */
    public static void sendSmsWithBody(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
