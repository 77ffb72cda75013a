package cn.ellazo.gjhealth.cstore.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.ellazo.gjhealth.cstore.R;

/**
 * The app's small choice dialogs; one is shown at a time.
 */
public class CustomAlertDialog {
    private static AlertDialog sDialog;

    /**
     * Asks where to share on WeChat: a chat (session) or Moments (timeline). The listeners get the
     * tap; they close the dialog with closeDailog().
     */
    public static void showWeChatShareDialog(Context context, View.OnClickListener sessionListener,
                                             View.OnClickListener timelineListener, boolean cancelable) {
        closeDailog();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wechat_share, null);
        view.findViewById(R.id.tv_share_session).setOnClickListener(sessionListener);
        view.findViewById(R.id.tv_share_timeline).setOnClickListener(timelineListener);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(cancelable)
                .create();
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDailog();
            }
        });
        dialog.setCanceledOnTouchOutside(cancelable);
        sDialog = dialog;
        dialog.show();
    }

    public static void closeDailog() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                try {
                    sDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the window's activity is already gone
                }
            }
            sDialog = null;
        }
    }
}
