/*
 * Uses the picked item index as speedIndex, reports the new speed to the target and relabels the
 * button. The pending tick keeps its old delay until it reschedules.
 */
package de.talnolor.maps.view;

import android.content.DialogInterface;

class SpeedDialogListener implements DialogInterface.OnClickListener {
    SpeedDialogListener(final LiveMapHistoricController controller) {
        this.controller = controller;
    }

    final LiveMapHistoricController controller;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        controller.speedIndex = which;
        controller.listener.setHistoricTime(controller.time, controller.speeds[controller.speedIndex], true);
        controller.updateSpeedLabel();
    }
}
