/*
 * Splits a stream of Resource<Connection> into four LiveData values for the details screen: the
 * latest connection, a loading flag, a flag that the screen binds to the navigation button, and
 * one-shot error messages. observe registers a forever observer, so results keep arriving
 * independent of any lifecycle. handleResult then posts each field.
 */
package de.talnolor.planner.details;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Resource;
import de.talnolor.data.ResourceStatus;
import de.talnolor.utils.binding.InitialValueLiveData;
import de.talnolor.utils.binding.OwnedObservable;
import de.talnolor.utils.binding.SingleLiveEvent;

public class ConnectionDetailsRepository {

    private final SingleLiveEvent<String> errorMessages = new SingleLiveEvent<>();
    private final MutableLiveData<Connection> connections = new MutableLiveData<>();
    /**
     * Both flags start as false, so observers see a defined value before the first result arrives.
     */
    private final MutableLiveData<Boolean> loading = new InitialValueLiveData<>(false);
    private final MutableLiveData<Boolean> refreshing = new InitialValueLiveData<>(false);

    public void observe(@NonNull LiveData<Resource<Connection>> data) {
        // Each call adds another observer. Calling it twice on the same source therefore handles
        // every result twice.
        data.observeForever(new ConnectionDetailsObserver(this));
    }

    void handleResult(Resource<Connection> result) {
        // A result without data, such as an error, keeps the previously posted connection.
        if (result.data != null) {
            connections.postValue(result.data);
        }
        // postValue delivers on the main thread later, so these values may not be visible yet when
        // handleResult returns.
        loading.postValue(result.status == ResourceStatus.LOADING);
        // True only for a present connection that is not cancelled. For example, a result carrying
        // a cancelled connection gives false, which hides the navigation button bound to this
        // value.
        refreshing.postValue(result.data != null
                && result.data.getProblemState() != TalnolorDataTypes.ProblemState.CANCEL);
        // Non-error results post null, so the error stream also emits a null value on every
        // result.
        errorMessages.postValue(result.status == ResourceStatus.ERROR
                ? result.message
                : null);
    }

    public OwnedObservable<String> getErrorMessages() {
        return errorMessages;
    }

    public LiveData<Connection> getConnections() {
        return connections;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

}
