/*
 * Holds the start name, target name and formatted time of one connection request, plus a loading
 * flag, as observable values for a screen. updateFromConnection fills all three texts from a
 * single request, and setLoading changes the flag. Every write goes through postValue, so callers
 * may be on any thread, and observers are notified on the main thread.
 */
package de.talnolor.planner.request;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.format.ConnectionFormatter;
import de.talnolor.utils.binding.InitialValueLiveData;

public class RequestViewModel extends ViewModel {

    private final MutableLiveData<String> fromText;
    private final MutableLiveData<String> toText;
    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<String> timeText;

    private final ConnectionFormatter formatter;

    public RequestViewModel(ConnectionFormatter formatter) {
        this.fromText = new MutableLiveData<>();
        this.toText = new MutableLiveData<>();
        this.loading = new InitialValueLiveData<>(true);
        this.timeText = new MutableLiveData<>();

        this.formatter = formatter;
    }

    public void updateFromConnection(@NonNull ConnectionRequest request) {
        // A missing start or target becomes an empty string rather than null, so bound text fields
        // are cleared instead of keeping an old name.
        fromText.postValue(request.getStart() != null ? request.getStart().getName() : "");
        toText.postValue(request.getTarget() != null ? request.getTarget().getName() : "");
        timeText.postValue(formatter.formatConnection(request));
    }

    public LiveData<String> getFromText() {
        return fromText;
    }

    public LiveData<String> getToText() {
        return toText;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getTimeText() {
        return timeText;
    }

    public void setLoading(boolean isLoading) {
        loading.postValue(isLoading);
    }

}
