package de.talnolor.ui.history.view;

import android.content.DialogInterface;
import android.text.TextUtils;

import de.talnolor.ui.view.ErasableEditText;

/** Stores the entered name as the item's alias (an empty name none, so the item keeps its own) and shows the row again with it; an unchanged name leaves the row as shown (in edit mode too). */
class RenameOkListener implements DialogInterface.OnClickListener {

    final HistoryItemView view;
    final ErasableEditText editText;

    RenameOkListener(HistoryItemView view, ErasableEditText editText) {
        this.view = view;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String alias = editText.getTextAsString().isEmpty() ? null : editText.getTextAsString();
        if (!TextUtils.equals(alias, view.historyItem.getAlias())) {
            view.historyItem.setAlias(alias);
            view.bindHistoryItem(view.historyItem);
        }
        dialog.dismiss();
    }
}
