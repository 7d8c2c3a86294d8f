/*
 * Routes taps on tariff rows, whether they arrive as a view click or a list item click, to one
 * action chosen by the tapped entry's type. The entry is read from the clicked view's tag, so a
 * view without that tag is ignored. URL entries are opened directly, and a tracking event is sent
 * afterwards. Shop and web entries go through TicketingManager, which picks the backend from the
 * TICKETING_SYSTEM setting and may return null.
 */
package de.talnolor.tariff;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.TariffData;
import de.talnolor.ticketing.TicketChecker;
import de.talnolor.ticketing.TicketConnector;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;
import de.talnolor.ui.view.HistoryCallback;
import de.talnolor.utils.AndroidUtils;

public class TariffClickHandler implements View.OnClickListener, HistoryCallback {

    /**
     * The context supplies the Android Context for opening links and the Activity handed to ticket
     * connectors.
     */
    private AppContext app = null;

    public TariffClickHandler(AppContext app) {
        this.app = app;
    }

    @Override
    public void onItemClick(ViewGroup viewGroup, View view, int i) {
        // The position argument is not used; the entry always comes from the tapped view's tag.
        handleTariffClick(view);
    }

    @Override
    public void onClick(View view) {
        handleTariffClick(view);
    }

    private void handleTariffClick(View view) {
        // A view without this tag yields null, so no action runs.
        TariffEntry entry = (TariffEntry) view.getTag(R.id.tag_tariff_definition);
        if (entry != null) {
            switch (entry.getType()) {
                case TARIFF_WITH_URL:
                    openTariffUrl(entry);
                    break;
                case TARIFF_WITH_EOS_MOBILE_SHOP:
                    openMobileShop(entry);
                    break;
                case TARIFF_WITH_WEB:
                    openWebTariff(entry);
                    break;
                default:
                    // ignore
                    break;
            }
        }
    }

    protected void openTariffUrl(TariffEntry entry) {
        String urlProto = entry.getUrl();
        // With no configured package name, an empty string is passed to openLinkOrStore and
        // isPackageInstalled.
        String targetPackage = AppSettings.getInstance().getString("ARRIVA_INTENT_PACKAGENAME", "");

        // Every "{id}" in the URL is replaced by a random integer from 1 to 10000: Math.random()
        // is in [0,1), so the product plus 1 lies in [1,10001), and floor gives 1 through 10000.
        String tariffUrl = urlProto.replace("{id}",
                String.valueOf((int) Math.floor(Math.random() * 10000d + 1)));

        AndroidUtils.openLinkOrStore(app.getContext(), targetPackage, tariffUrl);

        // The installed flag is checked after the link is opened and sent together with the final
        // URL.
        Tracker.trackEvent("ticket-link-clicked",
                new TrackingEvent("m-ticket-app installed", String.valueOf(AndroidUtils
                        .isPackageInstalled(app.getContext(), targetPackage))), new TrackingEvent("url",
                        tariffUrl));
    }

    private void openMobileShop(TariffEntry entry) {
        TariffData tariffData = entry.getTariffData();

        // LIB is selected by TICKETING_SYSTEM 1 or 3, but create only builds a connector for 3, so
        // with 1 the connector is null and nothing happens.
        if(TicketingManager.isSystem(de.talnolor.ticketing.TicketingBackend.LIB)) {
            TicketConnector connector = TicketingManager.create(TicketConnector.class,
                    app.getActivity());
            if(connector != null && tariffData != null) {
                connector.execute(tariffData);
            }
        } else if(TicketingManager.isSystem(de.talnolor.ticketing.TicketingBackend.EOS)) {
            if (tariffData != null) {
                if(TicketingManager.create(TicketChecker.class) != null) {
                    app.getActivity();
                }
            }
        }
    }

    private void openWebTariff(TariffEntry entry) {
        if(TicketingManager.isSystem(de.talnolor.ticketing.TicketingBackend.LIB)) {
            TicketConnector connector = TicketingManager.create(TicketConnector.class, app
                    .getActivity());
            // create returns null when no connector of the requested type could be built, so the
            // tap is dropped.
            if(connector != null) {
                connector.execute(entry.getUrl(), entry.getWebParameters());
            }
        }

    }
}
