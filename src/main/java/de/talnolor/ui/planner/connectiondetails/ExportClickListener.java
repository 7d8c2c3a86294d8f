package de.talnolor.ui.planner.connectiondetails;

import android.view.View;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.DisplayFormatter;

/** Quick action "share": hands a text summary of the connection to another app. */
class ExportClickListener implements View.OnClickListener {

    final ConnectionDetailsFragment fragment;

    ExportClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        android.content.Context context = fragment.getContext();
        AndroidUtils.shareText(context, fragment.getTitle(),
                DisplayFormatter.formatConnectionSummary(context, fragment.connection, false, true, false), null);
    }
}
