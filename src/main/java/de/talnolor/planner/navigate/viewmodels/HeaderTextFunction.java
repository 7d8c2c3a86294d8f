/*
 * Maps each connection set on NavigateViewModel to the screen header, formatted from the header
 * prefix resource and a destination name.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.arch.core.util.Function;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Connection;
import de.talnolor.utils.binding.FormattedString;

class HeaderTextFunction implements Function<Connection, FormattedString> {

    final NavigateViewModel viewModel;

    HeaderTextFunction(NavigateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public FormattedString apply(Connection connection) {
        // Reads the destination from the view model's current connection instead of from the
        // connection argument.
        return new FormattedString(R.string.haf_kids_navigate_header_prefix, viewModel.connectionData.getValue().getDestinationName());
    }
}
