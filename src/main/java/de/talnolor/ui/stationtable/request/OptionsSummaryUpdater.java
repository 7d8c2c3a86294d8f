/*
 * Posted by postOptionsUpdate. It builds a summary of the request's options and shows it either in
 * the complex options button or in the option description view, and it keeps the toggle button's
 * checked state in line with whether the summary would be visible.
 */
package de.talnolor.ui.stationtable.request;

import android.view.View;

import de.talnolor.app.AppSettings;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.RouteDescription;

class OptionsSummaryUpdater implements Runnable {

    final StationTableRequestFragment fragment;

    OptionsSummaryUpdater(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RouteDescription description = new RouteDescription(fragment.getContext(), fragment.request);
        // In complex mode the summary lives in the button, and the separate description view is
        // always hidden.
        if (AppSettings.getInstance().getBoolean("REQUEST_OPTION_BUTTON_AS_COMPLEX", false)) {
            CharSequence descriptionText = OptionDescriptionView.getDescriptionText(description, fragment.getContext().getResources());
            fragment.optionsComplexButton.setSummaryText(descriptionText);
            fragment.optionDescription.setVisibility(View.GONE);
        } else {
            int descriptionVisibility = OptionDescriptionView.getDescriptionVisibility(description);
            fragment.optionDescription.setDescriptionText(OptionDescriptionView.getDescriptionText(description, fragment.getContext().getResources()));
            // The description is hidden whenever options descriptions are switched off, except in
            // direction-options mode, where the summary's own visibility decides.
            if (!AppSettings.getInstance().showOptionsDescription() && !AppSettings.getInstance().isDirectionOptions()) {
                fragment.optionDescription.setVisibility(View.GONE);
            } else {
                fragment.optionDescription.setVisibility(descriptionVisibility);
            }
            // The toggle follows the summary's visibility even when the settings above hid the
            // view. For example, with descriptions off but a VISIBLE summary, the toggle is still
            // checked. Without a toggle button nothing changes.
            if (fragment.optionsToggleButton != null && descriptionVisibility == View.VISIBLE) {
                fragment.optionsToggleButton.setChecked(true);
            } else if (fragment.optionsToggleButton != null) {
                fragment.optionsToggleButton.setChecked(false);
            }
        }
    }
}
