/*
 * Builds and shows an AlertDialog in one call. The listener gets OK and cancel clicks, and a null
 * listener makes the buttons simply close the dialog.
 */
package com.sellelia.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    public interface onClickListener {
        void onOkClick();

        void onCancelClick();
    }

    /**
     * Passes a null listener, so both buttons only close the dialog.
     */
    public static void showAlertDialog(Activity activity, String title, String message, String ok, String cancel, String action, int icon) {
        showAlertDialogWithListener(activity, title, message, ok, cancel, icon, null);
    }

    // An empty cancel text shows no cancel button; icon -1 shows no icon.
    public static void showAlertDialogWithListener(Activity activity, String title, String message, String ok, String cancel, int icon, onClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, (dialog, which) -> {
                    if (listener != null) listener.onOkClick();
                });
        // A null or empty cancel text shows no negative button, leaving OK as the only way to
        // answer besides dismissing the dialog.
        if (cancel != null && !cancel.isEmpty()) {
            builder.setNegativeButton(cancel, (dialog, which) -> {
                if (listener != null) listener.onCancelClick();
            });
        }
        if (icon != -1) {
            builder.setIcon(icon);
        }
        // Creates and shows the dialog in one step, with the activity as its window owner.
        builder.show();
    }
}
