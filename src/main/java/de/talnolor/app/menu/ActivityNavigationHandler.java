/*
 * Turns a menu item tag into an action on the host activity. It first records two tracking events,
 * then tries the special tags in a fixed order: the "#EX#" prefix, the updater, the ticket shop,
 * the tutorial, logout, and the area-related keys. Any tag left over is treated as a stack name,
 * and the main activity is restarted to show it. performNavigation returns true only for
 * "ticket_shop". Every other path returns false, including the ones that open a screen.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.talnolor.android.arriva.R;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.app.AppSettings;
import de.talnolor.arriva.AreaSelectionScreen;
import de.talnolor.arriva.ContactScreen;
import de.talnolor.nav.WebPage;
import de.talnolor.push.TalnolorRequestParams;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.ticketing.TicketChecker;
import de.talnolor.ticketing.TicketConnector;
import de.talnolor.ticketing.TicketingBackend;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;
import de.talnolor.tutorial.TutorialDialog;
import de.talnolor.ui.dialog.LogoutDialog;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.StringUtils;

public class ActivityNavigationHandler implements NavigationHandler {

	/**
	 * Besides starting intents, the area-item handler casts this to TalnolorBaseApp, so those tags
	 * need an activity of that type or throw ClassCastException.
	 */
	protected final Activity activity;

	public ActivityNavigationHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean performNavigation(Context context, String itemTag) {
		// Returning before tracking means a null tag records no event.
		if (itemTag == null)
			return false;

		// Unknown keys map to "menu-more", so every non-null tag sends this event. The type in the
		// next event is null for unlisted tags such as "logout".
		Tracker.trackEvent(getTrackingEvent(itemTag));
		Tracker.trackEvent("menu-item-pressed", new TrackingEvent("type", getTrackingType(itemTag)));

		// Prefixed tags stop here, and because handleSpecialItem returns false they trigger
		// nothing further.
		if (isExternalItem(itemTag)) return handleSpecialItem(itemTag);

		if (itemTag.equals("updatemanager")) {
			Intent intent = new Intent();
			// The updater is addressed by class name in the app's own package, and
			// FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an Activity.
			intent.setClassName(context.getPackageName(), "de.talnolor.updater.MainActivity");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return false;
		}

		if (itemTag.equals("ticket_shop")) {
			// The configured backend picks the helper. create may return null, which skips the
			// action. TICKETS_SHOW_SCREEN defaults to 1 when unset.
			if (TicketingManager.isSystem(TicketingBackend.LIB)) {
				TicketConnector connector = TicketingManager.create(TicketConnector.class, activity);
				if (connector != null)
					connector.execute(AppSettings.getInstance().getInt("TICKETS_SHOW_SCREEN", 1));
			}
			else if (TicketingManager.isSystem(TicketingBackend.EOS)) {
				TicketChecker checker = TicketingManager.create(TicketChecker.class);
				if (checker != null)
					AppSettings.getInstance().getInt("TICKETS_SHOW_SCREEN", 1);
			}
			return true;
		}

		if (itemTag.equals("tutorial")) {
			new TutorialDialog(context).show();
			return false;
		}

		if ("logout".equals(itemTag)) {
			new LogoutDialog(context).show();
			return false;
		}

		// Area keys are consumed here when the handler opened something. Unrecognised keys fall
		// through to the stack start below.
		if (handleArrivaItem(itemTag))
			return false;

		// Any remaining tag, for example "home", is passed on unchanged as the stack name.
		startStackActivity(itemTag);

		return false;
	}

	public void navigateTo(String stack) {
		startStackActivity(stack);
	}

	private void startStackActivity(String stack) {
		// CLEAR_TOP reuses an existing TalnolorApp activity in the task instead of stacking another
		// instance. The stack name travels in EXTRA_STACK.
		activity.startActivity(new Intent().setClassName(activity, "de.talnolor.main.TalnolorApp").setAction("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", stack).putExtra("EXTRA_DISABLE_STACK_RESET", isStackResetDisabled()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION));
	}

	/**
	 * Subclasses override this to send true in EXTRA_DISABLE_STACK_RESET.
	 */
	protected boolean isStackResetDisabled() {
		return false;
	}

	/**
	 * Keys without a case, such as "logout" or "updatemanager", yield null.
	 */
	private String getTrackingType(String key) {
		if (key == null) return null;
		switch (key) {
			case "home":
				return "homescreen";
			case "connection":
				return "tripplanner";
			case "departure":
				return "stationboard";
			case "tickets":
				return "tickets";
			case "push":
				return "pushcenter";
			case "ticket_shop":
				return "ticketshop";
			case "info":
				return "info";
			case "settings":
				return "settings";
			case "faq":
				return "faq";
			case "mobilitymap":
				return "mobilitymap";
			case "networkmaps":
				return "networkmaps";
			case "ontime":
				return "ontime";
			case "events":
				return "events";
			case "news":
				return "news";
			case "construction":
				return "construction";
			case "trainsearch":
				return "trainsearch";
			case "livemap":
				return "livemap";
			case "tutorial":
				return "tutorial";
			default:
				return null;
		}
	}

	/**
	 * Only five keys get their own event name. Any other non-null key, such as "tutorial", yields
	 * "menu-more".
	 */
	private String getTrackingEvent(String key) {
		if (key == null) return null;
		switch (key) {
			case "home":
				return "menu-home-screen";
			case "connection":
				return "menu-journey-planner";
			case "departure":
				return "menu-stationboard-planner";
			case "livemap":
				return "menu-livemap";
			case "arriva.trains":
				return "menu-more-trains";
			default:
				return "menu-more";
		}
	}

	/**
	 * showScreen starts true, and each branch that opens something clears it. The method returns
	 * its negation, so a key no branch recognises returns false and performNavigation then starts
	 * it as a stack.
	 */
	private boolean handleArrivaItem(String key) {
		boolean showScreen = true;

		if (key.equals("arriva.news")) {
			// Hands the configured main URL to whatever app handles ACTION_VIEW for it.
			Uri uri = Uri.parse(AppSettings.getInstance().getString("URL_ARRIVA_MAIN"));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);

			showScreen = false;

		}
		else if (key.equals("arriva.trains")) {
			AndroidUtils.launchApp(activity, "com.crosscountrytrains", true);
			showScreen = false;
		}
		else if (key.equals("arriva.info") || key.equals("arriva.area") || key.equals("arriva.updates") || key.equals("arriva.tickets") || key.equals("arriva.contact")) {
			PreferenceStore prefs = PreferenceManager.getStore("AreaSelection");

			if (key.equals("arriva.info")) {
				// The URL comes from settings and is passed through resolveUrl. The web page also
				// receives the domain setting split on commas.
				String url = TalnolorRequestParams.resolveUrl(activity, AppSettings.getInstance().getString("URL_ARRIVA_INFO"));

				WebPage page = new WebPage((TalnolorBaseApp) activity, null, url, activity.getResources().getString(R.string.haf_nav_title_arriva_info), true, false, null, false, null, AppSettings.getInstance().getString("URL_ARRIVA_DOMAIN").split(","));
				((TalnolorBaseApp) activity).showScreenInStack(page, null, "arriva.info", 12);
				
				showScreen = false;
			}
			else {

				if (key.equals("arriva.area")) { // Regionsauswahl-Menüpunkt des Drawers
					((TalnolorBaseApp) activity).showScreenInStack(new AreaSelectionScreen((TalnolorBaseApp) activity, 0), null, "arriva.area", 12);
					showScreen = false;
				}
				else {
					// With no saved region yet, the area selection screen opens first, with a
					// start value taken from the key: updates 1, tickets 2, contact 6. Info and
					// area were handled above, so the initial 0 never survives here.
					if (!prefs.contains("selectedIdx")) {
						int startup = 0;
						if (key.equals("arriva.updates")) startup = 1;
						else if (key.equals("arriva.tickets")) startup = 2;
						else if (key.equals("arriva.contact")) startup = 6;

						AreaSelectionScreen selection = new AreaSelectionScreen((TalnolorBaseApp) activity, startup);
						((TalnolorBaseApp) activity).showScreenInStack(selection, null, key, 12);
						
						showScreen = false;
					}
					else {
						// The saved index names a settings key whose value is split on ":".
						// Tickets read field 2 as a settings key, updates read field 1, and
						// contact receives the whole array. That value therefore needs at least
						// three fields for tickets.
						String[] values = StringUtils.split(AppSettings.getInstance().getString(prefs.get("selectedIdx")), ":");

						if (key.equals("arriva.tickets")) {
							TalnolorRequestParams openParam = new TalnolorRequestParams(AppSettings.getInstance().getString("URL_HELPTICKET_SERVER"), AppSettings.getInstance().getString("URL_HELPTICKET_DOCUMENT"));
							int i = 0;
							// Numbered key/value pairs are added from 0 up to the first missing
							// index. With KEY_0 and KEY_1 present and KEY_2 absent, two parameters
							// are added, and any later index is ignored.
							while (AppSettings.getInstance().hasKey("URL_HELPTICKET_KEY_" + i)) {
								openParam.addParameter(AppSettings.getInstance().getString("URL_HELPTICKET_KEY_" + i), AppSettings.getInstance().getString("URL_HELPTICKET_VAL_" + i));
								i++;
							}
							// The region's forward value and two version labels are appended after
							// the numbered pairs.
							openParam.addParameter(AppSettings.getInstance().getString("URL_HELPTICKET_FWD"), AppSettings.getInstance().getString(values[2]));
							openParam.addParameter(AppSettings.getInstance().getString("URL_HELPTICKET_VERSION"), AndroidUtils.getVersionName(true));
							openParam.addParameter(AppSettings.getInstance().getString("URL_HELPTICKET_VERSION_NO"), AndroidUtils.getBuildVersionLabel());

							String url = TalnolorRequestParams.resolveUrl(activity, openParam.getUrl());

							WebPage page = new WebPage(
									(TalnolorBaseApp) activity,
									null,
									url,
									"",
									true,
									true,
									null,
									false,
									null,
									AppSettings.getInstance().getString("URL_ARRIVA_DOMAIN").split(",")
							);

							((TalnolorBaseApp) activity).showScreenInStack(page, null, key, 12);

							showScreen = false;
						}
						else if (key.equals("arriva.contact")) {
							ContactScreen cs = new ContactScreen((TalnolorBaseApp) activity, null, values);
							((TalnolorBaseApp) activity).showScreenInStack(cs, null, key, 12);
							showScreen = false;
						}
						else if (key.equals("arriva.updates")) {
							String url = TalnolorRequestParams.resolveUrl(activity, AppSettings.getInstance().getString(values[1]));

							WebPage page = new WebPage((TalnolorBaseApp) activity, null, url, "", true, null, false, null);
							((TalnolorBaseApp) activity).showScreenInStack(page, null, key, 12);
							
							showScreen = false;
						}
					}
				}
			}
		}
		return !showScreen;
	}

	/**
	 * Public so other callers can apply the same "#EX#" prefix test. Null is reported as not
	 * external.
	 */
	public boolean isExternalItem(String key) {
		return key != null && key.startsWith("#EX#");
	}

	private boolean handleSpecialItem(@SuppressWarnings("unused") String itemTag) {
		return false;
	}
}
