/*
 * Holds the connection being navigated and derives the header text from it through
 * HeaderTextFunction. Both are exposed as LiveData for the screen to observe.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import de.talnolor.data.Connection;
import de.talnolor.utils.binding.FormattedString;

public class NavigateViewModel extends ViewModel {

    final MutableLiveData<Connection> connectionData = new MutableLiveData<>();

    /**
     * The map function runs only while the header LiveData has an active observer.
     */
    private final LiveData<FormattedString> headerText = Transformations.map(connectionData, new HeaderTextFunction(this));

    public void setConnection(@NonNull Connection connection) {
        // postValue hands the value to the main thread, so getValue may still return the previous
        // connection right after this call.
        connectionData.postValue(connection);
    }

    public LiveData<FormattedString> getHeaderText() {
        return headerText;
    }

    public LiveData<Connection> getConnection() {
        return connectionData;
    }

}
