/*
 * Attribute-id arrays passed to obtainStyledAttributes, plus plain int constants used as positions
 * or mode values when reading the returned attributes.
 */
package app.ids.ui;

/**
 * Arrays de atributos para `obtainStyledAttributes(...)` e índices dentro de ellos.
 */
public final class StyleableIds {
    /**
     * Contains WidgetIds.buttonId and WidgetIds.iconId at positions 3 and 4; each array keeps its
     * entries in ascending order, so reordering one changes which index reads which attribute.
     */
    public static final int[] primaryAttrs =
        new int[]{16843173, 16843551, 16844359, 2130903083, 2130903306};
    public static final int[] secondaryAttrs =
        new int[]{2130903272, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903278};

    public static final int[] extraAttrs =
        new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903270, 2130903279, 2130903280, 2130903281,
                2130903590};

    public static final int[] compactAttrs =
        new int[]{16842755, 16842960, 16842961};
    /**
     * A subset of compactAttrs with its middle entry dropped.
     */
    public static final int[] pairAttrs =
        new int[]{16842755, 16842961};
    public static final int[] fullAttrs =
        new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};

    public static final int[] minimalAttrs =
        new int[]{16843173, 16844052};

    public static final int modeOff = 0;
    public static final int modeOn = 1;
    public static final int modeAuto = 2;
    public static final int indexZero = 0;
    public static final int indexOne = 1;
}
