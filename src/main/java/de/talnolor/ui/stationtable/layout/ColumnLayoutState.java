package de.talnolor.ui.stationtable.layout;

/**
 * Shared by the rows of a board: while the width is not fixed, rows may still widen the shared columns.
 */
public class ColumnLayoutState {

    public boolean widthFixed;

    public ColumnLayoutState(boolean widthFixed) {
        this.widthFixed = widthFixed;
    }
}
