/*
 * Builds a two-button dialog from texts kept in its argument Bundle, so they survive recreation,
 * and reports the pressed button to a listener set separately. It must be made through
 * newInstance, since onCreateView calls requireArguments. The listener is only a field, not part
 * of the arguments, so a recreated fragment has none until setListener is called again, and the
 * null checks then skip the callbacks.
 */
package com.sellelia.utils.Widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sellelia.databinding.DialogBottomButtonBinding;

// A small dialog with a title, a message and two buttons; each button tells the listener and closes it.
public class CustomBottomDialogButton extends DialogFragment {

    public interface onClickListener {
        void onOkClick();

        void onCancelClick();
    }

    private onClickListener listener;

    /**
     * These keys must match the getString calls in onCreateView; a null title or message hides its
     * view, and a null button text leaves the button blank.
     */
    public static CustomBottomDialogButton newInstance(String title, String msg, String okText, String cancelText) {
        CustomBottomDialogButton fragment = new CustomBottomDialogButton();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("ok", okText);
        args.putString("cancel", cancelText);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogBottomButtonBinding binding = DialogBottomButtonBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        show(binding.tvTitle, args.getString("title"));
        show(binding.tvMsg, args.getString("msg"));
        binding.btnOk.setText(args.getString("ok"));
        binding.btnCancel.setText(args.getString("cancel"));
        binding.btnOk.setOnClickListener(v -> {
            // Dismissing first, with state loss allowed, closes the dialog even after the host has
            // saved its state, and before the listener may open something else.
            dismissAllowingStateLoss();
            if (listener != null) listener.onOkClick();
        });
        binding.btnCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.onCancelClick();
        });
        return binding.getRoot();
    }

    /**
     * Null or empty text hides the view with GONE, so a dialog without a title leaves no space for
     * it.
     */
    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
