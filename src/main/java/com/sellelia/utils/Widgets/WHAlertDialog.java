/*
 * Builds an AlertDialog from the message and button texts in the fragment's arguments, and turns
 * each button press into one onResult call. Cancelability is set on the fragment in newInstance;
 * when it is allowed, back or an outside tap closes the dialog without any call to the listener.
 */
package com.sellelia.utils.Widgets;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with a positive and a negative button (e.g. the location permission rationale); the
 * listener learns which one was pressed.
 */
public class WHAlertDialog extends DialogFragment {
    private Listener listener;

    public interface Listener {
        void onResult(boolean isConfirm);
    }

    public static WHAlertDialog newInstance(String message, String positiveText, String negativeText, boolean cancelable) {
        WHAlertDialog dialog = new WHAlertDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("positive", positiveText);
        args.putString("negative", negativeText);
        dialog.setArguments(args);
        // Set on the DialogFragment, this applies to the dialog it creates; false blocks both back
        // and outside taps.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), (d, which) -> answer(true))
                .setNegativeButton(args.getString("negative"), (d, which) -> answer(false))
                .create();
    }

    /**
     * With no listener set, for example after the fragment is recreated, a press only closes the
     * dialog.
     */
    private void answer(boolean isConfirm) {
        if (listener != null) {
            listener.onResult(isConfirm);
        }
    }
}
