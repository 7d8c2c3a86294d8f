/*
 * Runnable that calls refresh on the mode button each time it runs.
 */
package de.talnolor.maps.view;

class ModeButtonRefresher implements Runnable {
    ModeButtonRefresher(final ModeImageButton button) {
        this.button = button;
    }

    final ModeImageButton button;

    @Override
    public void run() {
        button.refresh();
    }
}
