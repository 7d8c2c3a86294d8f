/*
 * Screen showing a history list through a HistoryListAdapter, with delete, edit and take-me-there
 * controls chosen by builder options and settings. onCreateView picks a layout, builds the
 * adapter, wires the listeners and restarts auto-refresh; onShow attaches the change listener and
 * refreshes, onHide detaches it, and onDestroyView stops the timer and drops the adapter. refresh
 * is the shared path for change callbacks, timer ticks, undo and clearing: it reloads the adapter
 * only after a change, then updates the buttons.
 */
package de.talnolor.ui.history.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.app.TakeMeThereMode;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.HistoryList;
import de.talnolor.nav.Screen;
import de.talnolor.ui.dialog.ConfirmDialog;
import de.talnolor.ui.history.adapter.HistoryListAdapter;
import de.talnolor.ui.takemethere.view.TakeMeThereListener;
import de.talnolor.ui.takemethere.view.TakeMeThereView;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.HistoryCallback;
import de.talnolor.utils.ViewUtils;

import java.util.Timer;

public class HistoryFragment extends Screen {

    final AppContext host;
    final HistoryList history;
    @Nullable
    HistoryListAdapter listAdapter;
    /**
     * Latest item reported as deleted, restored by the undo action.
     */
    HistoryItem pendingDelete;
    final boolean showDeleteAction;

    private final boolean useTakeMeThere;
    private final boolean scrollable;
    private int emptyTextRes;
    private CustomListView listView;
    private HistoryChangeListener listener;
    private HistoryCallback itemClickListener;
    private TakeMeThereListener takeMeThereListener;
    private TakeMeThereView takeMeThereView;
    private boolean editing = false;
    private View deleteButton;
    private View editButton;
    private View editDoneButton;
    private Timer refreshTimer;
    private int refreshInterval;
    private int filterMode;

    HistoryFragment(HistoryFragmentBuilder params) {
        super(params.context);
        host = params.context;
        history = params.history;
        showDeleteAction = params.showDeleteAction;
        // Take-me-there is used only when a listener is given, the mode is UNDER and the visible
        // setting is on.
        useTakeMeThere = params.takeMeThereListener != null &&
                AppSettings.getInstance().getTakeMeThereMode() == TakeMeThereMode.UNDER &&
                AppSettings.getInstance().isTakeMeThereVisible();
        scrollable = params.scrollable;
        emptyTextRes = params.emptyTextRes;
        itemClickListener = params.itemClickListener;
        takeMeThereListener = params.takeMeThereListener;
        setScreenEventListener(new HistoryMenuHandler(this));
    }

    void confirmDelete() {
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(this);
        ConfirmDialog dialog = new ConfirmDialog(host.getContext(), confirmListener,
                host.getContext().getResources().getString(R.string.haf_delete_history_confirm), 0);
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        // The plain list layout suffices when no extra controls or scrolling are needed; the
        // buttons and take-me-there view are then not looked up, and the null checks below skip
        // them.
        if (showDeleteAction || useTakeMeThere || scrollable) {
            root = inflater.inflate(R.layout.haf_history_list, container, false);
            ViewStub listStub = root.findViewById(R.id.viewstub_history_list);
            // The scrollable layout must be set on the stub before it is inflated.
            if (scrollable) {
                listStub.setLayoutResource(R.layout.haf_view_scrollable_history_list);
            }
            listStub.inflate();
            if (useTakeMeThere) {
                // The same setting picks matching stubs for the view and its divider.
                ViewStub tmtStub = root.findViewById(AppSettings.getInstance().getBoolean("TAKEMETHERE_SCROLLING", true) ? R.id.viewstub_history_list_tmt_scrolling : R.id.viewstub_history_list_tmt_nonscrolling);
                tmtStub.inflate();
                ViewStub tmtDivStub = root.findViewById(AppSettings.getInstance().getBoolean("TAKEMETHERE_SCROLLING", true) ? R.id.viewstub_history_list_tmtdiv_scrolling : R.id.viewstub_history_list_tmtdiv_nonscrolling);
                tmtDivStub.inflate();
            }
            deleteButton = root.findViewById(R.id.button_delete_history);
            editButton = root.findViewById(R.id.button_edit_history);
            editDoneButton = root.findViewById(R.id.button_edit_history_done);
            takeMeThereView = root.findViewById(R.id.list_take_me_there);
        } else {
            root = inflater.inflate(R.layout.haf_view_history_list, container, false);
        }
        listAdapter = new HistoryListAdapter(host, history, emptyTextRes);
        // A filter set before the view existed is applied to the new adapter.
        listAdapter.setFilter(filterMode);
        listView = root.findViewById(R.id.list_history);

        if (listView != null) {
            listView.setAdapter(listAdapter);
        }

        bindListeners();
        // A timer stopped with the last view starts again with this one.
        startAutoRefresh(refreshInterval);
        return root;
    }

