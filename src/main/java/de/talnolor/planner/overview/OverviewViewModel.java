/*
 * Turns a stream of connection resources into separate LiveData values for the overview screen.
 * observe subscribes to one source at a time. Each non-null resource goes through updateState,
 * which posts the list, the message and the derived flags. It also fires a one-shot error event
 * when an error still carries data.
 */
package de.talnolor.planner.overview;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.Resource;
import de.talnolor.data.ResourceStatus;
import de.talnolor.utils.binding.InitialValueLiveData;
import de.talnolor.utils.binding.OwnedObservable;
import de.talnolor.utils.binding.SingleLiveEvent;

public class OverviewViewModel extends ViewModel {

    /**
     * One-shot event for an error that comes with existing results. The empty-state message covers
     * errors without results.
     */
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    private final MutableLiveData<ConnectionGroups> connections = new MutableLiveData<>();
    private final MutableLiveData<Boolean> contentVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dataAvailable = new MutableLiveData<>();
    private final MutableLiveData<Boolean> notLoading = new MutableLiveData<>();

    /**
     * Starts as true, and nothing in this class changes it.
     */
    private final MutableLiveData<Boolean> refreshEnabled = new InitialValueLiveData<>(true);

    private LiveData<Resource<ConnectionGroups>> observedData;
    private ConnectionDataObserver connectionDataObserver;

    /**
     * The observer is added without a lifecycle owner; the one an earlier call added is removed.
     */
    public void observe(@NonNull LiveData<Resource<ConnectionGroups>> connectionData) {
        if (observedData != null) {
            // Detaches the old observer, so a source replaced by a later call no longer updates
            // this state.
            observedData.removeObserver(connectionDataObserver);
        }
        observedData = connectionData;
        connectionDataObserver = new ConnectionDataObserver(this);
        // observeForever keeps the observer attached until the next call to observe removes it.
        connectionData.observeForever(connectionDataObserver);
    }

    void updateState(Resource<ConnectionGroups> resource) {
        connections.postValue(resource.data);
        loading.postValue(resource.status == ResourceStatus.LOADING);
        message.postValue(resource.message);
        // Worked cases: LOADING with data gives loading true, contentVisible false and
        // dataAvailable true. ERROR with a message and no data gives emptyState true,
        // contentVisible false and dataAvailable false. Any other status with data makes
        // contentVisible, dataAvailable and notLoading true.
        emptyState.postValue(resource.message != null && resource.data == null);
        contentVisible.postValue(resource.status != ResourceStatus.LOADING && resource.data != null);
        dataAvailable.postValue(resource.status != ResourceStatus.ERROR && resource.data != null);
        notLoading.postValue(resource.status != ResourceStatus.LOADING);

        if (resource.status == ResourceStatus.ERROR && resource.data != null) {
            // Raised only when results exist, so the error appears alongside the kept list instead
            // of as the empty state.
            errorMessage.setValue(resource.message);
        }
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public LiveData<Boolean> getEmptyState() {
        return emptyState;
    }

    public LiveData<ConnectionGroups> getConnections() {
        return connections;
    }

    public LiveData<Boolean> getContentVisible() {
        return contentVisible;
    }

    public LiveData<Boolean> getDataAvailable() {
        return dataAvailable;
    }

    public LiveData<Boolean> getNotLoading() {
        return notLoading;
    }

    public OwnedObservable<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> getRefreshEnabled() {
        return refreshEnabled;
    }
}
