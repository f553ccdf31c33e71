/*
 * Follows the soft keyboard by watching the window's visible area. On each global layout it sets
 * the content view's height to the visible bottom and reports the change against a baseline. The
 * first measured offset becomes the baseline and is taken as the keyboard-hidden state; later
 * equal offsets report hidden, and others report the difference. The two-argument constructor
 * attaches at once, but create and the one-argument constructor do not, so attachListener must be
 * called before anything is reported or resized.
 */
package com.evvorix.xiaozhuo.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardHeightObserver {

    private FrameLayout.LayoutParams contentLayoutParams;
    private int lastVisibleBottom;
    private Activity activity;
    private KeyboardListener listener;
    private View contentView;
    private int keyboardHeight = 0;
    private boolean baselineMeasured = false;


    public interface KeyboardListener {
        void onKeyboardHeightChanged(int changedValue);

        void onKeyboardHidden();
    }

    private int getVisibleBottom() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    public static KeyboardHeightObserver create(Activity activity) {
        return new KeyboardHeightObserver(activity);
    }

    public KeyboardHeightObserver(Activity activity) {
        this.activity = activity;

    }

    private void handleLayoutChange() {
        int visibleBottom = getVisibleBottom();
        // requestLayout below triggers another layout pass. Returning when the bottom is unchanged
        // stops that loop.
        if (visibleBottom == lastVisibleBottom) {
            return;
        }
        lastVisibleBottom = visibleBottom;
        int contentViewHeight = contentView.getRootView().getHeight();
        // Example: with a root height of 2340 and a visible bottom of 2200, the offset is 140 and
        // becomes the baseline. A later bottom of 1400 gives an offset of 940, a height of 1400
        // and a reported change of 800.
        int keyboardOffsetHeight = contentViewHeight - visibleBottom;
        contentLayoutParams.height = contentViewHeight - keyboardOffsetHeight;
        contentView.requestLayout();
        if (!baselineMeasured) {
            keyboardHeight = keyboardOffsetHeight;
            baselineMeasured = true;
        }

        if (keyboardHeight == keyboardOffsetHeight) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        } else {
            if (listener != null) {
                listener.onKeyboardHeightChanged(keyboardOffsetHeight - keyboardHeight);
            }
        }
    }

    public void attachListener() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            handleLayoutChange();
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public KeyboardHeightObserver(Activity activity, KeyboardListener listener) {
        this.activity = activity;
        this.listener = listener;
        attachListener();
    }

}
