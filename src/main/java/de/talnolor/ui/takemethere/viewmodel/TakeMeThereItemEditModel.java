package de.talnolor.ui.takemethere.viewmodel;

import android.databinding.BaseObservable;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.Location;
import de.talnolor.data.takemethere.FavoriteManager;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.utils.TakeMeThereIconProvider;

/**
 * View Model for Edit View, provides data binding to the model, mappings and mapping logic to the View.
 */
public class TakeMeThereItemEditModel extends BaseObservable {
    @NonNull
    protected final TakeMeThereItem favorite;
    @NonNull
    protected final TakeMeThereIconProvider iconHelper;
    /**
     * savedName is non-null exactly while this model knows the favorite as stored. It drives
     * delete availability and the name-taken check.
     */
    @Nullable
    private String savedName, savedImagePath; // for checking if delete button should be available
    private boolean inputChanged; // for checking if cancel should be asked for confirmation
    private boolean checkInputMode; // if this mode is active, the inputs are checked for completeness
    private boolean hidden;

    /**
     * @param favorite     the current favorite
     * @param iconProvider a provider for initials- or icon-based icons
     */
    TakeMeThereItemEditModel(@NonNull TakeMeThereItem favorite, @NonNull TakeMeThereIconProvider iconProvider) {
        // The setters write straight into this favorite object, so it holds the edits before any
        // save.
        this.favorite = favorite;
        this.iconHelper = iconProvider;

        // store the saved values if the favorite is already known to the FavoriteManager
        if (FavoriteManager.getInstance().get(favorite.getName()) != null) {
            savedName = favorite.getName();
            savedImagePath = favorite.getImagePath();
        }

        // check the initial completeness of input
        inputChanged = !isInputComplete(); // "not all required inputs filled"
    }

    /**
     * get the name that was saved in FavoriteManager, used for name changes.
     */
    @Nullable
    String getSavedName() {
        return savedName;
    }

    /**
     * get the imagePath that was saved in FavoriteManager, used for icon changes.
     */
    @Nullable
    String getSavedImagePath() {
        return savedImagePath;
    }

    /**
     * get favorite name from the model
     */
    public String getName() {
        return favorite.getName();
    }

    /**
     * get favorite initials from the model
     */
    public String getInitials() {
        return favorite.getInitials();
    }

    /**
     * get the location title from the model
     */
    public String getLocationName() {
        // Returns "" instead of null when no location is set.
        return favorite.getLocation() == null ? "" : favorite.getLocation().getName();
    }

    /**
     * get favorite icon from the model; none while no icon, photo or initials are chosen, which
     * {@link #isInputComplete()} asks for
     */
    public Drawable getIcon() {
        boolean chosen = favorite.getImagePath() != null || favorite.getBitmap() != null || favorite.getInitials() != null;
        return chosen ? iconHelper.getDrawable(favorite) : null;
    }

    /**
     * set flag to "this model has changes", which may result in
     * the user being asked "if leaving without save".
     */
    public void setChanged() {
        // inputChanged is never reset to false in this class. Once set, cancel always asks for
        // confirmation.
        inputChanged = true;
        notifyPropertyChanged(14);
        notifyPropertyChanged(20);
        notifyPropertyChanged(35);
    }

    /**
     * check if this favorite is available in FavoriteManager to enable/disable the delete button
     */
    public boolean isDeleteAvailable() {
        // Also becomes true after saveFavorite, which sets savedName.
        return savedName != null;
    }

    /**
     * check if the user did some changes to decide if cancel should be asked for confirmation
     */
    public boolean isChanged() {
        return inputChanged;
    }

    /**
     * check if this mode is active, the inputs are checked for completeness. Used to show error fields.
     */
    public boolean isCheckInputMode() {
        return checkInputMode;
    }

    /**
     * set if this mode is active, the inputs are checked for completeness. Used to show error fields.
     */
    void setCheckInputMode(boolean checkInputMode) {
        this.checkInputMode = checkInputMode;
        notifyPropertyChanged(17);
    }

    /**
     * check if the favorite is completely filled and we can store it
     *
     * @return true if input is complete
     */
    public boolean isInputComplete() {
        // Complete means a location, a non-empty name and at least one icon source. Empty initials
        // count, since only null is checked.
        return favorite.getLocation() != null && favorite.getName() != null && favorite.getName().length() > 0 &&
                (favorite.getImagePath() != null || favorite.getBitmap() != null || favorite.getInitials() != null);
    }

    /**
     * setup a new iconPath and handles some side-effects for that.<br>
     * Example: Name will be set to iconID if it was empty before. That updates the UI.
     *
     * @param iconPath the icon id
     */
    void applyIconPath(@NonNull String iconPath) {
        // The name follows the icon only while no bitmap is set and the name is empty or still
        // equals the current icon's text. A typed name is kept; a name taken from the old icon is
        // replaced by the new icon's text.
        boolean nameNull = favorite.getBitmap() == null
                && (favorite.getName() == null
                || favorite.getName().length() <= 0
                || favorite.getName().equals(iconHelper.getIconText(favorite.getImagePath())));

        // set to path if no new bitmap exists and if name is empty OR if name matches the previously selected icon
        if (nameNull) {
            // forceNotify is true because no EditText event carries this name to the UI.
            setName(iconHelper.getIconText(iconPath), true);
        }

        // actually set the path
        setImagePath(iconPath);
    }

