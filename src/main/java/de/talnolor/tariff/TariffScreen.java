package de.talnolor.tariff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionOverview;
import de.talnolor.data.Location;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.nav.Screen;
import de.talnolor.ui.location.view.LocationHeadlineView;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ViewUtils;

/**
 * Shows tariffs either for a connection, with its connection header, or for a location, with its
 * location headline. Each public constructor sets only one of the two.
 */
public class TariffScreen extends Screen {

    private ViewGroup rootView;
    private Connection connection;
    private ConnectionRequest connectionRequest;
    private Location location;

    /**
     * Constructs a tariff overview screen for a connection
     *
     * @param app               The AppContext to provide services against
     * @param parent            The previous screen
     * @param connection        The connection to display tariffs for
     * @param connectionRequest The connection request to render the connection information
     */
    public TariffScreen(AppContext app, Screen parent, Connection connection, ConnectionRequest connectionRequest) {
        this(app, parent);
        this.connection = connection;
        this.connectionRequest = connectionRequest;
    }

    /**
     * Constructs a tariff overview for a location
     *
     * @param app      The AppContext to provide services against
     * @param parent   The previous screen
     * @param location The location to show the tariffs for
     */
    public TariffScreen(AppContext app, Screen parent, Location location) {
        this(app, parent);
        this.location = location;
    }

    /**
     * Shared setup for both public constructors: registers the listener whose back button returns
     * to parent, and sets the title.
     */
    private TariffScreen(AppContext app, Screen parent) {
        super(app);
        this.setScreenEventListener(new TariffScreenListener(this, parent));
        this.setTitle(app.getContext().getResources().getString(R.string.haf_nav_title_tariff));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and then reused. Later calls only detach it from its old
        // parent, because a view can have only one parent at a time.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_tariff_list, container, false);

            CustomListView lv = (CustomListView) rootView.findViewById(R.id.list_tariff_view);

            if (lv != null) {
                ConnectionOverview overview = null;
                String source = null;
                // A connection takes precedence over a location. Only connections supply a tariff
                // source; a location's fares go to the shop with an empty one (no trip).
                if (connection != null) {
                    overview = connection.getTariffInfo();
                    source = connection.getTariffSource();
                } else if (location != null) {
                    overview = location.getConnectionOverview();
                    source = "";
                }


                TariffListFactory factory = new TariffListFactory();
                TariffListResult result = factory.buildTariffList(appContext, overview, false, source);

                boolean showDetails = AppSettings.getInstance().getBoolean("TARIFF_OVERVIEW_DETAILS", true);

                // Passing flat = false always yields the grouped adapter. TARIFF_OVERVIEW_DETAILS
                // (default true) is passed as the large-icons flag.
                TariffBaseAdapter adapter = TariffFactory.createTariffAdapter(appContext, result.getGroups(),
                        showDetails, false);

                lv.setExpanded(true);
                lv.setAdapter(adapter);
            }

            ConnectionView cv = (ConnectionView) rootView.findViewById(R.id.connection_detail_head);
            // Each header is shown only for the kind of data this screen was built with, and is
            // filled only if the layout contains it.
            ViewUtils.setVisible(cv, connection != null);
            if (connection != null && cv != null) {
                cv.setConnection(connectionRequest, connection);
            }

            LocationHeadlineView lhv = (LocationHeadlineView) rootView.findViewById(R.id
                    .location_head);
            ViewUtils.setVisible(lhv, location != null);
            if (location != null && lhv != null) {
                lhv.setLocation(location);
            }
        } else {
            // detach from the previous parent
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }

}
