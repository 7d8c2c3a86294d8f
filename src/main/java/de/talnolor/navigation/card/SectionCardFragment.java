/*
 * Shows one walking or individual-transport section of a route as a navigation card, optionally
 * followed by the public-transport journey it leads to. onAttach prepares the footway style and,
 * when a journey is given, its product style. createCardView inflates the layout, binds the views,
 * fills them through updateViews and attaches a StopListAdapter for the section's stops. While the
 * fragment is started, a CardUpdateListener stays registered with the navigation manager. Every
 * bound view may be absent from the layout, so each use is null-checked.
 */
package de.talnolor.navigation.card;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.TalnolorDataTypes.IVGisType;
import de.talnolor.data.ConSection;
import de.talnolor.data.FootWalk;
import de.talnolor.data.Journey;
import de.talnolor.navigation.manager.AbstractNavigationManager;
import de.talnolor.voice.DescriptionFormatter;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ProductStyle;
import de.talnolor.utils.ViewUtils;

public class SectionCardFragment extends NavigationCard {
    /**
     * Created once in the constructor, so the same instance is added in onStart and removed in
     * onStop.
     */
    private final CardUpdateListener updateListener;
    protected FootWalk section;
    protected int sectionIndex;
    protected Journey journey;
    protected ProductStyle colors;
    /**
     * Set only when a journey is present; updateViews reads it only in its journey branch.
     */
    protected ProductStyle productResources;
    protected AbstractNavigationManager navigationState;
    private boolean lastSection;
    private ImageView productIcon;
    private ProductSignetView productSignet;
    private TextView destinationText;
    private StopTimeView departureTime;
    private TextView platformText;
    private TextView headText;
    private TextView locationText;
    private TextView departureHeadText;
    private TextView stopsHeadText;
    private CustomListView stopsList;
    private View changeDepartureButton;

    public SectionCardFragment(AbstractNavigationManager navigationState, @NonNull FootWalk section, int sectionIndex, @Nullable Journey journey, boolean lastSection) {
        this.section = section;
        this.sectionIndex = sectionIndex;
        this.lastSection = lastSection;
        this.journey = journey;
        this.navigationState = navigationState;
        updateListener = new CardUpdateListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        colors = ProductStyle.forFootway(getContext());
        // Without a journey, productResources stays null and the journey-specific views are hidden
        // instead.
        if (journey != null) {
            productResources = new ProductStyle(getContext(), (ConSection) journey);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removal in onStop, so updates arrive only while the fragment is started.
        navigationState.addListener(updateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        navigationState.removeListener(updateListener);
    }

    @Override
    protected View createCardView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.haf_navigate_swipe_card_walk, container, false);
        bindViews(view);
        // The change-departure description reads the departure time view that updateViews fills,
        // so that call must come after it.
        updateViews();
        updateChangeDepartureDescription();
        if (stopsList != null) {
            stopsList.setAdapter(new StopListAdapter(this));
        }
        return view;
    }

    /**
     * findViewById returns null for an id missing from the inflated layout, and the update code
     * tolerates such null fields.
     */
    protected void bindViews(final View view) {
        headText = (TextView) view.findViewById(R.id.text_navigate_card_head);
        locationText = (TextView) view.findViewById(R.id.text_navigate_card_location);

        productIcon = view.findViewById(R.id.image_product_icon);
        productSignet = view.findViewById(R.id.text_product_name);
        destinationText = view.findViewById(R.id.text_navigate_card_product_destination);
        departureTime = view.findViewById(R.id.text_navigate_card_departure);
        platformText = view.findViewById(R.id.text_navigate_card_departure_platform);
        departureHeadText = view.findViewById(R.id.text_navigate_card_departure_head);

        stopsHeadText = (TextView) view.findViewById(R.id.text_navigate_card_stops_head);
        stopsList = (CustomListView) view.findViewById(R.id.list_navigate_card_stops);
        changeDepartureButton = view.findViewById(R.id.text_navigate_change_departure);
    }

