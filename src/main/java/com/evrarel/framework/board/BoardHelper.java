/*
 * Reports whether a package ships drawables named board and cover, and loads the board,
 * board_cover and cover drawables by resource name through getIdentifier. The has checks may ask
 * about any package, but the getters only look in the caller's own package.
 */
package com.evrarel.framework.board;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Finds a theme package's board art by name: the board, its cover, and the cover art.
 */
public final class BoardHelper {
    public static final BoardHelper INSTANCE = new BoardHelper();

    private BoardHelper() {
    }

    public final boolean hasBoard(Context context, String packageName) {
        return find(context, "board", packageName) != 0;
    }

    public final boolean hasCover(Context context, String packageName) {
        return find(context, "cover", packageName) != 0;
    }

    public final Drawable getBoardDrawable(Context context) {
        return getDrawable(context, "board");
    }

    public final Drawable getBoardCoverDrawable(Context context) {
        return getDrawable(context, "board_cover");
    }

    public final Drawable getCoverDrawable(Context context) {
        return getDrawable(context, "cover");
    }

    private static int find(Context context, String name, String packageName) {
        // getIdentifier gives 0 when the package has no drawable of that name, so the has checks
        // treat any non-zero id as present.
        return context.getResources().getIdentifier(name, "drawable", packageName);
    }

    private static Drawable getDrawable(Context context, String name) {
        // A name the caller's package lacks gives id 0, which Context.getDrawable rejects with
        // Resources.NotFoundException instead of returning null.
        return context.getDrawable(find(context, name, context.getPackageName()));
    }
}
