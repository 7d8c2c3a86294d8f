/*
 * Builds the help message for the get-help screen from the device location and battery level. On
 * resume it reuses a recent last-known location or starts a new request. Results pass through
 * onLocationReceived, which either posts a no-location message or hands formatting to a single
 * background thread. The activity observes loading, messageText and fetchDone, all set by
 * postValue. onPause cancels any request and stops the executor.
 */
package de.talnolor.emergencycontact.gethelp;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.DateTime;
import de.talnolor.emergencycontact.storage.EmergencyContactRepository;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.location.CurrentLocation;
import de.talnolor.location.DataStore;
import de.talnolor.location.request.LocationRequest;
import de.talnolor.utils.DeviceStatus;
import de.talnolor.utils.ItemList;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class GetHelpViewModel {
	/**
	 * A cached location older than two minutes is treated as stale and requested again.
	 */
	private static final long LOCATION_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(2);
	/**
	 * Timeout given to each new LocationRequest.
	 */
	private static final long REQUEST_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15);
	final MutableLiveData<CharSequence> messageText = new MutableLiveData<>();
	final MutableLiveData<Boolean> loading = new MutableLiveData<>();
	final MutableLiveData<Boolean> fetchDone = new MutableLiveData<>();
	final MessageFormatter messageFormatter;
	final DeviceStatus deviceStatus;
	final DataStore locationService;
	private final EmergencyContactRepository contactStorage;
	private LocationRequest locationRequest;
	/**
	 * Registration id from register(). It is needed to unregister when a result arrives or the
	 * screen pauses.
	 */
	int requestId;
	/**
	 * Created on the first fetch and discarded on pause, so a new one is made after the next
	 * resume.
	 */
	private ExecutorService executor;


	public GetHelpViewModel(@NonNull MessageFormatter messageFormatter,
							@NonNull DeviceStatus deviceStatus,
							@NonNull DataStore locationService,
							@NonNull EmergencyContactRepository contactStorage) {
		this.messageFormatter = messageFormatter;
		this.deviceStatus = deviceStatus;
		this.locationService = locationService;
		this.contactStorage = contactStorage;
	}

	/**
	 * Null stands for an error or timeout: the message says no location is available and fetchDone
	 * becomes false.
	 */
	final void onLocationReceived(@Nullable CurrentLocation currentLocation) {
		if (currentLocation == null) {
			messageText.postValue(messageFormatter.getNoLocationMessage());
			fetchDone.postValue(false);
		} else {
			fetchLocation(currentLocation);
		}
	}

	/**
	 * Formatting runs on the single worker thread. Tasks therefore run one at a time, in the order
	 * submitted.
	 */
	private void fetchLocation(CurrentLocation currentLocation) {
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
		executor.execute(new LocationFetchTask(this, currentLocation));
	}

	public void onResume() {
		// Cancels any request left over from an earlier resume before deciding again.
		if (locationRequest != null) {
			locationService.cancelRequest(locationRequest);
		}

		// With no last location a request is always needed. Otherwise the age of the location
		// decides.
		if (locationService.getLastLocation() == null) {
			startLocationRequest();
		} else {
			refreshIfStale();
		}
	}

	private void startLocationRequest() {
		messageText.postValue(messageFormatter.getUpdatingMessage());
		loading.postValue(true);

		locationRequest = new LocationRequest(new LocationCallback(this));
		locationRequest.setTimeout(REQUEST_TIMEOUT_MS);

		// register is called before requestLocation, and requestId is overwritten for each new
		// request.
		requestId = locationService.register();
		locationService.requestLocation(locationRequest);
	}

	private void refreshIfStale() {
		long locationTimestamp = locationService.getLastLocation().getTimestamp().getMillis();
		long ageMillis = new DateTime().getMillis() - locationTimestamp;
		// Example: a fix taken 90 000 ms ago is under the 120 000 ms limit, so it is reused and
		// loading turns off at once. A fix 150 000 ms old triggers a new request.
		if (ageMillis > LOCATION_TIMEOUT_MS) {
			startLocationRequest();
		} else {
			loading.postValue(false);
			onLocationReceived(locationService.getLastLocation());
		}
	}

	/**
	 * Cancels the pending request and drops its registration. Clearing locationRequest keeps the
	 * next resume from cancelling it again.
	 */
	public void onPause() {
		if (locationRequest != null) {
			locationService.cancelRequest(locationRequest);
			locationService.unregister(requestId);
			locationRequest = null;
		}
		if (executor != null) {
			// shutdownNow drops queued format tasks. A task that is already running may still post
			// its message.
			executor.shutdownNow();
			executor = null;
		}
	}

	public LiveData<CharSequence> getMessage() {
		return messageText;
	}

	public LiveData<ItemList<EmergencyContact>> getContacts() {
		return contactStorage.getContacts();
	}

	public LiveData<Boolean> getLoading() {
		return loading;
	}

	public LiveData<Boolean> getFetchDone() {
		return fetchDone;
	}
}