    protected void updateViews() {
        // Returns early when detached, since the colors and strings need a context.
        if (getContext() == null) {
            return;
        }

        if (headText != null) {
            // sections already passed during navigation use the completion color
            if (headText.getBackground() != null) {
                // The OR with 0xff000000 forces full opacity, and SRC_IN tints the existing
                // background shape. The completion color applies only while navigation runs and
                // the current index is past this section, e.g. current index 3 with sectionIndex
                // 2; otherwise the footway color is used.
                PorterDuffColorFilter filter = new PorterDuffColorFilter(0xff000000 | (navigationState.isRunning() && navigationState.getCurrentIndex() > sectionIndex ? ContextCompat.getColor(getContext(), R.color.haf_navigation_head_complete) : colors.getColor()), PorterDuff.Mode.SRC_IN);
                headText.getBackground().setColorFilter(filter);
            } else if (headText.getBackground() == null) {
                // Without a background drawable, the same color choice is applied as a plain
                // background color.
                headText.setBackgroundColor(navigationState.isRunning() && navigationState.getCurrentIndex() > sectionIndex ? ContextCompat.getColor(getContext(), R.color.haf_navigation_head_complete) : colors.getColor());
            }
            headText.setText(buildHeadText());
        }
        if (locationText != null) {
            locationText.setText(section.getArrivalStop().getLocation().getName());
        }
        if (journey != null) {
            if (productIcon != null) {
                productIcon.setImageDrawable(productResources.getIcon());
            }
            if (productSignet != null) {
                productSignet.setText(journey.getName());
                productSignet.setProductResourceProvider(productResources);
            }
            if (destinationText != null) {
                destinationText.setText(journey.getDest());
            }
            if (departureTime != null) {
                departureTime.setStop(journey.getDepartureStop(), true);
            }
            if (departureHeadText != null) {
                departureHeadText.setVisibility(View.VISIBLE);
            }
            if (platformText != null) {
                String platformName = DisplayFormatter.formatDescriptionPlatform(getContext(), journey.getDepartureStop().getDeparturePlatform());
                // The separator is added only for a non-empty platform, so a missing platform
                // leaves the text empty instead of showing a stray comma.
                if (!TextUtils.isEmpty(platformName)) {
                    platformName = ", " + platformName;
                }
                platformText.setText(platformName);
            }
        } else {
            ViewUtils.setVisible(productSignet, false);
            if (departureHeadText != null) {
                // INVISIBLE keeps the header's layout space, unlike the GONE used for the stops
                // header below.
                departureHeadText.setVisibility(View.INVISIBLE);
            }
        }

        if (stopsHeadText != null) {
            stopsHeadText.setVisibility(section.hasStops() ? View.VISIBLE : View.GONE);
        }
    }

    protected CharSequence buildHeadText() {
        int head;
        String subscription = DisplayFormatter.formatDistance(getContext(), section.getDistance());
        // WALK and TRANSFER sections use the walk texts, and every other GIS type uses the
        // individual-transport texts. lastSection picks the final-section variant, giving four
        // possible head strings.
        boolean walk = section.getGisType() == IVGisType.WALK || section.getGisType() == IVGisType.TRANSFER;
        if (lastSection) {
            head = walk ? R.string.haf_navigate_card_walk_head_last_section : R.string.haf_navigate_card_iv_head_last_section;
        } else {
            head = walk ? R.string.haf_navigate_card_walk_head : R.string.haf_navigate_card_iv_head;
        }
        // Each variant is formatted with the distance text and the duration text as its two
        // arguments.
        return getResources().getString(head, subscription, buildDurationText());
    }

    protected String buildDurationText() {
        int duration = section.getDuration();
        // The last flag is set only for a duration over 60, so e.g. 45 and 75 reach
        // DisplayFormatter with different flags.
        return getString(R.string.haf_navigate_card_head_duration_format, DisplayFormatter.formatDurationValue(getContext(), duration, true, duration > 60));
    }

    private void updateChangeDepartureDescription() {
        if (changeDepartureButton != null) {
            // Combines the journey's platform with the content description the departure time view
            // got in updateViews.
            changeDepartureButton.setContentDescription(DescriptionFormatter.describePlatform(getContext(), journey, departureTime.getContentDescription(), true));
        }
    }

    @Override
    protected boolean shouldShowDivider() {
        return false;
    }
}