    /**
     * setup a new iconPath and use this as new favorite icon<br>
     * May reset other icon sources (bitmap, initials) for that.
     *
     * @param iconPath the icon id
     */
    void setImagePath(@NonNull String iconPath) {
        // The three icon sources exclude each other: a new path clears the bitmap and the
        // initials. An equal path changes nothing.
        if (!iconPath.equals(favorite.getImagePath())) {
            favorite.setImagePath(iconPath); // overwrite existing path
            favorite.setBitmap((Bitmap) null); // remove existing bitmap
            favorite.setInitials(null); // remove initials

            setChanged();
            notifyPropertyChanged(31);
        }
    }

    /**
     * setup a new icon bitmap and use this as new favorite icon<br>
     * May reset other icon sources (path, initials) for that.
     *
     * @param bitmap as icon
     */
    void setBitmap(@NonNull Bitmap bitmap) {
        // A new bitmap clears the path and the initials.
        if (!bitmap.equals(favorite.getBitmap())) {
            favorite.setBitmap(bitmap);

            favorite.setImagePath((String) null);
            favorite.setInitials(null); // remove initials

            setChanged();
            notifyPropertyChanged(31);
        }
    }

    /**
     * set new initials and use them for the favorite icon<br>
     * This update the UI
     *
     * @param initials as new favorite initials
     */
    void setInitials(@NonNull String initials) {
        // New initials clear the bitmap and the path. An empty string still counts as an icon
        // source in isInputComplete.
        if (!initials.equals(favorite.getInitials())) {
            favorite.setInitials(initials);
            favorite.setBitmap((Bitmap) null); // remove existing bitmap
            favorite.setImagePath((String) null); // remove image path

            setChanged();
            notifyPropertyChanged(31);
        }
    }

    /**
     * setup a new location<br>
     * This updates the location title the UI.
     *
     * @param location the new location
     */
    void setLocation(@NonNull Location location) {
        // Only a different location marks the model as changed.
        if (!location.equals(favorite.getLocation())) {
            favorite.setLocation(location);

            setChanged();
            notifyPropertyChanged(43);
        }
    }

    /**
     * Called by TextWatcher on EditText change.<br>
     * Uses new value as new name.
     *
     * @param s new text value
     */
    public void onNameChanged(CharSequence s, int start, int before, int count) {
        // Text events that arrive while another screen is shown are ignored.
        if (!hidden) { // avoid reactions on values on other, hidden screens
            setName(s == null ? "" : s.toString());
        }
    }

    /**
     * Set a new favorite name<br>
     * UI update is always set changed notified if needed, but property notify UI update only if forceNotify was set true.
     *
     * @param name        new name value
     * @param forceNotify force notify the ui or leave this to EditText listener
     */
    public void setName(String name, boolean forceNotify) {
        // The name must be non-null. A favorite whose name is null is always updated.
        if (!name.equals(favorite.getName())) {
            favorite.setName(name);

            setChanged();
            if (forceNotify) {
                // Typed names skip this notify because the EditText already shows them.
                notifyPropertyChanged(54);
            }
        }
    }

    /**
     * Set a new favorite name<br>
     * May notify the ui or leave this to EditText listener
     *
     * @param name new name value
     */
    public void setName(String name) {
        setName(name, false);
    }

    /**
     * Signals that the screen to be shown was changed. Used to prevent reactions for the edit model. 
     */
    public void onHide() {
        hidden = true;
    }

    /**
     * Signals that the edit model screen is shown now, notify the ui to refresh bindings<br>
     * This may restore reactions for the edit model and makes it possible to setup some values from the current screen.
     */
    public void onShow() {
        hidden = false;
        // Rebinds the name so a value set while hidden, for example by applyIconPath, appears in
        // the field.
        notifyPropertyChanged(54);
    }

    /**
     * check if a favorite with equal name already exists in the FavoriteManager and was not initially loaded with this dialog.
     */
    protected boolean isNameTaken() {
        // The name must be non-null here; saveEdit checks isInputComplete first. The favorite's
        // own saved name never counts as taken.
        return !favorite.getName().equals(savedName) && FavoriteManager.getInstance().get(favorite.getName()) != null;
    }

    /**
     * store the favorite using FavoriteManager (or update)<br>
     * It will call remove before (if necessary and name can be found) and store the favorite with the new name.<br>
     * Notice that {@link #isNameTaken} must be checked earlier before calling this, to allow the user to confirm if override was requested.
     *
     * @param originalName the name to store the favorite under (or null)
     */
    protected void saveFavorite(@Nullable String originalName) {
        // if we rename the favorite, and we have seen that the favorite is stored, remove the old favorite first
        if (savedName != null && !savedName.equals(originalName)) {
            // On a rename the old entry is removed first. Example: stored as "A" and saved under
            // "B", so "A" is dropped before "B" is written.
            FavoriteManager.getInstance().remove(savedName);
        }

        // store the favorite with the given name that will override anything that exists with that name
        if (originalName != null) {
            // A non-null name stores under that name. Null means this favorite was never stored,
            // so it is added.
            FavoriteManager.getInstance().put(originalName, favorite);
        } else {
            FavoriteManager.getInstance().add(favorite);
        }

        // update the savedName and savedPath
        savedName = favorite.getName();
        // From here on, delete and the name-taken check refer to the name just saved.
        savedImagePath = favorite.getImagePath();
    }
}
