package de.talnolor.viewmodel.stationtable;

import android.content.Context;

/**
 * The compact grouped row: the direction takes a single line and no product icon is shown.
 */
public class CompactEntryViewModel extends EntryViewModel {

    public CompactEntryViewModel(Context context) {
        super(context);
    }

    @Override
    public int getDirectionMaxLines() {
        return 1;
    }

    @Override
    public boolean isProductIconVisible() {
        return false;
    }
}
