/*
 * Gives the common package the ids of views in the launcher layout. The tests find placeholderView
 * hidden, boardView and coverView showing board art, the icon and preview views showing the app
 * lock art, and either openButton or installButton shown depending on whether the app lock package
 * is installed.
 */
package common;

import com.evrarel.framework.R;

/**
 * View ids in activity_launcher (R.id).
 */
public final class ViewIds {
    public static final int contentView = R.id.contentView;
    public static final int previewView = R.id.previewView;
    public static final int boardView = R.id.boardView;
    public static final int coverView = R.id.coverView;
    public static final int blurView = R.id.blurView;
    public static final int iconView = R.id.iconView;
    public static final int smallIconView = R.id.smallIconView;
    public static final int openButton = R.id.openButton;
    public static final int openText = R.id.openText;
    public static final int installButton = R.id.installButton;
    public static final int installText = R.id.installText;
    public static final int appLockButton = R.id.appLockButton;
    public static final int lockScreenButton = R.id.lockScreenButton;
    public static final int placeholderView = R.id.placeholderView;
}
