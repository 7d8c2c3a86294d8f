/*
 * Shows a grouped station table row whose texts, colours and visibility come from an
 * EntryViewModel rather than being computed here. setEntries pushes the list of entries and the
 * display options into the view model and then calls updateViews. updateViews copies the model's
 * values into whichever child views the inflated layout provides, skipping any that are absent.
 * The upper message list gets its adapter from one of two overridable factory methods, picked by
 * whether component mode is enabled, so subclasses can change or suppress it.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.app.config.components.ComponentRegistry;
import de.talnolor.data.DateTime;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.StationBoardEntry;
import de.talnolor.viewmodel.stationtable.EntryViewModel;
import de.talnolor.ui.adapter.DataListAdapter;
import de.talnolor.ui.adapter.JourneyListAdapter;
import de.talnolor.ui.adapter.MessageListAdapter;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.ViewUtils;

import java.util.List;

public class StationTableEntryGroupedView extends LinearLayout {
    /**
     * Created in the constructor via createViewModel before the layout is inflated and not
     * replaced anywhere else, so subclasses choose the model type only through that override.
     */
    EntryViewModel viewModel;

    TextView timeView;

    private CustomListView upperMessageList;

    private DataListAdapter upperMessageAdapter;

    private ProductSignetView lineNameView;

    private TextView directionView;

    private TextView arrowView;

    private TextView anabstationView;

    private TextView canceledView;

    private TextView himView;

    private TextView platformView;

    private ImageView productIconView;

    public StationTableEntryGroupedView(Context context) {
        super(context);
        setupView();
    }

    public StationTableEntryGroupedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public StationTableEntryGroupedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    /**
     * Called from every constructor, so createViewModel runs during superclass construction; an
     * override must not depend on fields of its own subclass, which are not yet initialised at
     * that point.
     */
    private void setupView() {
        viewModel = createViewModel();
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stationtable_entry_grouped, this, true);
        findViews();
    }

    private void findViews() {
        lineNameView = (ProductSignetView) findViewById(R.id.text_line_name);
        arrowView = (TextView) findViewById(R.id.text_arrow);
        directionView = (TextView) findViewById(R.id.text_direction);
        anabstationView = (TextView) findViewById(R.id.text_anabstation);
        canceledView = (TextView) findViewById(R.id.text_canceled);
        himView = (TextView) findViewById(R.id.text_him);
        platformView = (TextView) findViewById(R.id.text_platform);
        productIconView = (ImageView) findViewById(R.id.image_product_icon);

        timeView = findViewById(R.id.text_time);
        upperMessageList = findViewById(R.id.rt_connection_upper_message_list);
    }

    /**
     * Each child is null-checked because the layout may leave it out; the view model is expected
     * to already hold the entries and options set by setEntries.
     */
    private void updateViews() {
        if (platformView != null) {
            ViewUtils.setVisible(platformView, viewModel.isPlatformVisible());
            platformView.setText(viewModel.getPlatformText());
            platformView.setTextColor(viewModel.getPlatformColor());
        }

        if (directionView != null) {
            directionView.setMaxLines(viewModel.getDirectionMaxLines());
            directionView.setEllipsize(viewModel.getDirectionEllipsize());
            directionView.setText(viewModel.getDirectionText());

            // Gravity is only forced to RIGHT for right-to-left locales; nothing here resets it
            // for left-to-right, so it stays as the layout defines it.
            if (AndroidUtils.isRtl(getContext())) {
                directionView.setGravity(Gravity.RIGHT);
            }
        }

        if (arrowView != null) {
            arrowView.setText(viewModel.getArrowText());
        }

        if (anabstationView != null) {
            ViewUtils.setVisible(anabstationView, viewModel.isAnabstationVisible());
            anabstationView.setText(viewModel.getAnabstationText());
        }

        if (productIconView != null) {
            productIconView.setImageBitmap(viewModel.getProductIcon());
        }

        ViewUtils.setVisible(productIconView, viewModel.isProductIconVisible());

        if (lineNameView != null) {
            lineNameView.setProduct(viewModel.getEntry());
        }

        if (timeView != null) {
            timeView.setText(viewModel.getTimesText());
            // re-applying the layout params forces a new layout pass
            timeView.setLayoutParams(timeView.getLayoutParams());

            // The posted runnable re-applies the layout params a second time once the UI thread
            // reaches it, after the current pass.
            if (timeView != null) {
                timeView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (timeView != null) {
                            timeView.setLayoutParams(timeView.getLayoutParams());
                        }
                    }
                });
            }
        }

        if (upperMessageList != null && viewModel.getEntry() != null) {


            StationBoardEntry entry = viewModel.getEntry();

            // The adapter is rebuilt only when none exists or its data is not the same object as
            // the entry's stop (reference comparison). Passing the same stop again keeps the
            // adapter, the list visibility and the message title unchanged.
            if (upperMessageAdapter == null || upperMessageAdapter.getData() != viewModel.getEntry().getStop()) {
                if (AppSettings.getInstance().isComponentModeEnabled()) {
                    upperMessageAdapter = createJourneyAdapter(entry);
                } else {
                    upperMessageAdapter = createStopAdapter(entry);
                }

                // An adapter with no rows counts as absent: the list and its divider are hidden
                // and the model's message title is cleared, so a title from an earlier entry does
                // not remain.
                if (upperMessageAdapter != null && upperMessageAdapter.getCount() > 0) {
                    upperMessageList.setAdapter(upperMessageAdapter);
                    upperMessageList.setVisibility(VISIBLE);
                    ViewUtils.setVisible(findViewById(R.id.rt_upper_message_list_divider), true);
                    viewModel.setMessageTitle(upperMessageAdapter.getTitle());
                } else {
                    upperMessageList.setVisibility(GONE);
                    ViewUtils.setVisible(findViewById(R.id.rt_upper_message_list_divider), false);
                    viewModel.setMessageTitle(null);
                }
            }
        }
    }

    /**
     * Used in component mode; builds a journey list over the entry's stop from the registered
     * StationBoardJourney component, passing false as the last constructor argument.
     */
    @Nullable
    protected JourneyListAdapter createJourneyAdapter(StationBoardEntry entry) {
        ComponentRegistry componentRegistry = ComponentRegistry.getInstance(getContext());
        return new JourneyListAdapter<>(
                getContext(),
                componentRegistry.getComponent("StationBoardJourney"),
                entry.getStop(),
                false
        );
    }

    /**
     * Used when component mode is off; lists the messages of the entry's stop.
     */
    @Nullable
    protected MessageListAdapter<RouteEntry> createStopAdapter(StationBoardEntry entry) {
        return new MessageListAdapter<>(
                getContext(),
                entry.getStop()
        );
    }

    /**
     * All options are stored in the view model before updateViews runs, because the views read
     * them back from the model in a single pass.
     */
    public final void setEntries(List<StationBoardEntry> entries, boolean countdownMode, boolean displayPlatform, int tableMode, DateTime queryDay, boolean expandErrorReason) {
        viewModel.setEntries(entries);
        viewModel.setCountdownMode(countdownMode);
        viewModel.setDisplayPlatform(displayPlatform);
        viewModel.setTableMode(tableMode);
        viewModel.setQueryDay(queryDay);
        viewModel.setExpandErrorReason(expandErrorReason);
        updateViews();
    }

    protected EntryViewModel createViewModel() {
        return new EntryViewModel(getContext());
    }

    /**
     * Delegates to the view model, so the accessibility text follows the latest setEntries call.
     */
    @Override
    public CharSequence getContentDescription() {
        return viewModel.getContentDescription();
    }
}
