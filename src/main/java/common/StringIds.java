/*
 * Gives the common package its string ids; AppHelper shows app_lock_name or lock_screen_name when
 * the matching app is not installed.
 */
package common;

import com.evrarel.framework.R;

/**
 * String resource ids (R.string).
 */
public final class StringIds {
    public static final int app_type = R.string.app_type;
    public static final int open_format = R.string.open_format;
    public static final int install_format = R.string.install_format;
    public static final int app_lock_name = R.string.app_lock_name;
    public static final int lock_screen_name = R.string.lock_screen_name;
}
