/*
 * Starting adds a pre-draw hook that invalidates the view every frame, so the blur is redrawn as
 * the content behind it changes; pausing removes the hook and drops the bitmap. The capturing flag
 * stops the parent's redraw from drawing this view into its own snapshot.
 */
package com.sellelia.utils.Blur.blurkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A FrameLayout that, while started, draws a blurred copy of what lies behind it: each frame the
 * parent's content under this view is drawn into a small bitmap (downscaled by 8) and stretched
 * back with filtering, which blurs it.
 */
public class BlurLayout extends FrameLayout {
    /**
     * A 1080×600 view is captured into a 135×75 bitmap; the loss of detail from scaling it back up
     * is what produces the blur.
     */
    private static final int DOWNSCALE = 8;
    private boolean running;
    private boolean capturing;
    private Bitmap blurred;
    /**
     * Returning true lets each frame proceed; the invalidate makes this view redraw every frame
     * while running.
     */
    private final ViewTreeObserver.OnPreDrawListener frame = () -> {
        invalidate();
        return true;
    };

    public BlurLayout(Context context) {
        super(context);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startBlur() {
        if (!running) {
            running = true;
            getViewTreeObserver().addOnPreDrawListener(frame);
            invalidate();
        }
    }

    public void pauseBlur() {
        if (running) {
            running = false;
            getViewTreeObserver().removeOnPreDrawListener(frame);
            // Releasing the bitmap frees its memory, and the invalidate redraws the view without
            // the blur.
            blurred = null;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing the parent also draws this child. While capturing, this view draws nothing, not
        // even its children, so the snapshot holds only what lies behind and the draw cannot
        // recurse.
        if (capturing) return;
        if (running && getParent() instanceof ViewGroup && getWidth() > 0 && getHeight() > 0) {
            View behind = (View) getParent();
            // Math.max keeps the bitmap at least 1×1, for example a 5 px wide view gives 5/8 = 0,
            // which becomes 1.
            int w = Math.max(1, getWidth() / DOWNSCALE), h = Math.max(1, getHeight() / DOWNSCALE);
            if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
                blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Canvas small = new Canvas(blurred);
            // Scaling first means the translate is in full-size pixels: the parent's area at this
            // view's left and top lands at the small bitmap's origin.
            small.scale(1f / DOWNSCALE, 1f / DOWNSCALE);
            small.translate(-getLeft(), -getTop());
            capturing = true;
            behind.draw(small);
            capturing = false;
            // A full-size filtered copy is created on every frame, then the children are drawn
            // over it by super.
            canvas.drawBitmap(Bitmap.createScaledBitmap(blurred, getWidth(), getHeight(), true), 0, 0, null);
        }
        super.dispatchDraw(canvas);
    }
}
