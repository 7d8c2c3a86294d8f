/*
 * Onboarding page where the user enters one emergency contact: a name, a phone number and a photo.
 * createView inflates the layout once and caches it, sets the field hints, attaches the photo
 * click and binds the fields to the edit model of the shared EmergencyContactViewModel. The same
 * edit model is the page's completion model. onNext saves the contact, then runs next. The
 * fragment supplies the lifecycle for all bindings and the fragment manager for the photo menu.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.talnolor.android.arriva.R;
import de.talnolor.emergencycontact.ContactPhotoController;
import de.talnolor.emergencycontact.EmergencyContactViewModel;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.utils.binding.BindingAdapters;

public class EmergencyContactOnboardingPage extends OnboardingPage
{
	/**
	 * Package-visible because ContactsObserver reads this model, and PhotoClickListener reads
	 * emergencyContactActions and fragment.
	 */
	final EmergencyContactViewModel emergencyContactViewModel;
	final ContactPhotoController emergencyContactActions;
	final Fragment fragment;
	private View pageView;

	EmergencyContactOnboardingPage(@NonNull Context context, @NonNull Fragment fragment, @NonNull EmergencyContactViewModel emergencyContactViewModel, @NonNull ContactPhotoController emergencyContactActions) {
		super(context);
		this.fragment = fragment;
		this.emergencyContactViewModel = emergencyContactViewModel;
		this.emergencyContactActions = emergencyContactActions;
	}

	@Override
	public OnboardingPageCompletion getPageModel() {
		return emergencyContactViewModel.getEditViewModel();
	}

	@Override
	public View createView(ViewGroup parent) {
		// Caching the view keeps the bindings and the contacts observer from being attached twice
		// if the pager asks for the view again.
		if (pageView == null) {
			pageView = LayoutInflater.from(context).inflate(R.layout.haf_view_kidsapp_onboarding_page_help_contacts, parent, false);
			// Hints are set before bindFields, so the bound inputs already carry them.
			ErasableEditText nameInput = pageView.findViewById(R.id.emergency_contact_input_name);
			nameInput.setEditTextHint(R.string.haf_kids_onboarding_hint_contact_name);
			ErasableEditText phoneInput = pageView.findViewById(R.id.emergency_contact_input_phonenumber);
			phoneInput.setEditTextHint(R.string.haf_kids_onboarding_hint_contact_phone);
			bindPhotoClick();
			bindFields();
		}
		return pageView;
	}

	private void bindFields() {
		BindingAdapters.bindDrawable(fragment, (ImageView) pageView.findViewById(R.id.emergency_contact_image_photo), emergencyContactViewModel.getEditViewModel().getPhotoInput());
		BindingAdapters.bindEditText(fragment, (ErasableEditText) pageView.findViewById(R.id.emergency_contact_input_name), emergencyContactViewModel.getEditViewModel().getNameInput());
		BindingAdapters.bindEditText(fragment, (ErasableEditText) pageView.findViewById(R.id.emergency_contact_input_phonenumber), emergencyContactViewModel.getEditViewModel().getPhoneInput());
		// Whenever the contact list changes, the observer pulls the first stored contact into the
		// editor, but only while the fragment's lifecycle is active.
		emergencyContactViewModel.getEditViewModel().getContacts().observe(fragment, new ContactsObserver(this));
	}

	private void bindPhotoClick() {
		pageView.findViewById(R.id.emergency_contact_photo_container).setOnClickListener(new PhotoClickListener(this));
	}

	@Override
	public void onNext(@NonNull Runnable next) {
		// The save comes before advancing, and next does not depend on the save's outcome.
		emergencyContactViewModel.getEditViewModel().saveContact();
		next.run();
	}
}
