package de.talnolor.ui.takemethere.viewmodel;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.Toast;

import de.talnolor.android.arriva.R;
import de.talnolor.app.ActivityResultCallback;
import de.talnolor.app.AppContext;
import de.talnolor.app.permission.ContactsPermissionChecker;
import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.nav.Screen;
import de.talnolor.positioning.request.LocationResultCallback;
import de.talnolor.ui.input.InputScreen;
import de.talnolor.ui.takemethere.screen.IconPickerScreen;
import de.talnolor.ui.takemethere.screen.InitialsScreen;
import de.talnolor.utils.EmojiImagePicker;
import de.talnolor.utils.LocationRequest;
import de.talnolor.utils.PhotoShooter;
import de.talnolor.utils.TakeMeThereIconProvider;
import de.talnolor.utils.ViewUtils;

import java.util.List;

/**
 * Actions for Edit View in TakeMeThereScreen, bound to the current model
 */
public class TakeMeThereEditActions {
    private final Screen callbackScreen;
    @NonNull
    protected final TakeMeThereItemEditModel editModel;
    @NonNull
    protected final AppContext app;
    @NonNull
    protected final Screen fragment;
    private final LocationPermissionChecker locationPermissionChecker;
    private final ContactsPermissionChecker contactsPermissionChecker;
    /**
     * Created once per actions instance. Camera results come back through PhotoResultListener.
     */
    private PhotoShooter pickerCamera;

    /**
     * Enabling logic for various view events and button clicks.
     *
     * @param app           current app context
     * @param editModel     favorite edit model
     * @param fragment      fragment to show dialogs and run callbacks in, normally the host fragments
     * @param callbackScreen will be opened when closing the edit view
     */
    public TakeMeThereEditActions(@NonNull AppContext app, @NonNull TakeMeThereItemEditModel editModel, @NonNull Screen fragment, Screen callbackScreen) {
        this.app = app;
        this.fragment = fragment;
        this.callbackScreen = callbackScreen;
        this.editModel = editModel;
        locationPermissionChecker = new LocationPermissionChecker(app.getContext());
        contactsPermissionChecker = new ContactsPermissionChecker(app.getContext());

        // The same mask resource is given to the gallery picker in pickFromGallery.
        Drawable vectorDrawable = ContextCompat.getDrawable(app.getContext(), R.drawable.haf_emoji_mask);
        this.pickerCamera = new PhotoShooter(app.getActivity(), new PhotoResultListener(this), vectorDrawable);
    }

    /**
     * Hide this view (and parent) and show the callback screen
     */
    public void closeEditor() {
        app.getActivity().showScreenWithMode(callbackScreen, null, 9);
    }

    /**
     * Show the location selection screen after the user did click on the edit field
     *
     * @param view selected
     */
    public void onLocationClick(View view) {
        InputScreen inputScreen = new InputScreen(app, fragment, new LocationInputCallback(this), 0);
        // The base model never returns null here, so the field is always prefilled, with "" when
        // no location is set.
        if (editModel.getLocationName() != null) {
            inputScreen.setInputText(editModel.getLocationName(), true);
        }
        app.getActivity().showScreenWithMode(inputScreen, fragment, 7);
    }

    /**
     * the selected current location callback
     *
     * @param view button clicked
     */
    public void onCurrentLocationClick(View view) {
        requestLocation(new RequestedLocationCallback(this));
    }

    /**
     * Use {@link LocationRequest} to find the current location if the location permission is granted,
     * otherwise show a permission hint.
     *
     * @param callback react on the location, can be setLocation or another {@link LocationResultCallback}
     */
    protected void requestLocation(LocationResultCallback callback) {

        // check permission
        if (locationPermissionChecker.hasAllPermissions()) {
            // run location request
            LocationRequest request = new LocationRequest(app.getActivity(), null, null, callback, 0);
            // Runs only with location permission. Without it, the user only gets a snackbar and no
            // permission is requested here.
            request.start();
        } else {
            // otherwise, hint the user to allow location access
            showPermissionSnackbar(R.string.haf_permission_location_snackbar,
                    R.string.haf_permission_location_snackbar_action);
        }
    }

