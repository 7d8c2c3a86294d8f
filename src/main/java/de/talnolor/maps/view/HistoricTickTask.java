/*
 * Timer task for one replay tick. It moves the controller's shared replay time on by the elapsed
 * wall time times the current speed. It then schedules the next tick, unless replay time has
 * passed now, in which case it resets the controller.
 */
package de.talnolor.maps.view;

import java.util.TimerTask;

class HistoricTickTask extends TimerTask {
    HistoricTickTask(final LiveMapHistoricController controller) {
        this.controller = controller;
    }

    final LiveMapHistoricController controller;

    @Override
    public void run() {
        final long currentMillis = System.currentTimeMillis();

        // The first tick after a reset only records its start time.
        if (controller.lastTickMillis > 0) {
            synchronized (controller.time) {
                final long tickDelta = currentMillis - controller.lastTickMillis;
                // Example: 500 ms elapsed at speed 8 adds 4000 ms.
                controller.time.withMillis(controller.time.getMillis() + tickDelta * controller.speeds[controller.speedIndex]);
                controller.listener.setHistoricTime(controller.time, controller.speeds[controller.speedIndex], false);

                if (controller.time.getMillis() > System.currentTimeMillis()) {
                    controller.container.post(new ResetStateRunnable(this));
                    return;
                }
            }

            controller.dateTimeText.post(new UpdateDateRunnable(this));
        }

        controller.lastTickMillis = currentMillis;

        controller.scheduleTick();
    }
}
