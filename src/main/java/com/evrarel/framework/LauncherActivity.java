/*
 * Drives a launcher screen for one of two companion apps and offers to open that app when it is
 * installed or to install it otherwise. The app_type string resource decides which app the screen
 * is for. onCreate sets the layout, runs the ActivityHelper hook, wires the blur and the
 * open/install buttons, and then fills in the icon, name, preview, board and cover. All view
 * access goes through findCachedView, which stores lookups in the views map, so the layout must be
 * set before any of it runs. Clicks check the installed state again at click time instead of
 * relying on which button is showing.
 */
package com.evrarel.framework;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrarel.framework.board.BoardHelper;

import common.ActivityHelper;
import common.AppHelper;
import common.BlurHelper;
import common.BoolIds;
import common.DrawableIds;
import common.LayoutIds;
import common.StringIds;
import common.ViewIds;

import eightbitlab.com.blurview.BlurView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LauncherActivity extends Activity {
    /**
     * Maps each view id to the view found in the content layout. findCachedView fills it on
     * demand, and nothing clears it, so entries last for the activity's lifetime.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();

    private final void refreshAppStatus() {
        // When AppHelper supplies no icon (null), the bundled drawable is used on both the large
        // and the small icon view.
        Drawable iconDrawable = AppHelper.INSTANCE.getAppLockIcon(this);
        if (iconDrawable != null) {
            ((ImageView) findCachedView(ViewIds.iconView)).setImageDrawable(iconDrawable);
            ((ImageView) findCachedView(ViewIds.smallIconView)).setImageDrawable(iconDrawable);
        } else {
            ((ImageView) findCachedView(ViewIds.iconView)).setImageResource(DrawableIds.ic_applock);
            ((ImageView) findCachedView(ViewIds.smallIconView)).setImageResource(DrawableIds.ic_applock);
        }
        String appName = AppHelper.INSTANCE.getAppLockName(this);
        // Exactly one of the open and install buttons is shown. Its label comes from open_format
        // or install_format, passed to String.format with appName as the only argument.
        if (AppHelper.INSTANCE.isInstalled(this, "com.evrarel.applockwatcher")) {
            ((LinearLayout) findCachedView(ViewIds.openButton)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) findCachedView(ViewIds.installButton)).setVisibility(View.GONE);
            ((TextView) findCachedView(ViewIds.openText)).setText(String.format(getString(StringIds.open_format), appName));
        } else {
            ((LinearLayout) findCachedView(ViewIds.openButton)).setVisibility(View.GONE);
            ((ConstraintLayout) findCachedView(ViewIds.installButton)).setVisibility(View.VISIBLE);
            ((TextView) findCachedView(ViewIds.installText)).setText(String.format(getString(StringIds.install_format), appName));
        }
        ((FrameLayout) findCachedView(ViewIds.lockScreenButton)).setVisibility(View.GONE);
        ((ImageView) findCachedView(ViewIds.previewView)).setImageResource(DrawableIds.img_applock);
    }

    private final void setupContent() {
        // The switch compares strings by equality, so any value other than the single case takes
        // the app-lock path.
        String id = getString(StringIds.app_type);
        // "dolock" builds present the lock screen app, all others the app lock
        switch (id) {
            case "dolock":
                refreshLockScreenStatus();
                break;
            default:
                refreshAppStatus();
        }

        BoardHelper boardHelper = BoardHelper.INSTANCE;
        // The board and cover checks are independent. If both pass, the cover check runs second:
        // its drawable replaces the board cover and the cover is shown even when show_board_cover
        // is false. If neither passes, coverView keeps the visibility set by the layout.
        if (boardHelper.hasBoard(this, getPackageName())) {
            ((ImageView) findCachedView(ViewIds.boardView)).setImageDrawable(boardHelper.getBoardDrawable(this));
            if (getResources().getBoolean(BoolIds.show_board_cover)) {
                ((ImageView) findCachedView(ViewIds.coverView)).setVisibility(View.VISIBLE);
                ((ImageView) findCachedView(ViewIds.coverView)).setImageDrawable(boardHelper.getBoardCoverDrawable(this));
            } else {
                ((ImageView) findCachedView(ViewIds.coverView)).setVisibility(View.GONE);
            }
        }
        if (boardHelper.hasCover(this, getPackageName())) {
            ((ImageView) findCachedView(ViewIds.coverView)).setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(ViewIds.coverView)).setImageDrawable(boardHelper.getCoverDrawable(this));
        }
        ((FrameLayout) findCachedView(ViewIds.appLockButton)).setOnClickListener(it -> {
            // Both listeners are set whichever app_type branch ran. A button hidden by the refresh
            // methods is GONE and so receives no clicks.
            LauncherActivity.handleWatcherClick(LauncherActivity.this, it);
        });
        ((FrameLayout) findCachedView(ViewIds.lockScreenButton)).setOnClickListener(it -> {
            LauncherActivity.handleLockScreenClick(LauncherActivity.this, it);
        });
    }

    /**
     * Opens the watcher app when its package is installed; otherwise passes that package name to
     * AppHelper.installApp.
     */
    private static final void handleWatcherClick(LauncherActivity launcherActivity, View it) {
        AppHelper helper = AppHelper.INSTANCE;
        if (helper.isInstalled(launcherActivity, "com.evrarel.applockwatcher")) {
            helper.launchAppLock(launcherActivity);
        } else {
            helper.installApp(launcherActivity, "com.evrarel.applockwatcher");
        }
    }

    /**
     * Makes the same open-or-install choice as handleWatcherClick, but for the lock-screen
     * package.
     */
    private static final void handleLockScreenClick(LauncherActivity launcherActivity, View it) {
        AppHelper helper = AppHelper.INSTANCE;
        if (helper.isInstalled(launcherActivity, "com.evrarel.lockscreen")) {
            helper.launchLockScreen(launcherActivity);
        } else {
            helper.installApp(launcherActivity, "com.evrarel.lockscreen");
        }
    }

    /**
     * Follows refreshAppStatus with the lock-screen icon, name and preview. The difference is that
     * the app-lock button stays visible only while the watcher package is not installed.
     */
    private final void refreshLockScreenStatus() {
        Drawable iconDrawable = AppHelper.INSTANCE.getLockScreenIcon(this);
        if (iconDrawable != null) {
            ((ImageView) findCachedView(ViewIds.iconView)).setImageDrawable(iconDrawable);
            ((ImageView) findCachedView(ViewIds.smallIconView)).setImageDrawable(iconDrawable);
        } else {
            ((ImageView) findCachedView(ViewIds.iconView)).setImageResource(DrawableIds.ic_lockscreen);
            ((ImageView) findCachedView(ViewIds.smallIconView)).setImageResource(DrawableIds.ic_lockscreen);
        }
        String appName = AppHelper.INSTANCE.getLockScreenName(this);
        if (AppHelper.INSTANCE.isInstalled(this, "com.evrarel.lockscreen")) {
            ((LinearLayout) findCachedView(ViewIds.openButton)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) findCachedView(ViewIds.installButton)).setVisibility(View.GONE);
            ((TextView) findCachedView(ViewIds.openText)).setText(String.format(getString(StringIds.open_format), appName));
        } else {
            ((LinearLayout) findCachedView(ViewIds.openButton)).setVisibility(View.GONE);
            ((ConstraintLayout) findCachedView(ViewIds.installButton)).setVisibility(View.VISIBLE);
            ((TextView) findCachedView(ViewIds.installText)).setText(String.format(getString(StringIds.install_format), appName));
        }
        ((FrameLayout) findCachedView(ViewIds.appLockButton)).setVisibility(AppHelper.INSTANCE.isInstalled(this, "com.evrarel.applockwatcher") ? View.GONE : View.VISIBLE);
        ((ImageView) findCachedView(ViewIds.previewView)).setImageResource(DrawableIds.img_lockscreen);
    }

    /**
     * Both the open and the install button call this. It reads app_type and the installed state
     * afresh, so a package installed or removed since setupContent ran still gets the matching
     * action.
     */
    private final void launchTargetApp() {
        String id = getString(StringIds.app_type);
        switch (id) {
            case "dolock":
                AppHelper helper = AppHelper.INSTANCE;
                if (helper.isInstalled(this, "com.evrarel.lockscreen")) {
                    helper.launchLockScreen(this);
                    return;
                }
                helper.installApp(this, "com.evrarel.lockscreen");
                return;
            default:
                AppHelper helper2 = AppHelper.INSTANCE;
                if (helper2.isInstalled(this, "com.evrarel.applockwatcher")) {
                    helper2.launchAppLock(this);
                    return;
                }
                helper2.installApp(this, "com.evrarel.applockwatcher");
                return;
        }
    }

    /**
     * Runs before setupContent in onCreate. BlurHelper.setup receives the blur view together with
     * the content frame, and the placeholder frame is then hidden.
     */
    private final void initBlurView() {
        BlurView blurView = (BlurView) findCachedView(ViewIds.blurView);
        FrameLayout frameLayout = (FrameLayout) findCachedView(ViewIds.contentView);
        BlurHelper.setup(blurView, frameLayout);

        ((ConstraintLayout) findCachedView(ViewIds.installButton)).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View it) {
                LauncherActivity.this.launchTargetApp();
            }
        });

        ((LinearLayout) findCachedView(ViewIds.openButton)).setOnClickListener(new View.OnClickListener() {


            public final void onClick(View it) {
                LauncherActivity.this.launchTargetApp();
            }
        });

        ((FrameLayout) findCachedView(ViewIds.placeholderView)).setVisibility(View.GONE);
    }

    /**
     * Returns the cached view, or else looks it up with findViewById. A null result is not cached,
     * so an id that is not found is searched for again on every call.
     */
    public View findCachedView(int id) {
        View v = this.views.get(id);
        if (v != null) {
            return v;
        }
        v = findViewById(id);
        if (v != null) {
            this.views.put(id, v);
        }
        return v;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initBlurView and setupContent, because every
        // findCachedView call searches it.
        setContentView(LayoutIds.activity_launcher);
        ActivityHelper.onCreate(this);
        initBlurView();
        setupContent();
    }

    @Override
    protected void onResume() {
        // The ActivityHelper hook runs before super.onResume. The status views are filled only in
        // onCreate and are not recomputed here.
        ActivityHelper.onResume(this);
        super.onResume();
    }
}