    /**
     * show a snackbar to hint the user that he should manually allow location/contacts access to use some edit features
     *
     * @param message action description for user
     * @param title   action description for button
     */
    private void showPermissionSnackbar(int message, int title) {
        ViewUtils.makeSnackbar(this.fragment.getView(), message, 0)
                .setAction(title, new AppSettingsClickListener(this)).show();
    }

    /**
     * check if favorite data is complete, run a second confirmation if needed.
     * Will just close the editor on success.
     */
    public void onSaveClick(View view) {
        // An IllegalArgumentException while saving shows a toast and still closes the editor.
        // Other exceptions propagate.
        try {
            saveEdit();
        } catch (IllegalArgumentException e) {
            Toast.makeText(this.app.getContext(), app.getContext().getString(R.string.haf_takemethere_saving_error), Toast.LENGTH_SHORT).show();
            closeEditor();
        }
    }

    /**
     * Check if favorite is complete and save it into FavoriteManager if possible. "Possible" includes
     * checking with the user if needed, for example if the favorite name exists but originalName is different.
     */
    private void saveEdit() {

        // The order matters: completeness comes first because isNameTaken needs a non-null name,
        // and the name check comes before any save.
        if (!editModel.isInputComplete()) { // check for some parameters being not set

            // error state, enable the input check mode
            editModel.setCheckInputMode(true);

        } else if (editModel.isNameTaken()) { // name is no unique, check with user

            // confirmation to override name, call another Favorite save if given
            confirmNameExists(new SaveAfterNameConflictRunnable(this));

        } else {

            // everything ok, just save the name
            editModel.saveFavorite(editModel.getSavedName());
            // Saving under savedName removes nothing, since the name passed equals savedName. A
            // new favorite has a null savedName and is added.
            closeEditor();

        }
    }

    /**
     * Show a system intent, lets the user pick an contact. The result will be used as favorite icon
     */
    public void pickContact() {
        // The contact picker starts only with contacts permission. Its result arrives in
        // ContactPickResultCallback.
        if (contactsPermissionChecker.hasAllPermissions()) {
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startIntentForResult(contactPickerIntent, 555,
                    new ContactPickResultCallback(this));
        } else {
            showPermissionSnackbar(R.string.haf_permission_contacts_snackbar,
                    R.string.haf_permission_contacts_snackbar_action);
        }
    }

    /**
     * Remove the edited item from FavoriteManager and close the edit view
     * May be called after the "delete" button was clicked in edit view.
     *
     * @param view clicked view
     */
    public void onDeleteClick(View view) {
        // Only a favorite known as stored can be deleted. Otherwise the click does nothing.
        if (editModel.getSavedName() != null) {
            // do only delete this favorite if we know that its hinted to exist (if it was loaded)
            confirmDelete(new DeleteFavoriteRunnable(this));
        }
    }

    /**
     * Show a menu with various options for the favorite icon.<br/>
     * Auto-starts the single menu item, if it is the only item to show.
     *
     * @param view clicked view
     */
    public void onIconClick(View view) {

        // Build popup menu
        PopupMenu popupMenu = new PopupMenu(this.app.getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.haf_takemethere_icon_edit, popupMenu.getMenu());

        PopupMenu.OnMenuItemClickListener listener = new IconMenuItemListener(this);
        popupMenu.setOnMenuItemClickListener(listener);

        // if the menu has only one menu item, simply run that item. Otherwise, let the user decide.
        if (popupMenu.getMenu().size() == 1) {
            listener.onMenuItemClick(popupMenu.getMenu().getItem(0));
        } else {
            popupMenu.show();
        }
    }

