/*
 * Builds the app's navigation buttons, adds those enabled in AppSettings to a screen, and
 * dispatches clicks to stack switches, screens, dialogs or an activity. populateMenu stores the
 * screen that the settings, imprint and quit-cancel paths reuse later, so menu stays null until it
 * has run. The info button leads to a server imprint page, a configured info web page or a
 * built-in HTML dialog. The web page and the dialog each wire a license link to showLicenses,
 * which renders the HTML that buildLicenseText assembles.
 */
package de.talnolor.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.offline.LocalLocationFinder;
import de.talnolor.emergencycontact.gethelp.GetHelpActivity;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.nav.WebPage;
import de.talnolor.push.TalnolorRequestParams;
import de.talnolor.tutorial.TutorialDialog;
import de.talnolor.ui.dialog.ConfirmDialog;
import de.talnolor.ui.screens.MyTrainScreen;
import de.talnolor.ui.screens.SettingsScreen;
import de.talnolor.utils.AndroidUtils;

import java.util.regex.Pattern;

/**
 * Implements MenuActionListener so that this menu can be handed to the quit ConfirmDialog as its
 * listener.
 */
public class NavigationMenu implements MenuActionListener {

	private AppContext app;
	/**
	 * Screen passed to the most recent populateMenu call; onItemSelected and onQuitResult read it.
	 */
	private Screen menu;

	private final ScreenButton plannerItem;
	private final ScreenButton timetableItem;
	public final ScreenButton newsItem;
	public final ScreenButton settingsItem;
	private final ScreenButton infoItem;
	private final ScreenButton quitItem;
	private final ScreenButton myTrainItem;
	private final ScreenButton tutorialItem;
	private final ScreenButton emergencyItem;

	public NavigationMenu(AppContext app) {
		this.app = app;
		// Each label comes from a string resource, and the number after the button kind is the id
		// that onMenuItemSelected compares with getMenuId.
		plannerItem = new ScreenButton(app.getContext().getResources().getString(R.string.haf_nav_title_planner), ScreenButton.PRIMARY, 31);
		timetableItem = new ScreenButton(app.getContext().getResources().getString(R.string.haf_nav_title_timetable),
				ScreenButton.SECONDARY, 35);
		newsItem = new ScreenButton(app.getContext().getResources().getString(R.string.haf_nav_title_news), ScreenButton.SECONDARY, 36);
		settingsItem = new ScreenButton(app.getContext().getResources().getString(R.string.haf_nav_title_settings),
				ScreenButton.SECONDARY, 37);
		infoItem = new ScreenButton(app.getContext().getResources().getString(R.string.haf_info), ScreenButton.SECONDARY, 38);
		quitItem = new ScreenButton(app.getContext().getResources().getString(R.string.haf_quit), ScreenButton.SECONDARY, 39);
		myTrainItem = new ScreenButton(app.getContext().getResources().getString(R.string.haf_nav_title_mytrain),
				ScreenButton.PRIMARY, 40);
		tutorialItem = new ScreenButton(app.getContext().getResources().getString(R.string.haf_nav_title_tutorial),
				ScreenButton.SECONDARY, 38);
		emergencyItem = new ScreenButton(app.getContext().getString(R.string.haf_action_dial_emergency), ScreenButton.PRIMARY, 41);
	}

	public void populateMenu(Screen m) {

		// Icons are set on only five of the buttons, and they are set again on every call.
		plannerItem.setIcon(R.drawable.haf_action_planner);
		settingsItem.setIcon(R.drawable.haf_action_settings);
		infoItem.setIcon(R.drawable.haf_action_info);
		myTrainItem.setIcon(R.drawable.haf_action_mytrain);
		emergencyItem.setIcon(R.drawable.haf_action_warning);

		// Each button is added only when its AppSettings switch is on, and the order of these
		// blocks is the order in which buttons are added to m.
		if (AppSettings.getInstance().isSettingsEnabled()) {
			m.addButton(settingsItem);
		}

		if (AppSettings.getInstance().isInfoEnabled()) {
			m.addButton(infoItem);
		}

		// The toggle key defaults to false. When it is on, a MyTrainScreen gets the planner button
		// and any other screen gets the my-train button, so the two never appear together.
		if (AppSettings.getInstance().getBoolean("SHOW_MY_TRAIN_TOGGLE_COMMAND", false)) {
			if (m instanceof MyTrainScreen) {
				m.addButton(plannerItem);
			} else {
				m.addButton(myTrainItem);
			}
		}

		if (AppSettings.getInstance().isTutorialEnabled()) {
			m.addButton(tutorialItem);
		}

		if (AppSettings.getInstance().isNewsEnabled()) {
			m.addButton(newsItem);
		}

		if (AppSettings.getInstance().isQuitEnabled()) {
			m.addButton(quitItem);
		}

		if(AppSettings.getInstance().isEmergencyContactEnabled()) {
			m.addButton(emergencyItem);
		}

		// Stored only after every button is added; later handlers present or pass on this screen.
		menu = m;
	}

