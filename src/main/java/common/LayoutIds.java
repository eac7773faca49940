/*
 * Exposes the launcher layout id to the common package.
 */
package common;

import com.evrarel.framework.R;

/**
 * Layout resource ids (R.layout).
 */
public final class LayoutIds {
    public static final int activity_launcher = R.layout.activity_launcher;
}
