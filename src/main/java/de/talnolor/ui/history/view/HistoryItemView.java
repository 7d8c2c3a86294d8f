/*
 * Base row for all history entries: a swipeable layout that, once bindHistoryItem gets an item,
 * wires the favorite button, the delete and rename buttons, a long-press menu and optional
 * swipe-to-delete. Subclasses inflate their content first, then bind, and override the
 * onDeleteItem hook. Delete visibility follows one rule in the menu and in edit mode: it needs
 * deleteAllowed and swipe turned off. Edit mode swaps the favorite toggle for the delete and
 * rename controls.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.history.ConnectionRequestHistoryItem;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.dialog.DialogStyler;
import de.talnolor.ui.dialog.ConfirmDialog;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.ui.view.HorizontalSwipeLayout;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.ViewUtils;

/**
 * View class for HistoryItems
 * <p>
 * Can display favorite toggle and delete button
 */
public class HistoryItemView extends HorizontalSwipeLayout {
    /**
     * Null until bindHistoryItem; most methods read it and need a bound item.
     */
    protected HistoryItem historyItem;
    protected FavoriteAndDistanceView favoriteView;

    private View deleteButton;
    private View renameButton;
    private boolean deleteAllowed = true;
    /**
     * Read from HISTORY_SWIPE_TO_DELETE_ENABLED in every constructor.
     */
    private boolean swipeEnabled = false;

    public HistoryItemView(Context context) {
        this(context, null);
        loadSwipeSetting();
    }

