package cn.ellazo.gjhealth.cstore.utils;

import android.app.Activity;

import cn.ellazo.gjhealth.cstore.view.widget.SweetAlertDialog;

/**
 * One-call message dialogs.
 */
public class SweetDialogUtils {

    /**
     * Shows a dialog with the message that only a button closes. A null title hides the title; a
     * null button text means "确定" / "取消"; the negative button shows only with a listener.
     */
    public static void showAlertDialog(Activity activity, String title, String msg, String negativeText, String positiveText,
                                       SweetAlertDialog.OnDialogClickListener positiveListener,
                                       SweetAlertDialog.OnDialogClickListener negativeListener) {
        SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(positiveText == null ? "确定" : positiveText, positiveListener);
        if (negativeListener != null) {
            builder.setNegativeButton(negativeText == null ? "取消" : negativeText, negativeListener);
        }
        builder.show();
    }
}
