package app.ids.menu;

/**
 * Identificador de vista (R.id).
 */
public final class MenuIds {
    /**
     * Compile-time constant inlined into callers; changing it requires recompiling them.
     */
    public static final int menuId = 2131231081;
}
