/*
 * Wraps an AppCompat AlertDialog behind a fluent Builder. The setters only record the title,
 * message, cancelable flag, and button texts with their listeners. show() turns these into an
 * AlertDialog, displays it and returns it. wrap() adapts each button to the app's
 * OnDialogClickListener, which receives the Dialog itself so callers need no cast.
 */
package cn.ellazo.gjhealth.cstore.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's message dialog: an optional title, a message and up to two buttons. A button closes
 * the dialog after its listener has run.
 */
public class SweetAlertDialog {

    public interface OnDialogClickListener {
        /**
         * which is the AlertDialog constant of the tapped button, BUTTON_POSITIVE or
         * BUTTON_NEGATIVE.
         */
        void onClick(Dialog dialog, int which);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private boolean titleHide;
        /**
         * Cancelable unless told otherwise; false keeps the back key and outside taps from closing
         * the dialog.
         */
        private boolean cancelable = true;
        private String positiveText;
        private OnDialogClickListener positiveListener;
        private String negativeText;
        private OnDialogClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleHide(boolean titleHide) {
            this.titleHide = titleHide;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Calling this again replaces the earlier text and listener; a null or empty text leaves
         * the button out in show().
         */
        public Builder setPositiveButton(String text, OnDialogClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnDialogClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Builds and shows the dialog; the title shows only when set and not hidden, each button
         * only when it has a text.
         */
        public Dialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(cancelable);
            // A hidden or empty title means no title row at all, not an empty one.
            if (!titleHide && !TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(positiveText)) {
                // A button that has a text but no listener still appears and simply closes the
                // dialog, because wrap() skips the null listener.
                builder.setPositiveButton(positiveText, wrap(positiveListener));
            }
            if (!TextUtils.isEmpty(negativeText)) {
                builder.setNegativeButton(negativeText, wrap(negativeListener));
            }
            // Each call builds a new dialog, so calling show() twice puts up two dialogs.
            return builder.show();
        }

        private DialogInterface.OnClickListener wrap(final OnDialogClickListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        // The cast holds because AlertDialog is a Dialog.
                        listener.onClick((Dialog) dialog, which);
                    }
                }
            };
        }
    }
}
