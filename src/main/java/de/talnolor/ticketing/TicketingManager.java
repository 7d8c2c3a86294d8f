package de.talnolor.ticketing;

import de.talnolor.app.AppSettings;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ticketing.web.TicketingWebProvider;

public class TicketingManager {
	/**
	 * Returns an instance of the requested type for the configured backend, or null. EOS loads the
	 * shop connector by class name. LIB builds a web provider only for setting 3 and only when
	 * extra is non-empty.
	 */
	public static <T> T create(Class<T> type, Object... extra) {
		Object instance = null;

		if (isSystem(TicketingBackend.EOS)) {
			try {
				// the connector class is looked up by name
				Class cls = Class.forName("de.talnolor.ticketing.tickeos.MobileShopConnector");
				instance = cls.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (isSystem(TicketingBackend.LIB)) {
			try {
				if (extra.length > 0 && AppSettings.getInstance().getInt("TICKETING_SYSTEM", 0) == 3) {
					// extra[0] must be a TalnolorApp. Any other type throws here, and the exception
					// is swallowed so the result is null.
					instance = new TicketingWebProvider((TalnolorApp) extra[0]);
				}
			} catch (Exception e) {
			}
		}

		// Enforce the requested type
		if (instance == null || type.isInstance(instance) == Boolean.FALSE) {
			instance = null;
		}

		return (T) instance;
	}

	public static boolean isSystem(TicketingBackend backend) {
		return getSystem().equals(backend);
	}

	public static TicketingBackend getSystem() {
		TicketingBackend system = TicketingBackend.NO;
		AppSettings appSettings = AppSettings.getInstance();
		// Settings 1 and 3 both map to LIB. 0 and unlisted values map to NO.
		int backendId = appSettings.getInt("TICKETING_SYSTEM", 0);

		switch (backendId) {
		case 0:
			system = TicketingBackend.NO;
			break;
		case 1:
			system = TicketingBackend.LIB;
			break;
		case 2:
			system = TicketingBackend.EOS;
			break;
		case 3:
			system = TicketingBackend.LIB;
			break;
		}

		return system;
	}

	public static String getVersion() {
		return "";
	}
}
