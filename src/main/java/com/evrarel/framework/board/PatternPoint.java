/*
 * Value type for one dot, compared by row and column so that contains checks on a list find a
 * freshly built point.
 */
package com.evrarel.framework.board;

/**
 * One dot of the 3x3 board, by row and column (0 to 2).
 */
public final class PatternPoint {
    private final int row;
    private final int column;

    public PatternPoint(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PatternPoint && ((PatternPoint) other).row == row
                && ((PatternPoint) other).column == column;
    }

    @Override
    public int hashCode() {
        // Each of the nine dots gets its own hash from 0 to 8, e.g. row 1, column 2 gives 5.
        return row * 3 + column;
    }

    @Override
    public String toString() {
        // The tests compare callback lists printed in this form, e.g. [PatternPoint(1, 2)].
        return "PatternPoint(" + row + ", " + column + ")";
    }
}
