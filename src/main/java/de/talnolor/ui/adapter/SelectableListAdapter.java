package de.talnolor.ui.adapter;

import de.talnolor.data.Attribute;
import de.talnolor.data.AttributeGroup;
import de.talnolor.data.Attributes;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableListAdapter extends CustomListAdapter {

    protected List<AttributeGroup<Attribute>> items;

    /**
     * Keeps the groups in attrs order. A null availableGroups keeps all of them; otherwise only
     * groups contained in it (by equals) are kept.
     */
    public SelectableListAdapter(Attributes<Attribute> attrs, List<AttributeGroup<Attribute>> availableGroups) {
        items = new ArrayList<AttributeGroup<Attribute>>();

        for(int i=0; i<attrs.size(); i++) {
            AttributeGroup<Attribute> group = attrs.get(i);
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
