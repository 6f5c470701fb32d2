package com.sellelia.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

// Small helpers the screens share for their form fields and links.
public class AppShareMethods {

    // The field holds nothing but spaces.
    public static boolean isEmptyEditText(EditText editText) {
        // Also true for an empty field, because getText trims before the check.
        return getText(editText).isEmpty();
    }

    // The field's text without the spaces around it.
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    // The typed username equals the stored one (letter case aside).
    public static boolean isSameUserName(String userName, EditText editText) {
        return userName != null && userName.equalsIgnoreCase(getText(editText));
    }

    // A mobile number without its dial prefix: 7 to 15 digits.
    public static boolean isValidMobile(EditText editText) {
        // Only digits pass, so a plus sign, space or dash makes the number invalid; a 10-digit
        // string passes.
        return getText(editText).matches("\\d{7,15}");
    }

    /**
     * True when the trimmed text fails Android's email pattern; an empty field also counts as
     * invalid.
     */
    public static boolean isInValidEmailAddress(EditText editText) {
        return !Patterns.EMAIL_ADDRESS.matcher(getText(editText)).matches();
    }

    // Opens the link in the app that handles it (a browser for a web address).
    public static void goToMarket(Activity activity, String url) {
        // A null or empty link does nothing, so no intent without data is started.
        if (activity == null || url == null || url.isEmpty()) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // nothing on the device opens it
        }
    }
}
