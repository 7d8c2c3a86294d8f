package de.talnolor.app;

/**
 * Handed to the onboarding screen by the activity that shows it.
 */
public class OnboardingCallback {

    final TalnolorBaseApp app;

    OnboardingCallback(TalnolorBaseApp app) {
        this.app = app;
    }
}
