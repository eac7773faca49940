/*
 * Declares what a board drawer must offer: drawing, consuming touches, and taking a display mode
 * and tip flags, which an implementation may ignore, as PatternViewProxy does with the tip.
 */
package com.evrarel.framework.board;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Draws a board and handles its touches and display mode on behalf of a {@link BoardView}.
 */
public interface BoardProxy {
    void draw(Canvas canvas);

    /** True when the event is consumed. */
    boolean onTouchEvent(MotionEvent event);

    void setDisplayMode(int displayMode);

    void setShowTip(boolean showTip);

    void setTipEnabled(boolean tipEnabled);
}
