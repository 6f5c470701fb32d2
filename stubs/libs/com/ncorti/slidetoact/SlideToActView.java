// Stand-in for com.ncorti:slidetoact (not served by any registry): a plain labelled bar instead
// of the slider. A completed slide (here a click) calls the listener once, until resetSlider().
package com.ncorti.slidetoact;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class SlideToActView extends AppCompatTextView {
    private OnSlideCompleteListener listener;
    private boolean completed;

    public SlideToActView(Context context) {
        this(context, null);
    }

    public SlideToActView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#3D1A78"));
        setTextColor(Color.WHITE);
        setOnClickListener(v -> complete());
    }

    private void complete() {
        if (completed || !isEnabled()) return;
        completed = true;
        setAlpha(0.6f);
        if (listener != null) listener.onSlideComplete(this);
    }

    public void resetSlider() {
        completed = false;
        setAlpha(1f);
    }

    // The direction of the slide (right to left for Arabic); a click has none.
    public void setReversed(boolean reversed) {
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideToActView view);
    }
}
