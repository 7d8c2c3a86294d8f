/*
 * Lists the entries of one subscription group and wraps each bound row in a FrameLayout of its
 * own. A click on position n goes to the onClick of entry n, which decides what opening or closing
 * means. The list is used by reference, so getCount and getView see the caller's current contents.
 * There is no footer.
 */
package de.talnolor.ui.notification.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafViewSubscriptionEntryBinding;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.viewmodel.SubscriptionEntry;
import de.talnolor.ui.view.ItemClickListener;

/** Rows of a subscription group; a click on a row opens or closes it. */
public class SubscriptionAdapter<T> extends CustomListAdapter implements ItemClickListener {

    private final Context context;
    private final List<SubscriptionEntry<T>> entries;

    public SubscriptionAdapter(Context context, List<SubscriptionEntry<T>> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public View getView(int index, ViewGroup container) {
        // the row layout is a <merge>, so it is inflated into a holder of its own
        FrameLayout row = new FrameLayout(context);
        HafViewSubscriptionEntryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.haf_view_subscription_entry, row, true);
        binding.setEntry(entries.get(index));
        binding.executePendingBindings();
        return row;
    }

    @Override
    public View createFooterView(ViewGroup parent) {
        return null;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // The position is used directly as an index into entries, so it must lie in
        // 0..getCount()-1, with no header or footer offset.
        entries.get(position).onClick();
    }
}
