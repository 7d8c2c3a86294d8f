/*
 * Builds a scrolling list with a description text on top and one check box per product group from
 * the default group array. The request's product string becomes a bit mask, or the app's default
 * products when the string is null or empty. Each box toggles its group's bits in that mask,
 * writes the mask back into the request as a string, passes the request to the provider and
 * rewrites the description.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppContext;
import de.talnolor.data.request.connection.ConnectionProvider;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.ConnectionRequestBase;
import de.talnolor.nav.Screen;
import de.talnolor.utils.ProductGroups;
import de.talnolor.utils.StringUtils;

/**
 * Edits the options of the request a provider holds: a check box per product group, and the options as text. Each
 * change goes back to the provider.
 */
public class ConnectionOptionsFragment extends Screen {

    private final ConnectionProvider provider;
    private TextView description;

    public ConnectionOptionsFragment(AppContext app, Screen parent, ConnectionProvider provider, Object unused) {
        super(app);
        this.provider = provider;
        setTitle(R.string.haf_options);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        description = new TextView(inflater.getContext());
        layout.addView(description);
        // The cast requires the provider to hold a ConnectionRequest; any other request type
        // throws ClassCastException here.
        final ConnectionRequest request = (ConnectionRequest) provider.getRequest();
        final ProductGroups groups = new ProductGroups(inflater.getContext(), R.array.haf_prodgroups_default);
        String products = request.getProducts();
        // A one-element array, so the listeners, which can only capture final variables, share and
        // change the same mask.
        final int[] mask = {products == null || products.isEmpty()
                ? AppConfig.getInstance().getDefaultConnectionProducts() : StringUtils.parseMask(products)};
        for (int i = 0; i < groups.size(); i++) {
            final int group = groups.getBitfield(i);
            CheckBox box = new CheckBox(inflater.getContext());
            box.setText(groups.getGroupName(i));
            // Checked only when every bit of the group is set; for example, mask 0b0110 with group
            // 0b0011 leaves the box unchecked.
            box.setChecked((mask[0] & group) == group);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // Checking ORs the group in, and unchecking clears its bits. For example, mask
                    // 0b0110 with group 0b0011 becomes 0b0111 when checked and 0b0100 when
                    // unchecked.
                    mask[0] = checked ? mask[0] | group : mask[0] & ~group;
                    request.setProducts(StringUtils.maskToString(mask[0]));
                    provider.setConnection(request);
                    updateDescription(request);
                }
            });
            layout.addView(box);
        }
        updateDescription(request);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(layout);
        return scroll;
    }

    private void updateDescription(ConnectionRequest request) {
        // The description comes back as HTML and is rendered through Html.fromHtml.
        description.setText(Html.fromHtml(new ConnectionRequestBase(getContext(), request).getDescription()));
    }
}
