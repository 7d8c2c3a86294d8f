package de.talnolor.hints.sot;

import android.view.View;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.SotInfo;
import de.talnolor.data.TalnolorDataTypes;

/**
 * Shows, for connections searched from a journey under way, where the user changes or goes on:
 * "change at <stop>" at a change stop, else "continue in <train>". Without such a journey the
 * hint is hidden.
 */
public class SotHintView implements SotHint {

    private final AppContext context;
    private final View view;

    public SotHintView(AppContext context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void setConnections(ConnectionGroups connections) {
        if (view == null) {
            return;
        }
        SotInfo sot = connections != null ? connections.getSotInfo() : null;
        if (sot == null || sot.getMode() == TalnolorDataTypes.SotMode.UNKNOWN) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (view instanceof TextView) {
            ((TextView) view).setText(sot.getMode() == TalnolorDataTypes.SotMode.AT_CHANGE_STOP
                    ? context.getContext().getString(R.string.haf_sot_change_at, sot.getCurrentStopName())
                    : context.getContext().getString(R.string.haf_sot_continue_in, sot.getTrainName()));
        }
    }
}
