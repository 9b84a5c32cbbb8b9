// Stand-in for the fantasyslide library's SideBar (not served): a vertical LinearLayout that reports
// the child under the finger to its listener, while its children still get their own touches.
package com.github.mzule.fantasyslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SideBar extends LinearLayout {
    private SimpleFantasyListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFantasyListener(SimpleFantasyListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int index = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (event.getY() >= getChildAt(i).getTop() && event.getY() < getChildAt(i).getBottom()) {
                index = i;
            }
        }
        View child = index < 0 ? null : getChildAt(index);
        if (listener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                listener.onHover(child, index);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (child != null) {
                    listener.onSelect(child, index);
                } else {
                    listener.onCancel();
                }
            }
        }
        super.dispatchTouchEvent(event);
        // Keeps the gesture, so the release is reported even over a child that takes no clicks.
        return true;
    }
}
