/*
 * Screen for creating or editing one emergency contact. It inflates the edit layout once and binds
 * its name and phone inputs, photo and save and delete buttons to a ContactEditViewModel. Clicks
 * go to small listener classes that call back into this fragment. Back presses go through
 * UnsavedChangesHandler, which reads the view model's save-enabled state to decide whether to warn
 * before leaving.
 */
package de.talnolor.emergencycontact.edit;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.emergencycontact.ContactPhotoController;
import de.talnolor.nav.BaseScreen;
import de.talnolor.nav.Screen;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.utils.AndroidUtils;

public class ContactEditFragment extends BaseScreen {
	/**
	 * Package-private so the handler and listener classes in this package can reach the view model
	 * and root view.
	 */
	ContactEditViewModel viewModel;
	ContactPhotoController contactStore;
	Screen navigator;
	View rootView;
	private ErasableEditText nameInput;
	private ErasableEditText phoneInput;
	private ImageView photoView;
	private Button saveButton;
	private Button deleteButton;
	private ImageView editPhotoView;

	public ContactEditFragment(AppContext appContext, Screen navigator, ContactPhotoController contactStore, ContactEditViewModel viewModel) {
		super(appContext);
		this.navigator = navigator;
		this.contactStore = contactStore;
		this.viewModel = viewModel;

		// The handler gets this screen and the navigator, so it can intercept the back button
		// while saving is enabled and defer to default navigation otherwise.
		setScreenEventListener(new UnsavedChangesHandler(this, navigator));
		setTitle(getContext().getString(R.string.haf_title_emergency_contacts));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is cached, so inflation, view lookups and listener setup happen only on the
		// first call. Later calls reuse the same view objects.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.haf_screen_emergency_contact_edit, container, false);
			photoView = rootView.findViewById(R.id.emergency_contact_image_photo);
			editPhotoView = rootView.findViewById(R.id.emergency_contact_edit_photo);
			nameInput = rootView.findViewById(R.id.emergency_contact_input_name);
			phoneInput = rootView.findViewById(R.id.emergency_contact_input_phonenumber);
			saveButton = rootView.findViewById(R.id.emergency_contact_button_save);
			deleteButton = rootView.findViewById(R.id.emergency_contact_button_delete);

			// Forces the save button visible. Whether it can be pressed is left to the saveEnabled
			// binding below.
			saveButton.setVisibility(View.VISIBLE);
			setupClickListeners();
		}
		// Binding runs on every call, including calls that return the cached rootView.
		bindViewModel();
		return rootView;
	}

	private void bindViewModel() {
		viewModel.getTitle().observe(this, new TitleObserver(this));

		bindText(nameInput, viewModel.getNameInput());
		bindText(phoneInput, viewModel.getPhoneInput());
		bindImage(photoView, viewModel.getPhotoInput());
		bindEnabled(saveButton, viewModel.getSaveEnabled());
		bindVisibility(deleteButton, viewModel.getDeleteEnabled());
	}

	private void setupClickListeners() {
		// Null checks let a layout omit any of these views. The photo and its edit icon each get
		// their own PhotoClickListener.
		if (photoView != null) {
			photoView.setOnClickListener(new PhotoClickListener(this));
		}

		if (editPhotoView != null) {
			editPhotoView.setOnClickListener(new PhotoClickListener(this));
		}

		if (saveButton != null) saveButton.setOnClickListener(new SaveClickListener(this));

		if (deleteButton != null) {
			deleteButton.setOnClickListener(new DeleteClickListener(this));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the soft keyboard whenever the screen pauses, using rootView for the window.
		AndroidUtils.hideKeyboard(getContext(), rootView);
	}

	/**
	 * Inserts the current name input into an HTML message. Only the positive button reaches
	 * DeleteConfirmListener; Cancel has a null listener, so it just closes the dialog.
	 */
	final void showDeleteDialog() {
		new AlertDialog.Builder(getContext())
				.setMessage(Html.fromHtml(getString(R.string.haf_emergency_ask_delete_contact, viewModel.getNameInput().getValue())))
				.setPositiveButton(R.string.haf_delete, new DeleteConfirmListener(this))
				.setNegativeButton(R.string.haf_cancel, null)
				.show();
	}

	/**
	 * Tells the user the given contact may not be deleted. The name goes into an HTML message, and
	 * OK only dismisses the dialog.
	 */
	void showDeleteNotAllowedDialog(String name) {
		new AlertDialog.Builder(getContext())
				.setMessage(Html.fromHtml(getString(R.string.haf_emergency_delete_contact_not_allowed, name)))
				.setPositiveButton(R.string.haf_ok, null)
				.show();
	}
}
