/*
 * A FrameLayout that takes every touch for itself. onInterceptTouchEvent returns true, so child
 * views never receive touch events, and onTouchEvent runs the optional doOnTouchEvent callback and
 * then consumes the event.
 */
package com.evrarel.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class OverFrameLayout extends FrameLayout {
    private Function0<Unit> doOnTouchEvent;
    public Map<Integer, View> views = new LinkedHashMap<>();

    public OverFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final Function0<Unit> getDoOnTouchEvent() {
        return this.doOnTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Function0<Unit> callback = this.doOnTouchEvent;
        if (callback != null) {
            // Fires once per event, so a single tap calls the callback for the down event, the up
            // event and any move events between them.
            callback.invoke();
        }
        return true;
    }

    public final void setDoOnTouchEvent(Function0<Unit> doOnTouchEvent) {
        this.doOnTouchEvent = doOnTouchEvent;
    }
}
