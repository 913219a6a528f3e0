/*
 * Stand-in for Material Dialogs' MaterialDialog (its .aar needs the Android support library, which
 * is not reachable here): a framework AlertDialog whose positive button calls the onPositive
 * callback and whose negative button only closes it.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialDialog extends AlertDialog {

    MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {

        private final Context context;
        private int title;
        private int content;
        private int positiveText;
        private int negativeText;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int title) {
            this.title = title;
            return this;
        }

        public Builder content(int content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(int negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder onPositive(SingleButtonCallback onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        public MaterialDialog show() {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            // Content and both button texts are always looked up, so a builder that never set one
            // of them fails here; the library simply leaves out what was not set.
            dialog.setMessage(context.getText(content));
            dialog.setButton(BUTTON_POSITIVE, context.getText(positiveText), new OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    // Throws when no onPositive was given, where the library skips a missing
                    // callback.
                    onPositive.onClick(dialog, DialogAction.POSITIVE);
                }
            });
            dialog.setButton(BUTTON_NEGATIVE, context.getText(negativeText), (OnClickListener) null);
            dialog.show();
            return dialog;
        }
    }
}
