/*
 * An abstract view that sizes itself and splits its padded area into a 3×3 grid of cells. It
 * forwards drawing, touch handling and display mode to a BoardProxy. Subclasses supply the proxy
 * through createProxy, which the Lazy field calls on the first getProxy use rather than during
 * construction. onSizeChanged keeps squareWidth and squareHeight in line with the current size,
 * and getters expose both values.
 */
package com.evrarel.framework.board;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BoardView extends View {
    public static final Companion companion = new Companion(null);
    private BoardListener listener;
    private int displayMode;
    private float squareWidth;
    private float squareHeight;
    public Map<Integer, View> views = new LinkedHashMap<>();
    /**
     * Lazy delays createProxy until first use, so the subclass override does not run inside
     * BoardView's constructor, before the subclass's own fields are initialized.
     */
    private final Lazy<BoardProxy> proxy = LazyKt.lazy(this::createProxy);

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private final void init(Context context) {
    }

    /**
     * The spec mode is ignored. The result is the smaller of the spec size and `defaultSize`; for
     * example, spec size 1000 with default 608 gives 608.
     */
    private final int measureSize(int measureSpec, int defaultSize) {
        int measureSize = MeasureSpec.getSize(measureSpec);
        return Math.min(defaultSize, measureSize);
    }

    protected final int dpToPx(Context ctx, float dp) {
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 76 dp at density 2.0 gives 152.5, which truncates to 152.
        return (int) ((dp * density) + 0.5f);
    }

    public abstract BoardProxy createProxy();

    public BoardListener getListener() {
        return this.listener;
    }

    protected final BoardProxy getProxy() {
        return this.proxy.getValue();
    }

    public final float getSquareHeight() {
        return this.squareHeight;
    }

    public final float getSquareWidth() {
        return this.squareWidth;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // The minimum is four cells of 76 dp each, rounded per cell before multiplying. At density
        // 2.0 this is 152 × 4 = 608 px.
        return dpToPx(getContext(), 76.0f) * 4;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return dpToPx(getContext(), 76.0f) * 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Any Throwable from the proxy is printed and swallowed, so a drawing failure leaves
            // that frame incomplete instead of propagating out of onDraw.
            getProxy().draw(canvas);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();
        int measuredWidth = measureSize(widthMeasureSpec, minimumWidth);
        int measuredHeight = measureSize(heightMeasureSpec, minimumHeight);
        // Both sizes are already capped at the minimum, so the modes differ only when a spec is
        // smaller. With width spec 500, height spec 1000 and minimum 608, the sizes start at 500
        // and 608: mode 0 gives 500×500, mode 1 gives 500×500, and mode 2 gives 500×608. Any other
        // value keeps both sizes.
        switch (this.displayMode) {
            case 0:
                measuredWidth = Math.min(measuredWidth, measuredHeight);
                measuredHeight = measuredWidth;
                break;
            case 1:
                measuredHeight = Math.min(measuredWidth, measuredHeight);
                break;
            case 2:
                measuredWidth = Math.min(measuredWidth, measuredHeight);
                break;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each cell is one third of the size minus padding. For example, width 608 with 4 px
        // padding on each side gives (608 − 4 − 4) / 3 = 200.
        this.squareWidth = ((float) ((w - getPaddingLeft()) - getPaddingRight())) / 3.0f;
        this.squareHeight = ((float) ((h - getPaddingTop()) - getPaddingBottom())) / 3.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The proxy's return value decides whether this view keeps receiving the rest of the
        // gesture.
        return getProxy().onTouchEvent(event);
    }

    public final void setDisplayMode(int displayMode) {
        getProxy().setDisplayMode(displayMode);
    }

    public void setListener(BoardListener boardListener) {
        this.listener = boardListener;
    }

    protected final void setSquareHeight(float f) {
        this.squareHeight = f;
    }

    protected final void setSquareWidth(float f) {
        this.squareWidth = f;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Callbacks for a listener registered through setListener. The progress and completion calls
     * each receive the pattern points as a list.
     */
    public interface BoardListener {
        void onComplete(List<PatternPoint> patternPoints);

        void onProgress(List<PatternPoint> patternPoints);

        void onReset();

        void onStart();
    }
}
