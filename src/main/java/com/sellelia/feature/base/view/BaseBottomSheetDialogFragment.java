/*
 * Base for the app's bottom sheets. Subclasses supply the view and may override setReceiveData to
 * get in-app broadcasts. These arrive only between onStart and onStop, because the receiver is
 * registered in one and unregistered in the other. A loading dialog can be shown on demand, and
 * stopping the sheet dismisses it.
 */
package com.sellelia.feature.base.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sellelia.utils.LoadingDialog;
import com.sellelia.utils.ToolUtils;

/**
 * The app's bottom sheets: the view comes from provideYourBottomSheetDialogFragment, and while the
 * sheet is shown the in-app broadcasts of ToolUtils.sendBroadcastInApp reach setReceiveData.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Created on the first showProgress and reused after that. It stays null until then, which
     * hideProgress treats as nothing to dismiss.
     */
    private Dialog progress;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes on the broadcast's key and value extras; either is null when the sender did
            // not put it in the intent.
            setReceiveData(intent.getStringExtra(ToolUtils.EXTRA_KEY), intent.getSerializableExtra(ToolUtils.EXTRA_VALUE));
        }
    };

    public abstract View provideYourBottomSheetDialogFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return provideYourBottomSheetDialogFragment(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Goes through the local broadcast manager, so only broadcasts sent inside this app with
        // the in-app action arrive. It is paired with the unregister in onStop.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, new IntentFilter(ToolUtils.ACTION_IN_APP));
    }

    @Override
    public void onStop() {
        // Unregisters before the fragment stops, so the receiver, which calls back into this
        // fragment, is not left registered. The dialog is dismissed too, so it does not stay up
        // after the sheet stops.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        hideProgress();
        super.onStop();
    }

    /** An in-app broadcast: its key and value. */
    public void setReceiveData(String action, Object data) {
    }

    public void showProgress() {
        if (progress == null) {
            progress = new LoadingDialog(requireActivity());
            // Guards against a null window; the transparent background leaves only the loading
            // view's own drawing visible.
            if (progress.getWindow() != null) {
                progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Repeated calls show the same dialog instance rather than creating another one.
        progress.show();
    }

    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }
}