    /**
     * Edit mode is reset on every show, and the change listener is attached only while the screen
     * is visible.
     */
    @Override
    public void onShow() {
        super.onShow();
        setEditMode(false);
        history.setListener(listener);
        refresh();
    }

    @Override
    public void onHide() {
        super.onHide();
        history.setListener(null);
    }

    /**
     * The timer is cancelled but refreshInterval is kept, so onCreateView starts it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        unbindListeners();
        if (listAdapter != null) {
            listAdapter.releaseViews();
        }
        listAdapter = null;
    }

    private void bindListeners() {
        listener = new HistoryChangeListener(this);
        listView.setOnItemClickListener(itemClickListener);
        if (takeMeThereView != null) {
            takeMeThereView.setListener(takeMeThereListener, "tripplanner");
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new DeleteClickListener(this));
        }
        if (editButton != null) {
            editButton.setOnClickListener(new EditClickListener(this));
        }
        if (editDoneButton != null) {
            editDoneButton.setOnClickListener(new EditDoneClickListener(this));
        }
    }

    private void unbindListeners() {
        if (listView != null) {
            listView.setOnItemClickListener(null);
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(null);
        }
        if (editButton != null) {
            editButton.setOnClickListener(null);
        }
        if (editDoneButton != null) {
            editDoneButton.setOnClickListener(null);
        }
        listener = null;
    }

    /**
     * Acts only on an actual change, so repeated clicks do not redo the update.
     */
    void setEditMode(boolean editMode) {
        if (editing != editMode) {
            editing = editMode;
            if (listAdapter != null) {
                listAdapter.setEditMode2(editMode);
            }
            updateButtons();
        }
    }

    /**
     * Edit mode ends once the history is empty. The list is notified only when the adapter really
     * reloaded, while the buttons are updated every time.
     */
    void refresh() {
        if (history.size() == 0) {
            setEditMode(false);
        }
        if (listAdapter != null && listAdapter.refreshIfChanged()) {
            listAdapter.notifyDataChanged();
        }
        updateButtons();
    }

    /**
     * Delete shows when deletable entries exist, edit when entries exist and editing is off, done
     * while editing; all three require showDeleteAction.
     */
    private void updateButtons() {
        ViewUtils.setVisible(deleteButton, showDeleteAction && history.getDeletableCount() > 0);
        ViewUtils.setVisible(editButton, showDeleteAction && !editing && history.size() > 0);
        ViewUtils.setVisible(editDoneButton, showDeleteAction && editing);
        if (takeMeThereView != null) {
            takeMeThereView.setAppContext(host);
        }
    }

    /**
     * A positive interval replaces any running timer with one that refreshes at once and then
     * every interval milliseconds; zero or less only stops it. The interval is kept for the next
     * view.
     */
    public void startAutoRefresh(int interval) {
        refreshInterval = interval;
        if (interval > 0) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = new Timer();
            refreshTimer.schedule(new RefreshTask(this), 0, interval);
        } else if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    /**
     * Stored so a later adapter gets it too; an existing adapter is notified only when the mask
     * changed.
     */
    public void setFilterMode(int filterProducts) {
        filterMode = filterProducts;
        if (listAdapter != null && listAdapter.setFilter(filterProducts)) {
            listAdapter.notifyDataChanged();
        }
    }
}