	/**
	 * Compares the item by equals against each field in turn, so the first matching branch wins.
	 * The info branch that needs a configured imprint server comes first, so that server takes
	 * precedence over showInfo.
	 */
	public void onItemSelected(ScreenButton item) {

		if (item.equals(plannerItem)) {
			app.getActivity().switchStack("connection");
		} else if (item.equals(settingsItem)) {
			app.getActivity().showScreenWithMode(new SettingsScreen(app, menu), null, 7);
		} else if (item.equals(infoItem) && AppSettings.getInstance().hasKey("URL_IMPRESSUM_SERVER")) {

			// Prepare a new HTTP parameter object
			TalnolorRequestParams params = new TalnolorRequestParams(AppSettings
					.getInstance().getString("URL_IMPRESSUM_SERVER"), AppSettings.getInstance().getString(
					"URL_IMPRESSUM_DOCUMENT"));

			// Reads numbered key/value pairs from 0 up and stops at the first missing key. With
			// KEY_0 and KEY_1 set and KEY_2 absent, two parameters are added, and a KEY_3 beyond
			// that gap is never read.
			for (int i = 0; AppSettings.getInstance().hasKey("URL_IMPRESSUM_KEY_" + i); i++) {

				params.addParameter(AppSettings.getInstance()
						.getString("URL_IMPRESSUM_KEY_" + i), AppSettings
						.getInstance().getString("URL_IMPRESSUM_VAL_" + i));
			}

			// Append the version number parameter
			params.addParameter(AppSettings.getInstance()
					.getString("URL_IMPRESSUM_VEROUTPUT"), AndroidUtils.getVersionName(true));
			// The second version parameter carries the numeric version code as a string, named by
			// URL_IMPRESSUM_VERNO.
			params.addParameter(AppSettings.getInstance()
					.getString("URL_IMPRESSUM_VERNO"), String.valueOf(AndroidUtils.getVersionCode()));

			// Built before the page exists, so that the license handler below can be registered
			// with its text.
			String licenseText = buildLicenseText(app.getContext());

			// Display the imprint page
			WebPage page = new WebPage(app, menu, TalnolorRequestParams.resolveUrl
					(app.getContext(), params.getUrl()), app.getContext().getResources()
					.getString(R.string.haf_info), false);

			// Back navigation on this page uses the close entry from the page's own back
			// operations.
			page.setBackOperation(page.getBackOperations().close);

			if (licenseText != null && licenseText.length() >= 0) {
				page.addUrlHandler("transit://licensetext", new StationTextProvider(this, licenseText));
			}

			app.getActivity().showScreenWithMode(page, menu, 7);

		} else if (item.equals(infoItem)) {
			// With no imprint server configured, showInfo chooses between the info web page and
			// the built-in dialog, getting the current top screen.
			showInfo(app.getActivity().getTopScreen(true));
		} else if (item.equals(timetableItem)) {
			app.getActivity().switchStack("departure");
		} else if (item.equals(myTrainItem)) {
			app.getActivity().switchStack("my_train");
		} else if (item.equals(newsItem)) {
			app.getActivity().showScreenWithMode(new de.talnolor.ui.news.screen.NewsOverviewScreen(app), null, 7);
		} else if (item.equals(quitItem)) {
			confirmQuit();
		} else if (item.equals(tutorialItem)) {
			new TutorialDialog(app.getContext()).show();
		} else if (item.equals(emergencyItem)) {
			// Opens the help activity directly; FLAG_ACTIVITY_NO_ANIMATION suppresses the
			// transition animation.
			Intent intent = new Intent(app.getContext(), GetHelpActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			app.getContext().startActivity(intent);
		}
	}

	/**
	 * A click in the options menu: true when the item is one of the buttons populateMenu added,
	 * which onItemSelected then handles.
	 */
	boolean onMenuItemSelected(MenuItem item) {
		for (ScreenButton button : new ScreenButton[] {plannerItem, timetableItem, newsItem, settingsItem, infoItem,
				quitItem, myTrainItem, tutorialItem, emergencyItem}) {
			if (button.getMenuId() == item.getItemId()) {
				onItemSelected(button);
				return true;
			}
		}
		return false;
	}

	/**
	 * Concatenates license strings for libraries present at runtime plus the map screen's legal
	 * text, then turns the plain text into HTML. It starts from an empty string, so the result is
	 * never null, though it may be empty.
	 */
	static public String buildLicenseText(Context context) {
		String licenseText = "";

		// FlowLayout license
		try {
			// Class.forName only probes for the class: a ClassNotFoundException skips that license
			// and is otherwise ignored.
			Class.forName("org.apmem.tools.layouts.FlowLayout");
			licenseText += context.getResources().getString(
					R.string.FLOWLAYOUT_LICENSE);
		} catch (ClassNotFoundException e) {
		}

		// ViewPageIndicator license
		try {
			Class.forName("com.viewpagerindicator.CirclePageIndicator");
			licenseText += context.getResources().getString(
					R.string.VIEWPAGERINDICATOR_LICENSE);
		} catch (ClassNotFoundException e) {
		}

		// Gson license, added once for either the original or the bundled copy
		boolean gsonFound = false;
		try {
			Class.forName("com.google.gson.Gson");
			licenseText += context.getResources().getString(R.string.GSON_LICENSE);
			gsonFound = true;
		} catch (ClassNotFoundException e) {
		}

		// The bundled package is probed only when the first lookup failed, so the Gson license is
		// appended at most once even if both classes exist.
		if (!gsonFound) {
			try {
				Class.forName("de.talnolor.gson.Gson");
				licenseText += context.getResources().getString(R.string.GSON_LICENSE);
			} catch (ClassNotFoundException e) {
			}
		}

		// MapScreen licenses
		String mapScreenLicenseText = BasicMapScreen.getLegalText(context);
		// Empty or null map legal text adds nothing.
		if (!TextUtils.isEmpty(mapScreenLicenseText)) {
			licenseText += mapScreenLicenseText;
		}

		// Angle brackets are escaped before any markup is inserted, so the <br> and <a> tags added
		// below stay live while any literal brackets show as text. For example, "a<b>\r\nc\td"
		// ends up as "a&lt;b&gt;<br>c d".
		String result = licenseText.replaceAll("<", "&lt;").replaceAll(">", "&gt;");
		// CRLF is tried first in the alternation, so a Windows line end yields one <br> instead of
		// two.
		result = result.replaceAll("(\r\n|\r|\n)", "<br>");
		result = result.replaceAll("(\t)", " ");
		String url = "(?i)\\b((?:https?://|www\\d{0,3}[.]|[a-z0-9.\\-]+[.][a-z]{2,4}/)"
				+ "(?:[^\\s()<>]+|\\(([^\\s()<>]+|(\\([^\\s()<>]+\\)))*\\))+"
				+ "(?:\\(([^\\s()<>]+|(\\([^\\s()<>]+\\)))*\\)|[^\\s`!()\\[\\]{};:'\"."
				+ ",<>?\u00ab\u00bb\u201c\u201d\u2018\u2019]))";
		// Each match is replaced by an anchor that uses the matched text ($1) as both target and
		// label.
		result = Pattern.compile(url).matcher(result).replaceAll("<a href=\"$1\">$1</a>");
		return result;
	}

	private void confirmQuit() {

		// This menu is passed as the MenuActionListener with id 0, and its only callback is
		// onQuitResult.
		new ConfirmDialog(app.getContext(), this, app.getContext().getResources()
				.getString(R.string.haf_app_ask_quit), 0,
				app.getContext().getResources().getString(R.string.haf_yes), app.getContext()
						.getResources().getString(R.string.haf_no)).show();
	}

	@Override
	public void onQuitResult(boolean res, int id) {

		// True ends the app; false shows the stored menu screen again, which is null if
		// populateMenu never ran.
		if (res) {
			app.getActivity().finishApp();
		} else {
			app.getActivity().showScreenWithMode(menu, null, 9);
		}
	}

	public void showInfo(Screen currentScreen) {
		// URL_INFO defaults to the value NO. A missing key or NO shows the built-in dialog, and
		// any other value is opened as a web page.
		if (!AppSettings.getInstance().getString("URL_INFO", "NO").equals("NO")) {
			// Use the normal WebView
			openInfoPage(currentScreen);
		} else {
			showInfoDialog();

		}
	}

	// displays the information dialog integrated in the app
	private void showInfoDialog() {

		Resources r = app.getContext().getResources();

		final String TWOLINEBREAK = "<br/><br/>";

		String buildDevelopInfo = AndroidUtils.getBuildDevelopInfo();

		if (buildDevelopInfo != "") {
			buildDevelopInfo += TWOLINEBREAK;
		}

		String infoText = "";

		infoText += AndroidUtils.getBuildVersionLabel() + TWOLINEBREAK;

		// Append the version number label
		infoText += r.getString(R.string.haf_info_version) + " "
				+ AndroidUtils.getVersionName(true) + TWOLINEBREAK;

		// append development team and system to info text
		infoText += buildDevelopInfo;

		// Append the liability hint
		infoText += r.getString(R.string.haf_info_liability) + TWOLINEBREAK;

		// Append the copyright statement
		infoText += r.getString(R.string.haf_info_copyright, AndroidUtils.getBuildYear())
				+ TWOLINEBREAK;

		// Append the license hint
		infoText += LocalLocationFinder.getLicenseHint(app.getContext());

		final String legaltext = buildLicenseText(app.getContext());
		if (legaltext != null && legaltext.length() >= 0) {
			infoText += "<br><br>" + "<a href='appinfo://licensetext'>" + r.getString(R.string.haf_info_legal) + "</a>";
		}

		WebView myWebView = new WebView(app.getActivity());
		// A null base URL loads the HTML as plain data; the client set next handles clicks on its
		// link.
		myWebView.loadDataWithBaseURL(null, infoText, "text/html", "UTF-8", null);
		myWebView.setWebViewClient(new ImprintWebClient(this, app.getContext(), legaltext));

		// The dialog wraps the WebView, and its back button only dismisses it.
		AlertDialog.Builder m = new AlertDialog.Builder(app.getActivity());
		m.setView(myWebView).setTitle(r.getString(R.string.haf_info))
				.setNegativeButton(R.string.haf_back, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		m.show();
	}

	// opens  the information dialog in the UI
	private void openInfoPage(Screen currentScreen) {

		String title = app.getContext().getResources().getString(R.string.haf_info);

		// URL_INFO is resolved through TalnolorRequestParams and then extended with optional query
		// parameters. Each is appended only when its key exists, using the setting's value as the
		// parameter name; for example, URL_INFO_VERNO set to v with version code 42 adds v=42.
		Uri.Builder ub = Uri.parse(TalnolorRequestParams.resolveUrl(app.getContext(), AppSettings.getInstance().getString("URL_INFO", ""))).buildUpon();

		if (AppSettings.getInstance().hasKey("URL_INFO_VEROUTPUT")) {
			ub.appendQueryParameter(AppSettings.getInstance().getString("URL_INFO_VEROUTPUT", ""),
					AndroidUtils.getVersionName(true));
		}

		if (AppSettings.getInstance().hasKey("URL_INFO_VERNO")) {
			ub.appendQueryParameter(AppSettings.getInstance().getString("URL_INFO_VERNO", ""),
					String.valueOf(AndroidUtils.getVersionCode()));
		}

		if (AppSettings.getInstance().hasKey("URL_INFO_YEAR")) {
			ub.appendQueryParameter(AppSettings.getInstance().getString("URL_INFO_YEAR", ""),
					AndroidUtils.getBuildYear());
		}

		WebPage page = new WebPage(app, currentScreen, ub.build().toString(), title, false);
		page.setTrackingKey("imprint");

		final String legaltext = buildLicenseText(app.getContext());
		if (legaltext != null && legaltext.length() >= 0) {
			// The handler URL defaults to the app's intent-filter scheme plus ://licensetext
			// unless URL_INFO_LICENSE overrides it, and its Runnable calls showLicenses with the
			// text built here.
			page.addUrlHandler(AppSettings.getInstance().getString("URL_INFO_LICENSE",
					app.getContext().getString(R.string.haf_interapp_intent_filter_scheme) + "://licensetext"),
					new Runnable() {
						public void run() {
							showLicenses(legaltext);
						}
					});
		}

		// Without a current screen, the page opens in its own "info" stack; otherwise
		// showScreenWithMode presents it, with the page already holding currentScreen from its
		// constructor.
		if (currentScreen == null) {
			app.getActivity().showScreenInStack(page, null, "info", 12);
		} else {
			app.getActivity().showScreenWithMode(page, null, 7);
		}
	}

	/**
	 * Shows licenseHTML in a dialog built from the legal notices layout. The layout's progress bar
	 * stays visible until LegalNoticesWebClient hides it when the page finishes.
	 */
	public void showLicenses(String licenseHTML) {
		// Inflate the legal notices layout
		ViewGroup ll = (ViewGroup)LayoutInflater.from(app.getContext()).inflate(R.layout.haf_dialog_legalnotices, null);
		ProgressBar pg = (ProgressBar)ll.findViewById(R.id.progress_license);
		WebView wv = (WebView)ll.findViewById(R.id.webview_license);

		// Enable zooming but disable the visual controls
		wv.getSettings().setBuiltInZoomControls(true);
		// Zooming stays available through gestures while the on-screen zoom buttons are hidden.
		wv.getSettings().setDisplayZoomControls(false);

		// Hide the progress indicator once the license page has loaded
		wv.setWebViewClient(new LegalNoticesWebClient(this, app.getContext(), pg));

		// Load the license text data into the legal notices view
		wv.loadDataWithBaseURL(null, licenseHTML, "text/html", "UTF-8", null);

		AlertDialog.Builder m = new AlertDialog.Builder(app.getActivity());
		m.setView(ll)
				.setTitle(app.getContext().getResources().getString(R.string.haf_info_legal))
				.setNegativeButton(R.string.haf_back, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		m.show();
	}
}
