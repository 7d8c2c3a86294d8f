/*
 * Holds the editable state of one emergency contact as LiveData and writes it to the repository.
 * setContact either takes an existing contact for editing or resets the fields for a new one. The
 * fragment and onboarding read and change the name, phone and photo LiveData. saveContact adds or
 * updates depending on whether a stored contact exists. A MediatorLiveData recomputes page
 * completion whenever any of the three inputs changes. The new-contact branch uses setValue, so it
 * must run on the main thread; postValue updates arrive later.
 */
package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.emergencycontact.ContactDrawables;
import de.talnolor.emergencycontact.storage.EmergencyContactRepository;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.planner.kidsapp.onboarding.OnboardingPageCompletion;
import de.talnolor.utils.ItemList;
import de.talnolor.utils.binding.FormattedString;
import de.talnolor.utils.binding.InitialValueLiveData;

public class ContactEditViewModel implements OnboardingPageCompletion {
	@NonNull
	private final EmergencyContactRepository repository;
	@NonNull
	private final ContactDrawables config;
	/**
	 * Null means a new contact is being created. This decides add versus update in saveContact and
	 * whether deleteContact does anything.
	 */
	EmergencyContact storedContact;
	@NonNull
	private final MutableLiveData<FormattedString> titleData = new MutableLiveData<>();
	@NonNull
	final MutableLiveData<String> nameData = new MutableLiveData<>();
	@NonNull
	final MutableLiveData<String> phoneData = new MutableLiveData<>();
	@NonNull
	final MutableLiveData<Drawable> photoData = new MutableLiveData<>();
	/**
	 * Starts false, so delete stays hidden until setContact reports a stored contact.
	 */
	@NonNull
	private final MutableLiveData<Boolean> deleteEnabledData = new InitialValueLiveData<>(false);
	/**
	 * Computed by SaveEnabledLiveData from this view model. UnsavedChangesHandler also reads it to
	 * decide whether leaving needs a warning.
	 */
	@NonNull
	private final LiveData<Boolean> saveEnabledData = new SaveEnabledLiveData(this);
	@NonNull
	private final MediatorLiveData<Boolean> pageInputCompleteData = new MediatorLiveData<>();

	public ContactEditViewModel(@NonNull EmergencyContactRepository repository, @NonNull ContactDrawables config) {
		this.repository = repository;
		this.config = config;
		// With these three inputs as sources, the mediator reacts to any change of name, phone or
		// photo.
		pageInputCompleteData.addSource(nameData, new NameInputObserver(this));
		pageInputCompleteData.addSource(phoneData, new PhoneInputObserver(this));
		pageInputCompleteData.addSource(photoData, new PhotoInputObserver(this));
	}

	final void updateInputComplete() {
		// Complete only when name and phone are non-empty and a photo is set. For example, name
		// "Ann" with phone "" gives false. The value is posted, so observers see it after the main
		// thread handles the post.
		pageInputCompleteData.postValue(isNotBlank(nameData.getValue()) && isNotBlank(phoneData.getValue()) && photoData.getValue() != null);
	}

	public void setContact(@Nullable EmergencyContact emergencyContact) {
		if (emergencyContact != null) {
			// Keeps its own EmergencyContact built from the given one. saveContact later writes
			// the current inputs into this instance.
			this.storedContact = new EmergencyContact(emergencyContact);
			titleData.postValue(new FormattedString(R.string.emergency_title_editscreen_edit));
			nameData.postValue(storedContact.getName());
			phoneData.postValue(storedContact.getPhoneNumber());
			photoData.postValue(storedContact.getPhoto());
			setDeleteEnabled(true);
		} else {
			this.storedContact = null;
			titleData.postValue(new FormattedString(R.string.emergency_title_editscreen_new));
			// For a new contact the fields are set at once to empty strings and the default image.
			// The photo is then non-null, so completion depends only on name and phone.
			nameData.setValue("");
			phoneData.setValue("");
			photoData.setValue(config.getDefaultContactImage());
			setDeleteEnabled(false);
		}
	}

	public LiveData<FormattedString> getTitle() {
		return titleData;
	}

	public void setDeleteEnabled(boolean value) {
		deleteEnabledData.postValue(value);
	}

	@NonNull
	public MutableLiveData<String> getNameInput() {
		return nameData;
	}

	@NonNull
	public MutableLiveData<String> getPhoneInput() {
		return phoneData;
	}

	@NonNull
	public MutableLiveData<Drawable> getPhotoInput() {
		return photoData;
	}

	public void setPhoto(@NonNull Drawable drawable) {
		photoData.postValue(drawable);
	}

	/**
	 * Does nothing for a contact that was never stored.
	 */
	public void deleteContact() {
		if (storedContact != null) {
			repository.deleteContact(storedContact);
		}
	}

	public LiveData<Boolean> getSaveEnabled() {
		return saveEnabledData;
	}

	public LiveData<Boolean> getDeleteEnabled() {
		return deleteEnabledData;
	}

	public LiveData<ItemList<EmergencyContact>> getContacts() {
		return repository.getContacts();
	}

	@NonNull
	@Override
	public LiveData<Boolean> getPageInputComplete() {
		return pageInputCompleteData;
	}

	/**
	 * True only when the repository has a loaded list whose count is strictly above
	 * EMERGENCY_CONTACT_MIN_COUNT (default 0). With the default, one contact is enough; an empty
	 * or not yet loaded list gives false.
	 */
	public boolean hasEnoughContacts() {
		return repository.getContacts().getValue() != null &&
				repository.getContacts().getValue().getCount() > AppSettings.getInstance().getInt("EMERGENCY_CONTACT_MIN_COUNT", 0);
	}

	/**
	 * Without a stored contact, a new one is built from the current inputs and added. Otherwise
	 * the stored instance is overwritten field by field and updated. Inputs that were never set
	 * are passed on as null.
	 */
	public void saveContact() {
		if (storedContact == null) {
			EmergencyContact contact = new EmergencyContact(
					nameData.getValue(),
					phoneData.getValue(),
					photoData.getValue()
			);

			repository.addContact(contact);
		} else {
			storedContact.setName(nameData.getValue());
			storedContact.setPhoneNumber(phoneData.getValue());
			storedContact.setPhoto(photoData.getValue());
			repository.updateContact(storedContact);
		}
	}

	/**
	 * Checks length only, so a string of spaces counts as not blank.
	 */
	private boolean isNotBlank(String str) {
		return str != null && str.length() > 0;
	}
}
