/*
 * Maps each row of the contact list to an action. Row 0 opens the FAQ page. Rows 1 and 2 open
 * region-specific links from fields 4 and 5 of the selected region row. Rows 3 and 4 open chat and
 * mail URLs through ACTION_VIEW, and row 5 shows the legal text dialog. Any other position does
 * nothing.
 */
package de.talnolor.arriva;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.nav.WebPage;
import de.talnolor.push.TalnolorRequestParams;
import de.talnolor.utils.AndroidUtils;

class ContactItemClickListener implements AdapterView.OnItemClickListener
{
	final ContactScreen contactScreen;

	ContactItemClickListener(ContactScreen screen)
	{
		this.contactScreen = screen;
	}

	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// Positions follow the item order built in ContactScreen.onCreateView; reordering those
		// items requires changing these branches too.
		if (position == 0)
		{
	    	String url = TalnolorRequestParams.resolveUrl(contactScreen.getContext(), 
	    			AppSettings.getInstance().getString("URL_ARRIVA_FAQ"));
	    	WebPage p = new WebPage(contactScreen.appContext, contactScreen, url, "", true, false, null, false, null, 
	    			AppSettings.getInstance().getString("URL_ARRIVA_DOMAIN").split(","));
			// The FAQ page is shown through showScreenWithMode with mode 7, and only the
			// URL_ARRIVA_DOMAIN hosts are passed as the allowed list.
			contactScreen.appContext.getActivity().showScreenWithMode(p, null, 
	                7);
		}
		else if (position == 1)
		{
			// Field 4 of the region row is a settings key. Its resolved URL then passes through
			// AndroidUtils.getFacebookUrl before being opened externally.
			String url = AndroidUtils.getFacebookUrl(contactScreen.getContext(), TalnolorRequestParams.resolveUrl(contactScreen.getContext(),
	    			AppSettings.getInstance().getString(contactScreen.selectedRegionData[4])));
	    	
	        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        contactScreen.appContext.getActivity().startActivity(i);
		}
		else if (position == 2)
		{
	    	// Field 5 of the region row is the settings key for this link, resolved the same way
	    	// as the FAQ URL.
	    	String url = TalnolorRequestParams.resolveUrl(contactScreen.getContext(), 
	    			AppSettings.getInstance().getString(contactScreen.selectedRegionData[5]));
	    	
	        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        contactScreen.appContext.getActivity().startActivity(i);
		}
		else if (position == 3)
		{
            // Chat and mail URLs are parsed straight from settings, without resolveUrl, unlike the
            // FAQ and region links.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getInstance().getString("URL_ARRIVA_CHAT")));
            contactScreen.appContext.getActivity().startActivity(i);
		}
		else if (position == 4)
		{
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getInstance().getString("URL_ARRIVA_MAIL")));
            contactScreen.appContext.getActivity().startActivity(i);
		}
		else if (position == 5)
		{
	        // The legal text is taken from BasicMapScreen, so it matches what the map screen
	        // provides.
	        final String legalText = BasicMapScreen.getLegalText(contactScreen.getContext()); 	
	 
	    	AlertDialog.Builder builder = 
	    			new AlertDialog.Builder(contactScreen.appContext.getActivity());
	    	AlertDialog pdg = builder
	    			.setMessage(legalText)
	    			.setTitle(contactScreen.appContext.getContext().getResources().
	    			getString(R.string.haf_arriva_contact_legal))
	    			.setNegativeButton(R.string.haf_back, new LegalDialogListener(this))
	    			.create();
	    	pdg.show();
		}
	}
}
