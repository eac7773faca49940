/*
 * Gathers the icon and preview drawable ids of the app lock and lock screen apps for the common
 * package.
 */
package common;

import com.evrarel.framework.R;

/**
 * Drawable resource ids (R.drawable).
 */
public final class DrawableIds {
    public static final int ic_applock = R.drawable.ic_applock;
    public static final int ic_lockscreen = R.drawable.ic_lockscreen;
    public static final int img_applock = R.drawable.img_applock;
    public static final int img_lockscreen = R.drawable.img_lockscreen;
}
