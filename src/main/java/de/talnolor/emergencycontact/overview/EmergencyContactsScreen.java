/*
 * Shows the stored emergency contacts as a list and opens the contact editor, either for a tapped
 * row or for a new contact. The list follows the contacts live data of the edit model: each change
 * replaces the held list and redraws every row. Each row gets a fresh row model when the adapter
 * asks for one. Row taps and the add button both end in editContact, which passes the contact, or
 * null for a new one, to the photo controller.
 */
package de.talnolor.emergencycontact.overview;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.emergencycontact.ContactPhotoController;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.ui.adapter.base.BaseBindingAdapter;
import de.talnolor.utils.ItemList;
import de.talnolor.utils.ScreenEventListener;

/**
 * The list of emergency contacts; a row opens the contact, the add button a new one.
 */
public class EmergencyContactsScreen extends Screen {
    /**
     * Written with its full package name because this package has a row model with the same simple
     * name.
     */
    private final de.talnolor.emergencycontact.EmergencyContactViewModel model;
    private final ContactPhotoController controller;
    private final ScreenButton addButton;
    private ItemList<EmergencyContact> contacts;
    /**
     * A row model is made anew each time a position is requested, and it reads the contact
     * directly from the list held at that moment.
     */
    private final BaseBindingAdapter adapter = new BaseBindingAdapter(R.layout.haf_emergency_contact_row) {
        @Override
        protected Object getViewModel(int position) {
            return new EmergencyContactViewModel(contacts.getItem(position), EmergencyContactsScreen.this);
        }

        @Override
        public int getItemCount() {
            // Until the live data delivers its first list, the count is 0, so no row asks for a
            // contact from a null list.
            return contacts == null ? 0 : contacts.getCount();
        }
    };

    public EmergencyContactsScreen(AppContext app, Screen caller) {
        super(app);
        model = new de.talnolor.emergencycontact.EmergencyContactViewModel(app.getContext());
        controller = new ContactPhotoController(app, model);
        setTitle(app.getContext().getString(R.string.haf_title_emergency_contacts));
        addButton = new ScreenButton(app.getContext().getString(R.string.haf_emergency_add_contact), ScreenButton.TYPE_ADD, 1);
        addButton(addButton);
        setScreenEventListener(new ScreenEventListener(app, this, caller) {
            @Override
            public void onButtonClick(ScreenButton button, Screen screen) {
                // Buttons other than add go on to the default handling in ScreenEventListener.
                if (button == addButton) {
                    editContact(null);
                } else {
                    super.onButtonClick(button, screen);
                }
            }
        });
    }

    void editContact(@Nullable EmergencyContact contact) {
        controller.editContact(this, contact);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        // With the screen as lifecycle owner, changes arrive only while the screen is active, and
        // the observer is removed when the screen is destroyed.
        model.getEditViewModel().getContacts().observe(this, new Observer<ItemList<EmergencyContact>>() {
            @Override
            public void onChanged(@Nullable ItemList<EmergencyContact> list) {
                contacts = list;
                adapter.notifyDataSetChanged();
            }
        });
        return list;
    }
}
