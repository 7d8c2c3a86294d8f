/*
 * Turns the messages of a location item into one prebuilt view per message and serves those views
 * by position. The superclass receives the item and the collector and holds this.data and
 * this.items. buildViews asks the attribute provider for each message's display config and lets
 * MessageViewBuilder create the matching view. getTitle joins the views' content descriptions into
 * one title string.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.config.messages.AttributeProvider;
import de.talnolor.app.config.messages.MessageDisplayConfig;
import de.talnolor.app.config.messages.MessageDisplayMode;
import de.talnolor.data.LocationItem;
import de.talnolor.data.Message;
import de.talnolor.data.message.CombinedMessage;
import de.talnolor.ui.view.MessageViewBuilder;

import java.util.ArrayList;
import java.util.List;

public class JourneyListAdapter<T extends LocationItem> extends MessageCollectionAdapter<T> {

    protected List<View> views;
    protected boolean clickable = true;
    protected AttributeProvider attributeProvider;

    public JourneyListAdapter(Context context, AttributeProvider attributeProvider, AttributeCollector attributeCollector, T locationItem, boolean clickable) {
        super(context, locationItem, attributeCollector);
        this.attributeProvider = attributeProvider;
        this.clickable = clickable;
        // Provider and clickable flag are assigned before initialize() runs, so anything it calls
        // sees them set.
        initialize();
    }

    public JourneyListAdapter(Context context, AttributeProvider attributeProvider, T locationItem) {
        // The convenience constructors build an AttributeCollector from the same provider, so
        // collection and display use one configuration.
        this(context, attributeProvider, new AttributeCollector(context, attributeProvider), locationItem, true);
    }

    public JourneyListAdapter(Context context, AttributeProvider attributeProvider, T locationItem, boolean clickable) {
        this(context, attributeProvider, new AttributeCollector(context, attributeProvider), locationItem, clickable);
    }

    @Override
    public View createFooterView(ViewGroup parent){
        return null;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        return this.views.get(position);
    }

    @Override
    protected void buildViews() {

        // Old views are dropped and a fresh list is built on every call, so a rebuild keeps no
        // stale views.
        if (this.views != null) {
            this.views.clear();
        }
        this.views = new ArrayList<View>();

        // nothing to show without a provider or data
        if (this.attributeProvider != null && this.data != null) {

            // create message view builder
            MessageViewBuilder builder = new MessageViewBuilder(this.context, this.clickable);

            // loop all available messages and create the corresponding view
            MessageDisplayConfig displayConfig;
            Message msg;
            View view;

            for (int i = 0; i < this.items.size(); i++) {

                msg = this.items.get(i);
                displayConfig = attributeProvider.getDisplayConfig(msg);

                // create the message view with the message's display config
                view = builder.createView(msg, displayConfig);

                // A view is clickable only when the adapter is and the message is shown in SHORT
                // mode or is a CombinedMessage.
                view.setClickable(this.clickable && (displayConfig.getMode()== MessageDisplayMode.SHORT || msg instanceof CombinedMessage));
                this.views.add(view);

            }

        }

    }

    @Override
    public String getTitle() {

        StringBuilder title = new StringBuilder();

        if (this.views != null) {

            String entryTitle;
            for (View entry : this.views) {
                entryTitle = entry.getContentDescription().toString();
                title.append(entryTitle);
                // A period is added only where one is missing, with no space, e.g. "Wifi" and
                // "Bike." give "Wifi.Bike.".
                if (!entryTitle.endsWith(".")) title.append(".");
            }

        }

        return title.toString();
    }

}
