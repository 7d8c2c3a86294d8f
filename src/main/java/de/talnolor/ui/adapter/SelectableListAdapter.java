/*
 * Keeps those entries of an attribute set that appear in a list of available groups, matched with
 * contains, in their original order. A null list keeps all entries, and an empty list keeps none.
 */
package de.talnolor.ui.adapter;

import de.talnolor.data.Attribute;
import de.talnolor.data.AttributeEntry;
import de.talnolor.data.Attributes;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableListAdapter extends CustomListAdapter {

    protected List<AttributeEntry<Attribute>> items;

    public SelectableListAdapter(Attributes<Attribute> attrs, List<AttributeEntry<Attribute>> availableGroups) {
        items = new ArrayList<AttributeEntry<Attribute>>();

        for(int i=0; i<attrs.size(); i++) {
            AttributeEntry<Attribute> group = attrs.getEntry(i);
            if(availableGroups == null || availableGroups.contains(group)) {
                items.add(group);
            }
        }

    }

    @Override
    public int getCount() {
        return items.size();
    }

}
