/*
 * Three fixed view id constants, each used to look up a view.
 */
package app.ids.ui;

/**
 * Identificadores de vistas (R.id).
 */
public final class PrefIds {
    public static final int panelId = 2131230872;

    public static final int listId = 2131231020;

    public static final int footerId = 2131231086;
}