    /**
     * starts the icon picker screen
     */
    void chooseIcon() {
        // The picker gets the saved image path, not the unsaved current one.
        IconPickerScreen iconPickerScreen = new IconPickerScreen(app, fragment, editModel.getSavedImagePath());
        iconPickerScreen.setListener(new IconPickerResultListener(this));
        app.getActivity().showScreenWithMode(iconPickerScreen, fragment, 7);
    }

    /**
     * starts the camera to take some icon photo
     */
    void takePhoto() {
        pickerCamera.launchCameraSafely();
    }

    /**
     * starts the gallery to pick an existing photo as icon
     */
    void pickFromGallery() {
        new EmojiImagePicker(app.getActivity(), new PhotoResultListener(this)).setMask(R.drawable.haf_emoji_mask).start();
    }

    private void startIntentForResult(Intent intent, int requestID, ActivityResultCallback callback) {
        // Starts the intent only if some activity can handle it. Otherwise nothing happens.
        List<ResolveInfo> resolvedIntentActivities = app.getContext().getPackageManager().queryIntentActivities(intent, 0);
        if (!resolvedIntentActivities.isEmpty()) {
            // The callback is set before the activity starts, so it is in place when the result
            // arrives.
            app.getActivity().addActivityResultListener(callback);
            app.getActivity().startActivityForResult(intent, requestID);
        }
    }

    /**
     * shows the edit dialog for TakeMeThere Initials, uses the initials editor based on input on create
     */
    void editInitials() {
        String init = editModel.getInitials();
        // Computed initials only prefill the dialog. The model changes only when
        // InitialsResultListener reports a result.
        if ((init == null || init.length() == 0) && editModel.getName() != null) {
            // use provider to compute initials if field is still empty and fill into dialog, don't store
            init = TakeMeThereIconProvider.getShortInitials(editModel.getName());
        }

        InitialsScreen initialsScreen = new InitialsScreen(app, fragment, init);
        initialsScreen.setListener(new InitialsResultListener(this));
        app.getActivity().showScreenWithMode(initialsScreen, fragment, 7);
    }

    /**
     * cancel the current edit. Might ask for confirmation if there where any changes
     */
    public void onCancelClick() {
        // Also true for a new favorite that was incomplete at construction.
        if (editModel.isChanged()) {
            confirmCancel(new CancelEditRunnable(this));
        } else {
            closeEditor();
        }
    }

    /**
     * Run on confirmation message to replace the favorite in the FavoriteManager
     *
     * @param onConfirm called on confirmation
     */
    protected void confirmNameExists(final Runnable onConfirm) {
        showConfirmDialog(onConfirm, app.getContext()
                .getString(R.string.haf_takemethere_edit_name_exists, editModel.getName()));
    }

    /**
     * Run on confirmation message to really cancel the current changes
     *
     * @param onConfirm called on confirmation
     */
    protected void confirmCancel(final Runnable onConfirm) {
        showConfirmDialog(onConfirm, app.getContext().getString(R.string.haf_takemethere_edit_confirm_cancel));
    }

    /**
     * Run on confirmation message to really remove the current favorite in FavoriteManager.
     *
     * @param onConfirm called on confirmation
     */
    protected void confirmDelete(final Runnable onConfirm) {
        showConfirmDialog(onConfirm, app.getContext().getString(R.string.haf_takemethere_edit_confirm_delete));
    }

    private void showConfirmDialog(final Runnable onConfirm, String message) {
        // A null negative listener just dismisses the dialog. Only "yes" runs onConfirm.
        new AlertDialog.Builder(this.app.getContext())
                .setMessage(message)
                .setPositiveButton(R.string.haf_yes, new ConfirmDialogListener(this, onConfirm))
                .setNegativeButton(R.string.haf_no, null)
                .show();
    }

    /**
     * setup favorite icon as a selfie bitmap (after the user has taken one, f.e., via camera)
     *
     * @param returnedBitmap the captured selfie
     */
    void setBitmap(@Nullable Bitmap returnedBitmap) {
        // A null bitmap is ignored and the current icon stays.
        if (returnedBitmap != null) {
            editModel.setBitmap(returnedBitmap);
        }
    }
}
