/*
 * Supplies the content of one tariff group's ExpandView: a caption header, no permanent views, and
 * an expandable body. The body holds the remark, a column headline and the entries, in that order.
 * It uses the adapter's context, flags and helpers, so every group shares the same divider and
 * entry style.
 */
package de.talnolor.tariff;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.ui.view.ExpandContentProvider;
import de.talnolor.ui.view.ExpandView;

import java.util.ArrayList;
import java.util.List;

class TariffGroupViewProvider implements ExpandContentProvider {

    final TariffGroupAdapter adapter;
    final TariffGroup group;
    final ExpandView expandView;

    TariffGroupViewProvider(TariffGroupAdapter adapter, TariffGroup group, ExpandView expandView) {
        this.adapter = adapter;
        this.group = group;
        this.expandView = expandView;
    }

    @Override
    public ViewGroup createHeader(ViewGroup viewContainer) {
        TariffCaptionView captionView;

        // A null or empty group name yields no header. The adapter expands such groups from the
        // start for this reason.
        if (TextUtils.isEmpty(group.getName())) {
            captionView = null;
        } else {
            captionView = new TariffCaptionView(adapter.context);
            captionView.setCaptionText(group.getName());
            if (adapter.expandable) {
                captionView.setOnClickListener(new TariffExpandListener(expandView));
            }
        }

        return captionView;
    }

    @Override
    public List<View> createPermanentViews(ViewGroup viewContainer) {
        return new ArrayList<>();
    }

    @Override
    public List<View> createExpandableViews(ViewGroup viewContainer) {
        List<View> views = new ArrayList<>();
        adapter.addGroupRemark(views, group);
        views.add(new TariffHeadlineView(adapter.context));
        adapter.addEntries(views, group);
        return views;
    }

}
