/*
 * Screen showing the selected region's name, a six-entry contact list and the app version.
 * AreaItemClickListener creates it in mode 6 with the tapped region row. Field 0 of that row gives
 * the displayed name, and ContactItemClickListener reads fields 4 and 5. It also builds the
 * key/value feedback text that FeedbackDialogListener shares.
 */
package de.talnolor.arriva;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactScreen extends Screen {
    private ViewGroup contentView; 
    /**
     * A row from AreaSelectionScreen.regions: field 0 is the region key, and fields 4 and 5 are
     * settings keys read by ContactItemClickListener.
     */
    String[] selectedRegionData;
    /**
     * The screen ContactScreenListener returns to when its back button is clicked.
     */
    Screen parentScreen;
    
    public ContactScreen(AppContext AppHolder, Screen parentScreen, String[] selectedRegionData) {
        super(AppHolder);
        contentView = null;
        this.parentScreen = parentScreen;
        this.selectedRegionData = selectedRegionData;
        setScreenEventListener(new ContactScreenListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated once and reused; on later calls the view is detached from its old parent before
        // being returned again.
        if (this.contentView == null)
        {
            this.contentView = (ViewGroup) inflater.inflate(R.layout.haf_screen_arriva_contact, container, false);
            TextView regionView = (TextView) contentView.findViewById(R.id.textview_arriva_area);
            ListView footerNav = (ListView) contentView.findViewById(R.id.list_arriva_contact);
            TextView versionView = (TextView) contentView.findViewById(R.id.textview_arriva_version);
            Resources r = getResources();
            if (regionView != null)
            {
            	regionView.setText(getSelectedRegionName());
            }
            
            if (footerNav != null)
            {
                // This order defines positions 0 to 5, which ContactItemClickListener handles.
                List<String> items = new ArrayList<String>();
                items.add(r.getString(R.string.haf_arriva_contact_faq));
                items.add(r.getString(R.string.haf_arriva_contact_fb));
                items.add(r.getString(R.string.haf_arriva_contact_twitter));
                items.add(r.getString(R.string.haf_arriva_contact_chat));
                items.add(r.getString(R.string.haf_arriva_contact_mail));
                items.add(r.getString(R.string.haf_arriva_contact_legal));
                ContactAdapter adapter = new ContactAdapter(this, this.getContext(), items);
                footerNav.setAdapter(adapter);
                footerNav.setOnItemClickListener(new ContactItemClickListener(this));
            }
            
            if (versionView != null)
            {
            	// The format string receives the version name from
            	// AndroidUtils.getVersionName(true).
            	versionView.setText(r.getString(R.string.haf_arriva_version, AndroidUtils.getVersionName(true)));
            }
        }
        else if (this.contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }
    
    /**
     * Maps "REGION_0" to "REGION_10" to the entry at that index of the resource array, but only
     * when the array has more than 10 entries. For example, "REGION_3" gives regionNames[3], while
     * any other key or a shorter array gives "".
     */
    private String getSelectedRegionName()
    {
    	String regionName = "";
    	String region = selectedRegionData[0];
		String[] regionNames = this.getResources().getStringArray(R.array.haf_arriva_region_array);
    	if (regionNames.length > 10)
    	{
    		switch(region)
    		{
    		case "REGION_0": regionName = regionNames[0]; break;
    		case "REGION_1": regionName = regionNames[1]; break;
    		case "REGION_2": regionName = regionNames[2]; break;
    		case "REGION_3": regionName = regionNames[3]; break;
    		case "REGION_4": regionName = regionNames[4]; break;
    		case "REGION_5": regionName = regionNames[5]; break;
    		case "REGION_6": regionName = regionNames[6]; break;
    		case "REGION_7": regionName = regionNames[7]; break;
    		case "REGION_8": regionName = regionNames[8]; break;
    		case "REGION_9": regionName = regionNames[9]; break;
    		case "REGION_10": regionName = regionNames[10]; break;
    		}
    	}
    	
    	return regionName;

    }

	/**
	 * Created once per screen and shared by every dialog that uses it.
	 */
	DialogInterface.OnClickListener feedbackListener = new FeedbackDialogListener(this);

	/**
	 * Builds a key/value text block with device and app sections for the feedback message.
	 */
	final String buildFeedbackText() {
		PreferenceStore p = PreferenceManager.getStore("AreaSelection");
    	int store = 0;
    	// "REGION_" has seven characters, so substring(7) leaves the index: a stored "REGION_4"
    	// gives 4 + 1 = 5, and no stored value gives 0, matching the mode 0 list where row 0 is
    	// not specified.
    	if (p.contains("selectedIdx"))
    		store = Integer.parseInt( p.get("selectedIdx").substring(7) ) + 1;
    	
		StringBuilder sb = new StringBuilder();

		sb.append("\"Device\" = {\n");
		sb.append("Language = "
				+ getContext().getString(R.string.haf_config_language_key2)
				+ ";\n");
		// String concatenation writes "null" if the property is not set.
		sb.append("Model = \"" + System.getProperty("microedition.platform")
				+ "\";\n");
		// The SDK level follows "Android" with no space, for example "Android28".
		sb.append("Platform = \"Android" + Build.VERSION.SDK_INT
				+ "\";\n");
		sb.append("SystemName = \"Android\";\n");
		sb.append("SystemVersion = \"" + Build.VERSION.SDK_INT + "\";\n");
		sb.append("};\n");
		sb.append("\"App\" = {\n");
		sb.append("SelectedOpCo = "
				+ store + ";\n");
		sb.append("Version = \"" + AndroidUtils.getVersionName(true) + "\";\n");
		sb.append("};\n\n");
		return sb.toString();
	}
}
