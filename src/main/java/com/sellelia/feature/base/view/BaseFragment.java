/*
 * Base for the app's fragments. Subclasses supply the view, and an ActivityBuffer follows the
 * attach and detach of the host activity. Work that needs the activity, such as the error dialog,
 * goes through that buffer instead of touching the host directly. Small helpers resolve the host
 * and colors from the fragment's context.
 */
package com.sellelia.feature.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sellelia.R;
import com.sellelia.utils.ActivityBuffer;
import com.sellelia.utils.DialogUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Given the host in onAttach and told of the detach in onDetach; subclasses reach it through
     * getActivityBuffer.
     */
    private final ActivityBuffer activityBuffer = new ActivityBuffer();

    public abstract View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return provideYourFragmentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activityBuffer.onAttach(requireActivity());
    }

    @Override
    public void onDetach() {
        activityBuffer.onDetach();
        super.onDetach();
    }

    public ActivityBuffer getActivityBuffer() {
        return activityBuffer;
    }

    /**
     * Returns the host through requireActivity, which throws IllegalStateException when the
     * fragment is not attached.
     */
    public FragmentActivity getActivityNullSafety() {
        return requireActivity();
    }

    public int getColorFromR(int colorRes) {
        // Resolves a color resource against the current context, so the fragment must be attached.
        return ContextCompat.getColor(requireContext(), colorRes);
    }

    // message, then the ok and cancel texts; the action is the caller's tag.
    public void showErrorDialog(String message, String okMsg, String cancelMsg, String action) {
        // The dialog is handed to the buffer, not shown at once, and is built with the activity
        // the buffer supplies. The title is always the alert string.
        activityBuffer.safely(activity -> DialogUtils.showAlertDialog(activity, getString(R.string.alert), message, okMsg, cancelMsg, action, -1));
    }
}
