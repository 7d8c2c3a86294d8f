package de.talnolor.navigation.map;

/**
 * Sets up the pager adapter of the map content and selects the current card.
 */
class PagerSetupTask implements Runnable {
    final NavigateMapContent content;

    PagerSetupTask(NavigateMapContent content) {
        this.content = content;
    }

    @Override
    public void run() {
        // The adapter must exist first, because updateCardSelection returns early without one.
        content.setupPagerAdapter();
        content.updateCardSelection();
    }
}
