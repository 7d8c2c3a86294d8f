package de.talnolor.ui.takemethere.viewmodel;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.menu.BottomSheetMenuFragment;
import de.talnolor.nav.Screen;

/**
 * Extension to default EditActions with confirmations and alternative icon menu
 */
public class KidsAppTakeMeThereEditActions extends TakeMeThereEditActions {
    /**
     * Takes the kids model type because CurrentLocationCallback casts editModel to it.
     */
    public KidsAppTakeMeThereEditActions(AppContext app, @NonNull KidsAppTakeMeThereItemEditModel editModel, Screen screen, Screen closeScreen) {
        super(app, editModel, screen, closeScreen);
    }

    /**
     * request a new current location, add the result to the edit model
     */
    public void requestCurrentLocation() {
        // The result goes to setCurrentLocation, not setLocation. An existing location is kept and
        // only the hint flag is updated.
        requestLocation(new CurrentLocationCallback(this));
    }

    /**
     * show an alternative bottom sheet menu for icon modification
     *
     * @param v clicked icon view
     */
    @Override
    public void onIconClick(View v) {
        // IconMenuListener handles only the icon, camera and gallery entries.
        BottomSheetMenuFragment bottomSheetMenu = new BottomSheetMenuFragment(
                R.menu.haf_kidsapp_edit_favorite_image_menu,
                new IconMenuListener(this)
        );

        // The child fragment manager of the host screen is used, with a fixed tag.
        bottomSheetMenu.show(fragment.getChildFragmentManager(), "kidsAppTakeMeThereEditMenu");
    }

    /**
     * ask for cancel confirmation, call runnable on confirm
     *
     * @param runnable to run on confirm
     */
    @Override
    protected void confirmCancel(final Runnable runnable) {
        // A null negative listener just dismisses the dialog. Only "leave" runs the runnable.
        new AlertDialog.Builder(app.getContext())
                .setMessage(R.string.haf_kids_favorite_edit_confirm_cancel)
                .setPositiveButton(R.string.haf_kids_leave, new ConfirmLeaveListener(this, runnable))
                .setNegativeButton(R.string.haf_kids_stay, null)
                .show();
    }

    /**
     * ask for delete confirmation, call runnable on confirm
     *
     * @param runnable to run on confirm
     */
    @Override
    protected void confirmDelete(final Runnable runnable) {
        // The name is wrapped in strong tags before Html.fromHtml, so it shows in bold inside the
        // message.
        new AlertDialog.Builder(app.getContext())
                .setMessage(Html.fromHtml(app.getContext().getString(R.string.haf_kids_favorite_edit_confirm_delete,
                        "<strong>" + editModel.getName() + "</strong>")))
                .setPositiveButton(R.string.haf_delete, new ConfirmDeleteListener(this, runnable))
                .setNegativeButton(R.string.haf_cancel, null)
                .show();
    }
}
