/*
 * Drives a PatternView with made-up touch events on a fixed layout and checks the listener calls,
 * recorded in order as text, and the drawables named in a drawn bitmap's description. drawThrough
 * builds a whole stroke from dot coordinates, and drawn renders the current state so display modes
 * and resets can be checked.
 */
package com.evrarel.framework.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatternViewTest {
    /**
     * Cleared only by a new instance per test or explicitly, so a test can check calls of one
     * stroke alone.
     */
    private final List<String> heard = new ArrayList<>();
    private PatternView view;

    /** A 600 px board with 30 px padding: cells of 180 px, dot centres at 120, 300 and 480. */
    @Before
    public void layOut() {
        view = new PatternView(RuntimeEnvironment.getApplication(), null);
        view.setPadding(30, 30, 30, 30);
        view.layout(0, 0, 600, 600);
        view.setListener(new BoardView.BoardListener() {
            public void onComplete(List<PatternPoint> points) {
                heard.add("complete " + points);
            }

            public void onProgress(List<PatternPoint> points) {
                heard.add("progress " + points);
            }

            public void onReset() {
                heard.add("reset");
            }

            public void onStart() {
                heard.add("start");
            }
        });
    }

    private static float at(int index) {
        // Dot index to pixel centre: 0, 1 and 2 give 120, 300 and 480.
        return 120 + 180 * index;
    }

    private void touch(int action, float x, float y) {
        // Every action the board handles must be reported as consumed.
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)));
    }

    /** A stroke over the dots given as row, column pairs. */
    private void drawThrough(int... dots) {
        // Pairs are row, column, so x comes from the column. The press lands on the first dot, a
        // move visits each dot including the first again, and the lift is on the last.
        touch(MotionEvent.ACTION_DOWN, at(dots[1]), at(dots[0]));
        for (int i = 0; i < dots.length; i += 2) {
            touch(MotionEvent.ACTION_MOVE, at(dots[i + 1]), at(dots[i]));
        }
        touch(MotionEvent.ACTION_UP, at(dots[dots.length - 1]), at(dots[dots.length - 2]));
    }

    private String drawn() {
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return shadowOf(bitmap).getDescription();
    }

    @Test
    public void strokeOverThreeDotsBuildsThePattern() {
        // The press joins (0, 0) with start and one progress; the move back onto it adds nothing,
        // then (0, 1) and (1, 1) each add one progress before the lift completes.
        drawThrough(0, 0, 0, 1, 1, 1);
        assertEquals(Arrays.asList("start",
                "progress [PatternPoint(0, 0)]",
                "progress [PatternPoint(0, 0), PatternPoint(0, 1)]",
                "progress [PatternPoint(0, 0), PatternPoint(0, 1), PatternPoint(1, 1)]",
                "complete [PatternPoint(0, 0), PatternPoint(0, 1), PatternPoint(1, 1)]"), heard);
    }

    @Test
    public void displayModeTwoShowsThePatternAsWrong() {
        drawThrough(0, 0);
        assertTrue(drawn().contains("pattern_dot_selected"));
        // Only mode 2 turns joined dots to the wrong drawable; mode 1 below shows them as selected
        // again.
        view.setDisplayMode(2);
        assertTrue(drawn().contains("pattern_dot_wrong"));
        assertFalse(drawn().contains("pattern_dot_selected"));
        view.setDisplayMode(1);
        assertTrue(drawn().contains("pattern_dot_selected"));
    }

    @Test
    public void aDotJoinsOnceAndADiagonalSkipsTheDotsBesideIt() {
        touch(MotionEvent.ACTION_DOWN, at(0), at(0));
        // Steps of 10 px along the diagonal from (120, 120) to (300, 300). The nearest point to
        // dot (0, 1) is about 127 px away, past the 60 px reach, so only (1, 1) joins.
        for (float step = at(0); step <= at(1); step += 10) {
            touch(MotionEvent.ACTION_MOVE, step, step);
        }
        // Back on (0, 0), already joined, so no new progress: start, two progress calls and
        // complete make four.
        touch(MotionEvent.ACTION_MOVE, at(0), at(0));
        touch(MotionEvent.ACTION_UP, at(0), at(0));
        assertEquals("complete [PatternPoint(0, 0), PatternPoint(1, 1)]", heard.get(heard.size() - 1));
        assertEquals(4, heard.size());
    }

    @Test
    public void aPressThatMeetsNoDotCompletesNothing() {
        // (10, 10) is about 155 px from the nearest dot centre, beyond the 60 px reach, so no
        // callback at all.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void cancelAndANewPressResetThePattern() {
        touch(MotionEvent.ACTION_DOWN, at(0), at(0));
        // The press gave start and progress; cancel adds reset and draws no dot as selected.
        touch(MotionEvent.ACTION_CANCEL, at(0), at(0));
        assertEquals("reset", heard.get(heard.size() - 1));
        assertFalse(drawn().contains("pattern_dot_selected"));

        drawThrough(2, 2);
        heard.clear();
        // The new press clears the finished (2, 2) stroke, so reset comes first and then the new
        // stroke's calls.
        drawThrough(1, 2);
        assertEquals(Arrays.asList("reset", "start", "progress [PatternPoint(1, 2)]",
                "complete [PatternPoint(1, 2)]"), heard);
    }
}
