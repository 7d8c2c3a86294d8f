/*
 * Adapts a list of TariffGroup objects into expandable group views. getView inflates one
 * ExpandView per position and gives it a TariffGroupViewProvider, which calls back into
 * addGroupRemark and addEntries to fill the content. The adapter also wires the expand indicator
 * and decides which groups start expanded.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.view.ExpandView;

import java.util.List;

public class TariffGroupAdapter extends TariffBaseAdapter {

    private List<TariffGroup> groups;
    private LayoutInflater inflater;

    /**
     * TariffGroupViewProvider also reads this flag to decide whether captions get a toggle
     * listener.
     */
    final boolean expandable;
    private final boolean useDetailedLayout;

    public TariffGroupAdapter(Context context, List<TariffGroup> groups, boolean detailed, TariffClickHandler clickListener, boolean expandable, boolean useDetailedLayout) {
        super(context, detailed, clickListener);
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
        this.expandable = expandable;
        this.useDetailedLayout = useDetailedLayout;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {

        // The view is inflated against parent for its layout params but is not attached, so the
        // returned view has no parent yet.
        ExpandView groupView = (ExpandView) inflater.inflate(
                useDetailedLayout ? R.layout.haf_tariff_group : R.layout.haf_tariff_group_simple,
                parent,
                false
        );
        TariffGroup group = groups.get(position);
        groupView.setContentProvider(new TariffGroupViewProvider(this, group, groupView));

        ImageView expandIndicator = findExpandIndicator(groupView);
        // The indicator is shown and kept in sync only when groups can expand. Otherwise it keeps
        // the visibility set in the layout.
        if (expandIndicator != null && expandable) {
            expandIndicator.setVisibility(View.VISIBLE);
            groupView.setExpandStateListener(new ExpandIndicatorListener(expandIndicator));
        }

        // Three kinds of group start expanded: the first group, every group when expanding is off,
        // and unnamed groups, which have no caption to click. With three named expandable groups,
        // only position 0 opens.
        if (position == 0 || !expandable || TextUtils.isEmpty(group.getName())) {
            groupView.setExpanded(true);
        }

        return groupView;
    }

    void addGroupRemark(List<View> viewsList, TariffGroup group) {
        String remark = group.getRemark();
        if (remark != null) {
            TariffCaptionView tariffRemarkCaptionView = new TariffCaptionView(context);
            tariffRemarkCaptionView.setTextAppearance(R.style.HaCon_Text_Tariff_Remark);
            tariffRemarkCaptionView.setCaptionText(remark);
            viewsList.add(tariffRemarkCaptionView);
        }
    }

    final void addEntries(List<View> viewContainer, TariffGroup group) {
        // With dividers enabled, each entry gets its own divider before it, so n entries give 2n
        // views.
        for (TariffEntry entry : group.getEntries()) {
            if (dividersEnabled) {
                viewContainer.add(createDivider(context));
            }
            viewContainer.add(createEntryView(entry));
        }
    }

    @Nullable
    private static ImageView findExpandIndicator(ExpandView groupView) {
        View expandIndicatorContainer = groupView.getHeaderView();
        if (expandIndicatorContainer == null) {
            return null;
        } else {
            return (ImageView) expandIndicatorContainer.
                    findViewById(R.id.image_tariffgroup_expand_indicator);
        }
    }
}
