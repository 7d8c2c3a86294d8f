package de.talnolor.ui.planner.connectiondetails;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.app.AppContext;
import de.talnolor.data.request.connection.ConnectionProvider;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.ConnectionRequestBase;
import de.talnolor.nav.Screen;

/** Shows the options of the request a provider holds (products, changes, walking and so on). */
public class ConnectionOptionsFragment extends Screen {

    private final ConnectionProvider provider;

    public ConnectionOptionsFragment(AppContext app, Screen parent, ConnectionProvider provider, Object unused) {
        super(app);
        this.provider = provider;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        ConnectionRequest request = (ConnectionRequest) provider.getRequest();
        view.setText(Html.fromHtml(new ConnectionRequestBase(inflater.getContext(), request).getDescription()));
        return view;
    }
}
