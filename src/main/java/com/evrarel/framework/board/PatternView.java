/*
 * A concrete BoardView whose proxy is a PatternViewProxy built from this view and the context's
 * resources and package name. Tip display and tips are both switched off before the proxy is
 * returned.
 */
package com.evrarel.framework.board;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PatternView extends BoardView {
    public Map<Integer, View> views2 = new LinkedHashMap<>();

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BoardProxy createProxy() {
        String pkg = getContext().getPackageName();
        Resources res = getContext().getResources();
        BoardProxy proxy = new PatternViewProxy(this, res, pkg);
        proxy.setShowTip(false);
        proxy.setTipEnabled(false);
        return proxy;
    }
}
