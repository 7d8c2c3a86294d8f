package de.talnolor.app;

/**
 * Handed to the onboarding screen by the activity that shows it; told when onboarding is done.
 */
public class OnboardingCallback {

    final TalnolorBaseApp app;

    OnboardingCallback(TalnolorBaseApp app) {
        this.app = app;
    }

    /**
     * Onboarding is over: the main section takes its place.
     */
    public void onOnboardingDone() {
        app.switchStack(app.getMainStack());
    }
}
