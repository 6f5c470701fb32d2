package com.sellelia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

// A modal dialog holding a spinner, for work the user waits on.
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
        // The back key cannot close it, so the caller must dismiss it.
        setCancelable(false);
    }
}
