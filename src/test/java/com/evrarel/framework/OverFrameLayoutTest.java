/*
 * Checks that OverFrameLayout keeps touches from a child that would consume them, and calls its
 * doOnTouchEvent callback once for each of a down, move and up. Counters in one-element arrays let
 * the lambdas change them.
 */
package com.evrarel.framework;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class OverFrameLayoutTest {
    @Test
    public void takesEveryTouchFromItsChildrenAndCallsBackOncePerEvent() {
        OverFrameLayout layout = new OverFrameLayout(RuntimeEnvironment.getApplication(), null);
        View child = new View(RuntimeEnvironment.getApplication());
        int[] childTouches = {0};
        int[] callbacks = {0};
        // The listener counts each touch it gets and then consumes it, so any touch passed down
        // would show in the count.
        child.setOnTouchListener((v, event) -> ++childTouches[0] > 0);
        layout.addView(child);
        // Both are laid out over the whole area so the touch at (50, 50) lands on the child.
        layout.layout(0, 0, 100, 100);
        child.layout(0, 0, 100, 100);
        // The callback is a Kotlin function with no arguments, so the Java lambda must return
        // Unit.INSTANCE.
        layout.setDoOnTouchEvent(() -> {
            callbacks[0]++;
            return Unit.INSTANCE;
        });
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, 50, 0));
        }
        assertEquals(0, childTouches[0]);
        assertEquals(3, callbacks[0]);
    }
}
