package de.talnolor.maps.view;

import de.talnolor.data.DateTime;
import de.talnolor.main.DataChangeListener;

class HistoricTimeListener implements DataChangeListener {
    HistoricTimeListener(final LiveMapHistoricController controller) {
        this.controller = controller;
    }

    final LiveMapHistoricController controller;

    @Override
    public void onDataChanged(final DateTime value, boolean isDate) {
        // A null value changes nothing.
        if (value == null) return;

        DateTime now = new DateTime();

        // Clamp the chosen time to between one day and one hour ago
        if (value.getMillis() < now.getMillis() - 86400000L) {
            // E.g. a pick from two days ago becomes one day ago, and one from 30 minutes ago
            // becomes one hour ago. The passed object itself is modified.
            value.withMillis(now.getMillis() - 86400000L);
        } else if (value.getMillis() > now.getMillis() - 3600000L) {
            value.withMillis(now.getMillis() - 3600000L);
        }

        synchronized (controller.time) {
            // Updates the shared time object in place. The current speed is kept.
            controller.time.withMillis(value.getMillis());
            controller.listener.setHistoricTime(controller.time, controller.speeds[controller.speedIndex], true);
        }

        controller.updateDateText();
    }
}
