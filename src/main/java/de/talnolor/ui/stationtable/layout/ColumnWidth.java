package de.talnolor.ui.stationtable.layout;

/**
 * A column width in pixels shared by the rows of a board.
 */
public class ColumnWidth {

    public int value;

    public ColumnWidth(int value) {
        this.value = value;
    }
}
