/*
 * Forwards each non-null resource emitted by the observed LiveData to the repository's
 * handleResult. That method splits the resource into the separate connection, loading, refreshing
 * and error streams.
 */
package de.talnolor.planner.details;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.Connection;
import de.talnolor.data.Resource;

class ConnectionDetailsObserver implements Observer<Resource<Connection>> {

    final ConnectionDetailsRepository repository;

    ConnectionDetailsObserver(ConnectionDetailsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onChanged(@Nullable Resource<Connection> resource) {
        // Null emissions are dropped, so handleResult never receives null.
        if (resource != null) repository.handleResult(resource);
    }

}
