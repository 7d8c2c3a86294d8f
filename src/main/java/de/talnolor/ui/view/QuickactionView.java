package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;

/**
 * The quick action bar of the connection details: calendar, export, map, navigate, alert, save, ticket and watch.
 * An action shows only while it has a listener.
 */
public class QuickactionView extends LinearLayout {

    /** Told about every quick action tap, before the action's own listener. */
    public interface QuickactionListener {
        void onQuickaction(View button);
    }

    /** Buttons show their text right of the icon instead of below it. Read when a button is built. */
    public static boolean textRightLayout;

    private QuickactionListener quickactionListener;

    public QuickactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.haf_view_quickactions, this, true);
        for (int id : new int[]{R.id.button_quickaction_calendar, R.id.button_quickaction_export, R.id.button_quickaction_map,
                R.id.button_quickaction_navigate, R.id.button_quickaction_push, R.id.button_quickaction_save,
                R.id.button_quickaction_ticket, R.id.button_quickaction_wear}) {
            setListener(id, null);
        }
    }

    public void setQuickactionListener(QuickactionListener listener) {
        this.quickactionListener = listener;
    }

    private void setListener(int id, final OnClickListener listener) {
        View button = findViewById(id);
        if (button == null) return;
        button.setVisibility(listener == null ? GONE : VISIBLE);
        button.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quickactionListener != null) quickactionListener.onQuickaction(v);
                listener.onClick(v);
            }
        });
    }

    public void setCalendarListener(OnClickListener listener) {
        setListener(R.id.button_quickaction_calendar, listener);
    }

    public void setExportListener(OnClickListener listener) {
        setListener(R.id.button_quickaction_export, listener);
    }

    public void setMapListener(OnClickListener listener) {
        setListener(R.id.button_quickaction_map, listener);
    }

    public void setNavigateListener(OnClickListener listener) {
        setListener(R.id.button_quickaction_navigate, listener);
    }

    public void setPushListener(OnClickListener listener) {
        setListener(R.id.button_quickaction_push, listener);
    }

    public void setSaveListener(OnClickListener listener) {
        setListener(R.id.button_quickaction_save, listener);
    }

    public void setTicketListener(OnClickListener listener) {
        setListener(R.id.button_quickaction_ticket, listener);
    }

    public void setWearListener(OnClickListener listener) {
        setListener(R.id.button_quickaction_wear, listener);
    }

    /** The navigate action is shown as active while navigation runs. */
    public void setNavigateButtonState(boolean active) {
        View button = findViewById(R.id.button_quickaction_navigate);
        if (button != null) button.setActivated(active);
    }

    /** An unavailable alert action stays visible but dimmed. */
    public void setPushButtonUnavailable(boolean unavailable) {
        View button = findViewById(R.id.button_quickaction_push);
        if (button != null) button.setAlpha(unavailable ? 0.4f : 1f);
    }
}
