/*
 * Connects emergency-contact screens to the view model. editContact loads the contact into the
 * edit view model before showing the edit fragment, and deleteContact deletes through that view
 * model and then returns to the parent screen. showImageMenu opens a bottom sheet whose listener
 * feeds the chosen photo back through applyPhoto. The activity field is package-visible so the
 * menu listener can reach the context and the activity.
 */
package de.talnolor.emergencycontact;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.menu.BottomSheetMenuFragment;
import de.talnolor.emergencycontact.edit.ContactEditFragment;
import de.talnolor.emergencycontact.edit.ContactEditViewModel;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.nav.Screen;

/**
 * Starting point for user interaction to edit/view/... a emergency contact.
 */

public class ContactPhotoController {
    @NonNull
    final AppContext activity;

    @NonNull
    private final EmergencyContactViewModel contactRepository;

    public ContactPhotoController(@NonNull AppContext activity, @NonNull EmergencyContactViewModel contactRepository) {
        this.activity = activity;
        this.contactRepository = contactRepository;
    }

    public void editContact(Screen screen, EmergencyContact contact) {
        ContactEditViewModel viewModel = contactRepository.getEditViewModel();
        // The contact is set on the view model before the fragment receives it, so the fragment
        // starts with this contact loaded.
        viewModel.setContact(contact);
        final ContactEditFragment fragment = new ContactEditFragment(activity, screen, this, viewModel);
        activity.getActivity().showScreenWithMode(fragment, screen, 7);
    }

    public void deleteContact(Screen parent) {
        contactRepository.getEditViewModel().deleteContact();
        activity.getActivity().showScreenWithMode(parent, null, 9);
    }

    public void openContact(Screen jCar) {
        activity.getActivity().showScreenWithMode(jCar, null, 9);
    }

    public void showImageMenu(FragmentManager fragmentManager) {
        BottomSheetMenuFragment menuFragment = new BottomSheetMenuFragment(R.menu.haf_emergency_contacts_edit_contact_image_menu, new ContactImageMenuListener(this));
        menuFragment.show(fragmentManager, "editContactIconMenu");
    }

    /**
     * Wraps the bitmap with the activity's resources and stores it in the edit view model; a null
     * image leaves the current photo unchanged.
     */
    void applyPhoto(@Nullable Bitmap image) {
        if (image != null) {
            contactRepository.getEditViewModel().setPhoto(new BitmapDrawable(activity.getContext().getResources(), image));
        }
    }

}
