package com.sellelia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

/** Small checks and reads of the app's form fields. */
public class AppShareMethods {

    // Opens the link in the app that handles it (store, browser).
    public static void goToMarket(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isEmptyEditText(EditText editText) {
        return getText(editText).isEmpty();
    }

    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    // A mobile number without its dial prefix: 7 to 15 digits.
    public static boolean isValidMobile(EditText editText) {
        return getText(editText).matches("\\d{7,15}");
    }

    public static boolean isInValidEmailAddress(EditText editText) {
        return !Patterns.EMAIL_ADDRESS.matcher(getText(editText)).matches();
    }
}
