/*
 * Attribute id constants; buttonId and iconId also appear in StyleableIds.primaryAttrs.
 */
package app.ids.ui;

/**
 * Identificadores de atributos (R.attr).
 */
public final class WidgetIds {
    public static final int buttonId = 2130903083;

    public static final int iconId = 2130903306;

    public static final int labelId = 2130903426;
}
