/*
 * Lays the activity's content under transparent status and navigation bars, and hides both bars in
 * sticky immersive mode. An activity calls onCreate once when it is created and onResume on every
 * return, since only onResume adds the hiding flags.
 */
package common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Lays the screen out under transparent system bars, and keeps those bars hidden.
 */
public final class ActivityHelper {
    /**
     * Stable layout keeps the content insets from changing as the bars hide and reappear, so the
     * screen does not jump.
     */
    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    private ActivityHelper() {
    }

    public static void onCreate(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(LAYOUT_FLAGS);
    }

    /**
     * The bars come back whenever the screen returns, so they are hidden again on each resume.
     */
    public static void onResume(Activity activity) {
        // Sticky immersive lets a swipe show the bars briefly without clearing these flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(LAYOUT_FLAGS
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