    public HistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadSwipeSetting();
    }

    public HistoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadSwipeSetting();
    }

    private void loadSwipeSetting() {
        swipeEnabled = AppSettings.getInstance().getBoolean("HISTORY_SWIPE_TO_DELETE_ENABLED", false);
    }

    protected void bindHistoryItem(HistoryItem item) {
        historyItem = item;
        // Views are looked up here, so a subclass must call inflateContent before binding.
        initViews();
        setupSwipe();
    }

    public HistoryItem getHistoryItem() {
        return historyItem;
    }

    protected void inflateContent(int resid) {
        LayoutInflater.from(getContext()).inflate(
                resid,
                this,
                true);

        setClickable(true);
    }

    private void initViews() {
        favoriteView = (FavoriteAndDistanceView) findViewById(R.id.location_compass_favorite);
        if (favoriteView != null) {
            // The favorite button's touch area is enlarged within the favorite view by a dimension
            // resource given in pixels.
            int clickRadiusExtensionPx = getResources().getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension);
            ViewUtils.expandTouchArea(favoriteView.getFavoriteButton(), favoriteView, clickRadiusExtensionPx);
            favoriteView.getFavoriteButton().setOnClickListener(new FavoriteClickListener(this));
            favoriteView.setFavorite(historyItem.isFavorite());
        }
        deleteButton = findViewById(R.id.button_delete_history_item);
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new DeleteClickListener(this));
        }
        renameButton = findViewById(R.id.button_rename_favorite);
        if (renameButton != null) {
            renameButton.setOnClickListener(new RenameClickListener(this));
        }
        setOnLongClickListener(new LongClickListener(this));
        // Each bind ends outside edit mode unless a subclass overrides setEditMode.
        setEditMode(false);
    }

    private void setupSwipe() {
        // A row that may not be deleted never gets a swipe listener.
        if (!swipeEnabled || !deleteAllowed) {
            setSwipeEnabled(false);
        } else {
            setOnSwipeListsner(new SwipeListener(this));
            setSwipeEnabled(true);
        }
    }

    private void showPopupMenu() {
        PopupMenu menu = new PopupMenu(getContext(), this);
        menu.getMenuInflater().inflate(getMenuResId(), menu.getMenu());
        updateMenuItems(menu.getMenu());
        // A menu with no visible entries, for example with aliases off and swipe on, is not shown
        // at all.
        if (menu.getMenu().hasVisibleItems()) {
            menu.setOnMenuItemClickListener(new MenuClickListener(this));
            menu.show();
        }
    }

    protected int getMenuResId() {
        return R.menu.haf_history_item_menu;
    }

    protected void updateMenuItems(Menu menu) {
        MenuItem item = menu.findItem(R.id.button_rename_favorite);
        if (item != null) {
            item.setVisible(isAliasAllowed());
        }
        item = menu.findItem(R.id.button_delete_history_item);
        if (item != null) {
            // Same rule as the delete button in setEditMode.
            item.setVisible(deleteAllowed && !swipeEnabled);
        }
    }

    /**
     * Returns true for the rename and delete ids; any other id returns false so that a subclass
     * can handle it.
     */
    protected boolean onMenuItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.button_rename_favorite) {
            showRenameDialog();
        } else if (item.getItemId() == R.id.button_delete_history_item) {
            showDeleteDialog();
        } else {
            return false;
        }
        return true;
    }

    final void showRenameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        Resources res = getContext().getResources();
        String title = res.getString(R.string.haf_rename_history_item);
        builder.setTitle(title);

        final ErasableEditText editText = new ErasableEditText(getContext());
        editText.setText(historyItem.getAlias());
        // Plain text, with the first letter of each sentence capitalised.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        builder.setView(editText);

        builder.setPositiveButton(res.getString(R.string.haf_accept), new RenameOkListener(this, editText));
        builder.setNegativeButton(res.getString(R.string.haf_cancel), new RenameCancelListener(this));

        (AndroidUtils.useStyledDialogs ? DialogStyler.style(builder, title) : builder.create()).show();
    }

    final void showDeleteDialog() {

        DeleteConfirmListener dcl = new DeleteConfirmListener(this);

        new ConfirmDialog(getContext(), dcl,
                getContext().getResources().getString(R.string.haf_delete_history_item_confirm), 0).show();
    }

    /**
     * Empty here; subclasses override it to remove their entry from the stored favorites or
     * relations.
     */
    protected void onDeleteItem() {
    }

    protected void toggleFavorite(View favoriteButton) {
        // The event depends on the state before the flip: a non-favorite logs "marked", a favorite
        // logs "unmarked". Item types other than the two checked log nothing.
        if (!historyItem.isFavorite()) {
            if (historyItem instanceof ConnectionRequestHistoryItem) {
                Tracker.trackEvent("favorite-connection-marked");
            } else if (historyItem instanceof HistoryEntry) {
                Tracker.trackEvent("favorite-location-marked");
            }
        } else {
            if (historyItem instanceof ConnectionRequestHistoryItem) {
                Tracker.trackEvent("favorite-connection-unmarked");
            } else if (historyItem instanceof HistoryEntry) {
                Tracker.trackEvent("favorite-location-unmarked");
            }
        }
        this.historyItem.setFavorite(!this.historyItem.isFavorite(),
                true);
        // The icon is read back from the item afterwards, so it shows whatever state the item ends
        // in.
        if (favoriteView != null) {
            this.favoriteView.setFavorite(this.historyItem.isFavorite());
        }
    }

    public void clearListeners() {
        if (deleteButton != null) {
            deleteButton.setOnClickListener(null);
        }
        if (renameButton != null) {
            renameButton.setOnClickListener(null);
        }
        setOnLongClickListener(null);
    }

    public void setEditMode(boolean editMode) {
        if (favoriteView != null) {
            this.favoriteView.setShowFavorite(!editMode);
        }
        // The delete button shows only with deleteAllowed true, editMode true and swipe off; every
        // other combination hides it.
        ViewUtils.setVisible(deleteButton, deleteAllowed && editMode && !swipeEnabled);
        ViewUtils.setVisible(renameButton, editMode && isAliasAllowed());
    }

    private boolean isAliasAllowed() {
        return historyItem.supportsAlias()
                && AppSettings.getInstance().getBoolean("HISTORY_ALLOW_ALIASES", false);
    }

    /**
     * With swipe enabled this changes swiping at once. Button visibility only changes on the next
     * setEditMode call, and setupSwipe reads the flag again on the next bind.
     */
    public void setDeleteAllowed(boolean allowed) {
        deleteAllowed = allowed;
        if (swipeEnabled) {
            setSwipeEnabled(allowed);
        }
    }

    /** A long press on the row shows its menu. */
    private static final class LongClickListener implements View.OnLongClickListener {
        private final HistoryItemView view;

        LongClickListener(HistoryItemView view) {
            this.view = view;
        }

        @Override
        public boolean onLongClick(View row) {
            view.showPopupMenu();
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
