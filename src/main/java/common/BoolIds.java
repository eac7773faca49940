/*
 * Exposes the show_board_cover flag id to the common package.
 */
package common;

import com.evrarel.framework.R;

/**
 * Bool resource ids (R.bool).
 */
public final class BoolIds {
    public static final int show_board_cover = R.bool.show_board_cover;
}
