/*
 * Emergency help screen. It shows a message with the current location, a progress indicator, and
 * the emergency contacts with SMS and call actions. onCreate builds the view model, wires
 * listeners, binds LiveData and starts a permission request if location permission is missing.
 * Location work follows the lifecycle: onResume and onPause are forwarded to the view model, which
 * starts or cancels location requests there.
 */
package de.talnolor.emergencycontact.gethelp;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.permission.KidsLocationRationaleHandler;
import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.app.permission.PermissionChecker;
import de.talnolor.app.permission.PermissionRequester;
import de.talnolor.emergencycontact.storage.EmergencyContactRepository;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.ui.view.DividerDecoration;
import de.talnolor.utils.DeviceStatus;
import de.talnolor.utils.binding.BindingAdapters;

public class GetHelpActivity extends AppCompatActivity {

	GetHelpViewModel viewModel;
	ContactListAdapter adapter;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.haf_screen_get_help);

		// Status bar colour is set before the toolbar and list are prepared.
		setupStatusBar();

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		adapter = new ContactListAdapter();

		RecyclerView contactList = findViewById(R.id.emergency_contact_list);
		contactList.setAdapter(adapter);
		contactList.addItemDecoration(new DividerDecoration(this, R.drawable.haf_divider));

		// Created directly in onCreate, so each new activity instance gets a fresh view model with
		// no earlier location state.
		viewModel = new GetHelpViewModel(
				new MessageFormatter(this),
				new DeviceStatus(this),
				LocationProviderFactory.getInstance(this),
				EmergencyContactRepository.getInstance(this)
		);

		// Listeners and observers use both adapter and viewModel, so these calls must come after
		// both are created.
		setupListeners();

		observeData();

		showPermissionPrompt();
	}

	private void setupStatusBar() {
		// Colouring the status bar needs API 21 or later. Older devices keep the theme's default
		// bar.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.haf_kidsapp_statusbar_background_get_help));
		}
	}

	private void setupListeners() {
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
		adapter.setItemClickListener(new ContactActionListener(this));
	}

	private void observeData() {
		BindingAdapters.bindCharSequence(this, ((TextView) findViewById(R.id.emergency_text_message)), viewModel.getMessage());
		// The progress view is shown or hidden by the loading flag. FetchDoneObserver receives
		// true once a message is built and false when no location was found.
		BindingAdapters.bindGone((LifecycleOwner) this, findViewById(R.id.progress_emergency_location_update), viewModel.getLoading());
		viewModel.getFetchDone().observe(this, new FetchDoneObserver(this));
		viewModel.getContacts().observe(this, new ContactListObserver(this));
	}


	private void showPermissionPrompt() {
		PermissionChecker checker = new LocationPermissionChecker(getApplicationContext());
		// The request runs only when a location permission is missing. Its result callback is
		// empty, so this screen does not react to the outcome directly.
		if (!checker.hasAllPermissions()) {
			PermissionRequester permissionRequester = new PermissionRequester(
					this,
					new ActivityPermissionRegistry(this),
					checker,
					new KidsLocationRationaleHandler(this),
					new PermissionResultCallback(this)
			);
			permissionRequester.checkPermissions();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume restarts or refreshes the location lookup, and every pause cancels it.
		viewModel.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		viewModel.onPause();
	}

}
