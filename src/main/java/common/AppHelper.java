/*
 * Looks up, starts and installs two fixed packages through the package manager. Each public getter
 * or launcher maps to one of the two package names and shares a private helper: icons are null and
 * names fall back to bundled strings when the app is absent, launching does nothing without a
 * launch intent, and installing opens the store link, then its web page when the store link can't
 * be opened.
 */
package common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Looks up, starts and installs the two apps this theme serves.
 */
public final class AppHelper {
    public static final AppHelper INSTANCE = new AppHelper();

    /**
     * The tests install packages under these same names to switch each app between installed and
     * missing.
     */
    private static final String APP_LOCK = "com.evrarel.applockwatcher";
    private static final String LOCK_SCREEN = "com.evrarel.lockscreen";

    private AppHelper() {
    }

    public final boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra detail; only whether the package exists matters, shown by
            // NameNotFoundException or its absence.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final Drawable getAppLockIcon(Context context) {
        return getIcon(context, APP_LOCK);
    }

    public final Drawable getLockScreenIcon(Context context) {
        return getIcon(context, LOCK_SCREEN);
    }

    public final String getAppLockName(Context context) {
        return getName(context, APP_LOCK, StringIds.app_lock_name);
    }

    public final String getLockScreenName(Context context) {
        return getName(context, LOCK_SCREEN, StringIds.lock_screen_name);
    }

    public final void launchAppLock(Context context) {
        launch(context, APP_LOCK);
    }

    public final void launchLockScreen(Context context) {
        launch(context, LOCK_SCREEN);
    }

    /**
     * Opens the store page of the app, or the store's web page when nothing handles the store link.
     */
    public final void installApp(Context context, String packageName) {
        try {
            // The market scheme is opened by an installed store app.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If nothing handles this web link either, its ActivityNotFoundException is not caught
            // here and reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Null when the app is not installed or its icon can't be read.
     */
    private Drawable getIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * bundledName is a string resource of this app, shown when the package is not installed.
     */
    private String getName(Context context, String packageName, int bundledName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return context.getString(bundledName);
        }
    }

    private void launch(Context context, String packageName) {
        // getLaunchIntentForPackage gives null when the package has no launcher activity or is not
        // installed, and then nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
