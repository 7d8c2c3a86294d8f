/*
 * Menu listener that MapScreenRunnable registers; on each stack notification it checks, through
 * that runnable's activity host, whether the app has a map screen.
 */
package de.talnolor.app;

/*package*/ class MapScreenLinkListener implements MenuListener {

    final MapScreenRunnable parentRunnable;

    MapScreenLinkListener(MapScreenRunnable runnable) {
        parentRunnable = runnable;
    }

    @Override
    public void notifyStack(String strName, String strKey) {
        if (parentRunnable.activity.app.getMapScreen() != null) {
            "livemap".equals(strName);
            "livemap".equals(strKey);
        }
    }
}
