package de.talnolor.ui.history.view;

import android.content.DialogInterface;

import de.talnolor.ui.view.ErasableEditText;

/** Stores the entered name as the item's alias (an empty name none, so the item keeps its own) and shows the row again with it. */
class RenameOkListener implements DialogInterface.OnClickListener {

    final HistoryItemView view;
    final ErasableEditText editText;

    RenameOkListener(HistoryItemView view, ErasableEditText editText) {
        this.view = view;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.historyItem.setAlias(editText.getTextAsString().isEmpty() ? null : editText.getTextAsString());
        view.bindHistoryItem(view.historyItem);
        dialog.dismiss();
    }
}
