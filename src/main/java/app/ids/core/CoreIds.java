package app.ids.core;

/**
 * Identificadores de recursos: array de atributos y su índice.
 */
public final class CoreIds {
    /**
     * valueIds holds one entry, so 0 is its only valid index.
     */
    public static final int defaultIndex = 0;

    /**
     * Compile-time constant; callers inline it, so changes need their recompilation.
     */
    public static final int[] valueIds = new int[]{2130903111};
}
