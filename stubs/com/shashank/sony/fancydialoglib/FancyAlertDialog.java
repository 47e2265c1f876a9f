/*
 * The setters record each option and return the builder for chaining. build() turns the options
 * into a platform AlertDialog, shows it, and then colours the window and both buttons; this works
 * only after show(), which creates the buttons.
 */
package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

/**
 * Stand-in for FancyAlertDialog: the same builder, showing Android's own AlertDialog.
 */
public class FancyAlertDialog {

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String positiveBtnText;
        private String negativeBtnText;
        private int backgroundColor;
        private int positiveBtnBackground;
        private int negativeBtnBackground;
        private int icon;
        private boolean cancellable;
        private FancyAlertDialogListener positiveListener;
        private FancyAlertDialogListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
            return this;
        }

        public Builder setPositiveBtnBackground(int positiveBtnBackground) {
            this.positiveBtnBackground = positiveBtnBackground;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder setNegativeBtnBackground(int negativeBtnBackground) {
            this.negativeBtnBackground = negativeBtnBackground;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            // The replacement plays no animation.
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        /**
         * The visibility argument is ignored here, whereas in the library it decides whether the
         * icon is shown.
         */
        public Builder setIcon(int icon, Icon visibility) {
            this.icon = icon;
            return this;
        }

        public Builder OnPositiveClicked(FancyAlertDialogListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder OnNegativeClicked(FancyAlertDialogListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /** Shows the dialog; each button runs its listener, then the dialog closes. */
        public AlertDialog build() {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setIcon(icon)
                    .setCancelable(cancellable)
                    .setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            positiveListener.OnClick();
                        }
                    })
                    .setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            negativeListener.OnClick();
                        }
                    })
                    .show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            paint(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveBtnBackground);
            paint(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeBtnBackground);
            return dialog;
        }

        private static void paint(Button button, int color) {
            button.setBackgroundColor(color);
            button.setTextColor(Color.WHITE);
        }
    }
}
