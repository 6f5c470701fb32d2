package com.sellelia.utils;

import android.widget.EditText;
import android.widget.TextView;

// Small helpers the screens share for their form fields.
public class AppShareMethods {

    // The field holds nothing but spaces.
    public static boolean isEmptyEditText(EditText editText) {
        return getText(editText).isEmpty();
    }

    // The field's text without the spaces around it.
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }
}
