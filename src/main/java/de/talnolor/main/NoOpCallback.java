/*
 * Callback whose onComplete does nothing, holding a TalnolorApp reference from construction.
 */
package de.talnolor.main;

import de.talnolor.common.Callback;

class NoOpCallback implements Callback {
    final TalnolorApp app;

    NoOpCallback(TalnolorApp app) {
        this.app = app;
    }

    @Override
    public void onComplete() {
    }
}
