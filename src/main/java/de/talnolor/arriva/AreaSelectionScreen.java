/*
 * Screen listing regions to choose from. The constructor builds regions from the REGION_n
 * settings, each split on ":", and reads the saved selectedIdx. onCreateView inflates the layout
 * once and fills the list labels from a resource string array. onShow checks the row whose first
 * field equals the saved key. Labels and region rows are matched only by index, so the resource
 * array and the settings must list regions in the same order.
 */
package de.talnolor.arriva;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.nav.Screen;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AreaSelectionScreen extends Screen {

	private String selectedRegion;
	/**
	 * One row per REGION_n setting, split on ":". onShow compares field 0 with the stored key, and
	 * AreaItemClickListener and ContactScreen read the other fields by index.
	 */
	Vector<String[]> regions;
	/**
	 * AreaItemClickListener acts on 0, 1, 2 and 6. Only mode 0 adds the placeholder row, shows
	 * checkboxes and restores the saved check.
	 */
	int selectionMode;

	private ViewGroup contentView = null;
	ListView regionList = null;

	public AreaSelectionScreen(AppContext AppHolder, int selectionMode) {
		super(AppHolder);
		this.selectionMode = selectionMode;
		regions = new Vector<String[]>();
		// mode 0 lists a "not specified" entry first
		if (selectionMode == 0) {
			// Mode 0 adds this placeholder first, so row 0 stands for the not-specified entry.
			String[] region = { "REGION_SELECT" };
			regions.add( region );
		}
        int pos = 0;
		// Reads REGION_0, REGION_1, ... until the first missing index; a gap ends the list.
		while (AppSettings.getInstance().hasKey("REGION_"+pos)) {
			String entry = AppSettings.getInstance().getString("REGION_"+pos);
			String[] row = StringUtils.split(entry, ":");
			regions.add(row);
			pos++;
		}
		
		PreferenceStore p = PreferenceManager.getStore("AreaSelection");
		// With nothing stored, this matches the placeholder row, so mode 0 checks "not specified".
		selectedRegion = "REGION_SELECT";
		if ( p.contains("selectedIdx") )
			selectedRegion = p.get("selectedIdx");
		
		setScreenEventListener(new AreaSelectionListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and reused. On later calls it is detached from its old parent,
		// because a view cannot be added to two parents.
		if (contentView == null) {
            contentView = (ViewGroup) inflater.inflate(R.layout.haf_screen_arriva_area, container, false);
            regionList = (ListView) contentView.findViewById(R.id.list_arriva_area);

            if (regionList != null)
            {
                Resources r = getResources();
                
                String[] regions = r.getStringArray(R.array.haf_arriva_region_array);
                List<String> regionList = new ArrayList<String>();
                
                // This mirrors the placeholder row in regions, so list positions and region rows
                // stay aligned.
                if (selectionMode == 0)
                	regionList.add(r.getString(R.string.haf_arriva_region_not_specified));
                
                for (int i = 0; i < regions.length; i++)
                {               	
                    regionList.add( regions[i] );
                }
                
                AreaAdapter adapter = new AreaAdapter(
                    this, appContext.getContext(), regionList);
                this.regionList.setAdapter(adapter);
                this.regionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                this.regionList.setOnItemClickListener(new AreaItemClickListener(this));
            }
		} else if (contentView.getParent() != null) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}

		return contentView;
	}

	@Override
	public void onShow() {
		super.onShow();
		// Only mode 0 restores a check. For example, a stored "REGION_2" matches the row whose
		// field 0 is "REGION_2", which is list row 3 after the placeholder.
		if ( selectionMode == 0 ) {
			for ( int i=0; i < regions.size(); i++ ) {
				String[] row = regions.get(i);
				String cmp = row[0];
				if ( selectedRegion.compareTo(cmp) == 0 ) {
					regionList.setItemChecked(i, true);
					break;
				}
			}
		}
	}
}
