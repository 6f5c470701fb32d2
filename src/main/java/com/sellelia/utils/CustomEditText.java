/*
 * Gives a focused field a hook on the back key, which the field sees before the keyboard does.
 */
package com.sellelia.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

// An EditText that tells its listener when the soft keyboard is dismissed with the back key.
public class CustomEditText extends AppCompatEditText {

    /**
     * Set through setHandleDismissingKeyboard; with no listener set, the back key only does its
     * default.
     */
    public interface handleDismissingKeyboard {
        void dismissKeyboard();
    }

    private handleDismissingKeyboard handleDismissingKeyboard;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHandleDismissingKeyboard(handleDismissingKeyboard handleDismissingKeyboard) {
        this.handleDismissingKeyboard = handleDismissingKeyboard;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up event triggers the callback, so each press calls it once rather than for
        // both the down and up events.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && handleDismissingKeyboard != null) {
            handleDismissingKeyboard.dismissKeyboard();
        }
        // The event is not consumed, so the back key still goes on to close the keyboard after the
        // callback.
        return super.onKeyPreIme(keyCode, event);
    }
}
