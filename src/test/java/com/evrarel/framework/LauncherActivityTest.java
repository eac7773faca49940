/*
 * Starts LauncherActivity under Robolectric and checks what it shows and starts for the two apps,
 * registering packages with the shadow package manager before or after start to change the result.
 * Each test builds its own activity. Clicks are read back through the next started intent, reduced
 * to a package name or a link, so either kind compares as a Uri. The last test calls BoardHelper
 * directly on the test app's own package and on the system package.
 */
package com.evrarel.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrarel.framework.board.BoardHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * The same package names AppHelper uses, so install here changes what the activity finds.
     */
    private static final String APP_LOCK = "com.evrarel.applockwatcher";
    private static final String LOCK_SCREEN = "com.evrarel.lockscreen";

    private static LauncherActivity start() {
        // setup runs create, start and resume, so both ActivityHelper calls have taken effect
        // before any check.
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    private static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Installs a package with a launcher activity. */
    private static void install(String packageName) {
        // A launcher filter is registered along with the activity so the package manager gives a
        // launch intent for the package; without it, launching would start nothing.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages().addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages().addIntentFilterForActivity(main, filter);
    }

    private static int resourceOf(LauncherActivity activity, int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so images compare
        // against R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(LauncherActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Uri clickAndGetStarted(LauncherActivity activity, int id) {
        activity.findViewById(id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // A launch intent names a component, whose package is kept; a store intent has only its
        // data link. Both end up as a Uri.
        return started.getComponent() != null ? Uri.parse(started.getComponent().getPackageName()) : started.getData();
    }

    @Test
    public void opensWithWindowBlurBoardAndCover() {
        LauncherActivity activity = start();
        View decor = activity.getWindow().getDecorView();
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // LAYOUT_FULLSCREEN comes from onCreate; HIDE_NAVIGATION only from onResume, so this
        // checks both ran.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertEquals(View.GONE, activity.findViewById(R.id.placeholderView).getVisibility());
        assertEquals(R.drawable.board, resourceOf(activity, R.id.boardView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coverView).getVisibility());
        assertEquals(R.drawable.cover, resourceOf(activity, R.id.coverView));

        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // The shadow bitmap records what was drawn as text; the blur view's drawing must include
        // contentView's preview image.
        activity.findViewById(R.id.blurView).draw(new Canvas(bitmap));
        // What contentView draws stands, blurred, behind the panel.
        assertTrue(shadowOf(bitmap).getDescription().contains("drawable/img_applock"));
    }

    @Test
    public void presentsAppLockAppNotInstalled() {
        LauncherActivity activity = start();
        // With neither app installed, only the install path of the app lock is offered.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.installButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.openButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lockScreenButton).getVisibility());
        assertEquals("Install App Lock", text(activity, R.id.installText));
        assertEquals(R.drawable.ic_applock, resourceOf(activity, R.id.iconView));
        assertEquals(R.drawable.ic_applock, resourceOf(activity, R.id.smallIconView));
        assertEquals(R.drawable.img_applock, resourceOf(activity, R.id.previewView));
    }

    @Test
    public void presentsAppLockAppInstalled() {
        install(APP_LOCK);
        ColorDrawable icon = new ColorDrawable(Color.RED);
        // The icon is set on the package manager, so assertSame below proves the views show the
        // installed app's own icon, not a bundled drawable.
        packages().setApplicationIcon(APP_LOCK, icon);
        LauncherActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.openButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.installButton).getVisibility());
        // The package was added with no label, and the test expects its package name as the label
        // in the open text.
        assertEquals("Open " + APP_LOCK, text(activity, R.id.openText));
        assertSame(icon, ((ImageView) activity.findViewById(R.id.iconView)).getDrawable());
        assertSame(icon, ((ImageView) activity.findViewById(R.id.smallIconView)).getDrawable());
    }

    @Test
    public void buttonsStartAnInstalledAppOrOpenTheStorePageOfAMissingOne() {
        install(LOCK_SCREEN);
        LauncherActivity activity = start();
        Uri appLockPage = Uri.parse("market://details?id=" + APP_LOCK);
        // Only the lock screen is installed: both app lock buttons open its store page, while the
        // lock screen button launches it.
        assertEquals(appLockPage, clickAndGetStarted(activity, R.id.installButton));
        assertEquals(appLockPage, clickAndGetStarted(activity, R.id.appLockButton));
        assertEquals(Uri.parse(LOCK_SCREEN), clickAndGetStarted(activity, R.id.lockScreenButton));
        // Installed after start: performClick runs the handler even on the hidden open button, and
        // the test expects a launch, so the handler must check at click time.
        install(APP_LOCK);
        assertEquals(Uri.parse(APP_LOCK), clickAndGetStarted(activity, R.id.openButton));
        assertEquals(Uri.parse(APP_LOCK), clickAndGetStarted(activity, R.id.appLockButton));
    }

    @Test
    public void installFallsBackToTheWebPageWhenNoStoreHandlesTheLink() {
        LauncherActivity activity = start();
        // checkActivities makes startActivity throw when no activity resolves the intent; no store
        // handles the market link, so the click must fall back to the web link registered next.
        shadowOf(activity.getApplication()).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + APP_LOCK);
        packages().addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        assertEquals(web, clickAndGetStarted(activity, R.id.installButton));
    }

    @Test
    public void boardArtIsFoundOnlyInAPackageThatHasIt() {
        LauncherActivity activity = start();
        assertTrue(BoardHelper.INSTANCE.hasBoard(activity, activity.getPackageName()));
        // The system package has no drawable named board or cover, so getIdentifier gives 0 for
        // both.
        assertFalse(BoardHelper.INSTANCE.hasBoard(activity, "android"));
        assertFalse(BoardHelper.INSTANCE.hasCover(activity, "android"));
    }
}
