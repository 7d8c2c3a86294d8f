package de.talnolor.main;

/**
 * Shows the licence texts when the imprint page links to them.
 */
class StationTextProvider implements Runnable {

    final NavigationMenu menu;
    final String licenseText;

    StationTextProvider(NavigationMenu menu, String licenseText) {
        this.menu = menu;
        this.licenseText = licenseText;
    }

    @Override
    public void run() {
        menu.showLicenses(licenseText);
    }
}
