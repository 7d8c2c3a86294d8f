/*
 * Handles a tap on a region row according to the screen's selectionMode. Mode 0 stores or clears
 * the chosen region key and reports it. Mode 1 opens a web page for the region. Mode 2 builds a
 * help-ticket URL from settings keys, the region and the app version. Mode 6 stores the region and
 * opens a ContactScreen. Any other mode only checks the row.
 */
package de.talnolor.arriva;

import android.view.View;
import android.widget.AdapterView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.nav.WebPage;
import de.talnolor.push.TalnolorRequestParams;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;
import de.talnolor.utils.AndroidUtils;

class AreaItemClickListener implements AdapterView.OnItemClickListener
{
	final AreaSelectionScreen areaScreen;

	AreaItemClickListener(AreaSelectionScreen screen)
	{
		areaScreen = screen;
	}
	
	@Override
	public void onItemClick(AdapterView< ? > adapter, View view, int position, long id)
	{
		areaScreen.regionList.setItemChecked(position, true);
		
		// In mode 0, row 0 of regions is the REGION_SELECT placeholder, so the list position
		// indexes this vector directly.
		String[] region = areaScreen.regions.get( position );
		switch (areaScreen.selectionMode) {
		case 0: {
			PreferenceStore p = PreferenceManager.getStore("AreaSelection");
			// position 0 is the "not specified" entry
			if (position != 0)
			{
				// The placeholder row shifts the indexes, so position 1 is stored as "REGION_0".
				p.put("selectedIdx", "REGION_" + (position - 1));	
			}
			else
			{
				p.remove("selectedIdx");
			}
			// For position 0 this passes -1, which reportRegionSelected turns into the
			// not-specified name.
			reportRegionSelected(position - 1);
			break;
		}
		case 1: {
			// Field 1 of the region row is a settings key whose value is the page URL.
			String url = TalnolorRequestParams.resolveUrl(areaScreen.appContext
					.getContext(), AppSettings
					.getInstance().getString(region[1]));
			WebPage p = new WebPage(areaScreen.appContext, areaScreen,
					url, "", true, null, false, null);
			areaScreen.appContext.getActivity().showScreenInStack(p, null,
					null, 7);
			break;
		}
		case 2: {
			TalnolorRequestParams params = new TalnolorRequestParams(
					AppSettings.getInstance().getString(
							"URL_HELPTICKET_SERVER"),
							AppSettings.getInstance().getString(
									"URL_HELPTICKET_DOCUMENT"));
			int i = 0;
			// Copies URL_HELPTICKET_KEY_i and VAL_i pairs, starting at 0 and stopping at the first
			// missing index. For example, if KEY_0 and KEY_1 exist and KEY_2 does not, two
			// parameters are added.
			while (true) {
				if (!AppSettings.getInstance().hasKey(
						"URL_HELPTICKET_KEY_" + i))
					break;
				params.addParameter(AppSettings.getInstance().getString(
						"URL_HELPTICKET_KEY_" + i),
						AppSettings.getInstance().getString(
								"URL_HELPTICKET_VAL_" + i));
				i++;
			}
			// Field 2 of the region row is a settings key whose value is sent as the forward
			// parameter.
			params.addParameter(AppSettings.getInstance().getString(
					"URL_HELPTICKET_FWD"), AppSettings
					.getInstance().getString(region[2]));
			params.addParameter(AppSettings.getInstance().getString(
					"URL_HELPTICKET_VERSION"), AndroidUtils.getVersionName(false));
			params.addParameter(AppSettings.getInstance().getString(
					"URL_HELPTICKET_VERSION_NO"), AndroidUtils.getBuildVersionLabel());

			String url = TalnolorRequestParams.resolveUrl(areaScreen.appContext.getContext(), params.getUrl());
			// URL_ARRIVA_DOMAIN holds a comma-separated list that is split into an array for
			// WebPage.
			WebPage p = new WebPage(areaScreen.appContext, areaScreen, url, "", true, false, null, false, null, AppSettings.getInstance().getString("URL_ARRIVA_DOMAIN").split(","));
			areaScreen.appContext.getActivity().showScreenInStack(p, null,
					null, 7);
					
			break;
		}
		case 6: {
			PreferenceStore p = PreferenceManager.getStore("AreaSelection");
			// Mode 6 has no placeholder row, so the position is stored unshifted: position 0
			// becomes "REGION_0".
			p.put("selectedIdx", "REGION_" + position);
			ContactScreen s = new ContactScreen(areaScreen.appContext, areaScreen, region);
			areaScreen.appContext.getActivity().showScreenInStack(s, null, null,
					7);
			reportRegionSelected(position);
			break;
		}
		default:
			break;
		}
	}
	
	private void reportRegionSelected(int position)
	{
		String[] names = areaScreen.getContext().getResources().getStringArray(R.array.haf_arriva_region_array);
		String name = areaScreen.getContext().getResources().getString(R.string.haf_arriva_region_not_specified);
		// An index outside the array, including the -1 for the placeholder, keeps the
		// not-specified name.
		if (position >= 0 && position < names.length)
			name = names[position];

		Tracker.trackEvent("coop-selected", new TrackingEvent("name", name));
	}
}
