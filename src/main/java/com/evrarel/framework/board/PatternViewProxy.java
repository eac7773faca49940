/*
 * Turns touches on a 3x3 grid into an ordered list of dots and draws that list. onTouchEvent feeds
 * every finger position to track, which joins a dot once the finger is within reach and reports
 * onStart and onProgress; lifting the finger reports onComplete, while a new press or a cancel
 * clears the list and reports onReset. draw reads the same list, the last finger position and the
 * display mode, which setDisplayMode sets and each new press puts back to 0. Cell size, padding,
 * listener and redraws all come from the owning PatternView.
 */
package com.evrarel.framework.board;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the 3x3 pattern board of a {@link PatternView} and builds the pattern from its touches.
 */
public final class PatternViewProxy implements BoardProxy {
    /** Display mode that shows the pattern as wrong; any other shows it as drawn. */
    private static final int MODE_WRONG = 2;
    private static final int LINE_COLOR = 0xFF00BCD4;
    private static final int WRONG_LINE_COLOR = 0xFFE53935;

    /**
     * Supplies padding, cell size, the listener and invalidate; the proxy keeps no size of its
     * own.
     */
    private final PatternView view;
    private final Drawable dot;
    private final Drawable selectedDot;
    private final Drawable wrongDot;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dots in the order they were joined, never twice, since track checks contains before adding.
     */
    private final List<PatternPoint> pattern = new ArrayList<>();
    private int displayMode;
    /**
     * True from a press until lift or cancel; only then does draw run the line on to the finger.
     */
    private boolean drawing;
    private float fingerX;
    private float fingerY;

    /**
     * Each name is looked up in packageName; a missing one gives id 0, and getDrawable throws
     * Resources.NotFoundException for it.
     */
    public PatternViewProxy(PatternView view, Resources res, String packageName) {
        this.view = view;
        this.dot = getDrawable(res, "pattern_dot", packageName);
        this.selectedDot = getDrawable(res, "pattern_dot_selected", packageName);
        this.wrongDot = getDrawable(res, "pattern_dot_wrong", packageName);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    private static Drawable getDrawable(Resources res, String name, String packageName) {
        return res.getDrawable(res.getIdentifier(name, "drawable", packageName), null);
    }

    private float centerX(PatternPoint point) {
        // Column index plus a half, times the cell width, after the left padding: with padding 30
        // and cells of 180, column 1 is at 30 + 1.5 * 180 = 300.
        return view.getPaddingLeft() + (point.getColumn() + 0.5f) * view.getSquareWidth();
    }

    private float centerY(PatternPoint point) {
        return view.getPaddingTop() + (point.getRow() + 0.5f) * view.getSquareHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        boolean wrong = displayMode == MODE_WRONG;
        // The smaller cell side sizes both line and dots, so they stay in proportion on a board
        // that isn't square.
        float size = Math.min(view.getSquareWidth(), view.getSquareHeight());
        Path path = new Path();
        for (int i = 0; i < pattern.size(); i++) {
            PatternPoint point = pattern.get(i);
            if (i == 0) {
                path.moveTo(centerX(point), centerY(point));
            } else {
                path.lineTo(centerX(point), centerY(point));
            }
        }
        // The finger segment needs a joined dot to start from; lineTo on a path with no moveTo
        // would start at (0, 0).
        if (drawing && !pattern.isEmpty()) {
            path.lineTo(fingerX, fingerY);
        }
        linePaint.setColor(wrong ? WRONG_LINE_COLOR : LINE_COLOR);
        // A twelfth of the cell: 15 px for 180 px cells.
        linePaint.setStrokeWidth(size / 12);
        canvas.drawPath(path, linePaint);
        // Half the dot side is a sixth of the cell, so each dot is a third of the cell: 60 px
        // square for 180 px cells.
        int half = (int) (size / 6);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                PatternPoint point = new PatternPoint(row, column);
                // Unjoined dots always look plain; joined ones switch between wrong and selected
                // with the display mode.
                Drawable drawable = !pattern.contains(point) ? dot : wrong ? wrongDot : selectedDot;
                int x = (int) centerX(point);
                int y = (int) centerY(point);
                drawable.setBounds(x - half, y - half, x + half, y + half);
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener may be null, so every callback below checks it first.
        BoardView.BoardListener listener = view.getListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onReset is reported only when an old pattern is actually cleared, so a first
                // press gives no reset.
                if (!pattern.isEmpty()) {
                    pattern.clear();
                    if (listener != null) {
                        listener.onReset();
                    }
                }
                // A new stroke always starts in the normal mode, whatever mode the last result was
                // shown in.
                displayMode = 0;
                drawing = true;
                track(event.getX(), event.getY(), listener);
                break;
            case MotionEvent.ACTION_MOVE:
                // Move events can batch several positions; tracking each one keeps a fast stroke
                // from jumping past a dot between two reported points.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    track(event.getHistoricalX(i), event.getHistoricalY(i), listener);
                }
                track(event.getX(), event.getY(), listener);
                break;
            case MotionEvent.ACTION_UP:
                // The lift point is tracked first so a dot reached only at release still joins
                // before onComplete.
                track(event.getX(), event.getY(), listener);
                drawing = false;
                // A press that joined no dot completes nothing.
                if (!pattern.isEmpty() && listener != null) {
                    // The listener gets a copy, so the next stroke clearing or growing the list
                    // does not change what it holds.
                    listener.onComplete(new ArrayList<>(pattern));
                }
                break;
            // Unlike a new press, a cancel reports onReset even when no dot had been joined.
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                pattern.clear();
                if (listener != null) {
                    listener.onReset();
                }
                break;
            // Other actions, such as a second finger, are left unconsumed and cause no redraw.
            default:
                return false;
        }
        view.invalidate();
        return true;
    }

    /**
     * Joins the dot the finger is near, once. The reach is a third of a cell, well short of the
     * dots a diagonal stroke passes beside.
     */
    private void track(float x, float y, BoardView.BoardListener listener) {
        fingerX = x;
        fingerY = y;
        // A third of the smaller cell side: 60 px for 180 px cells. Dot centres are a full cell
        // apart, so at most one dot can match per position.
        float reach = Math.min(view.getSquareWidth(), view.getSquareHeight()) / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                PatternPoint point = new PatternPoint(row, column);
                if (Math.hypot(x - centerX(point), y - centerY(point)) <= reach && !pattern.contains(point)) {
                    pattern.add(point);
                    if (listener != null) {
                        // onStart comes only with the first dot, always just before its
                        // onProgress.
                        if (pattern.size() == 1) {
                            listener.onStart();
                        }
                        listener.onProgress(new ArrayList<>(pattern));
                    }
                }
            }
        }
    }

    @Override
    public void setDisplayMode(int displayMode) {
        // Any value other than 2 draws the pattern as normal; the redraw shows the change at once.
        this.displayMode = displayMode;
        view.invalidate();
    }

    /** A pattern board draws no tip. */
    @Override
    public void setShowTip(boolean showTip) {
    }

    /** A pattern board draws no tip. */
    @Override
    public void setTipEnabled(boolean tipEnabled) {
    }
}
