/*
 * Base observable for one step of the navigation list. Subclass constructors fill the protected
 * display fields. Each getter hands a field to data binding, and each is…Visible check derives
 * visibility from whether that field is set. Button clicks go to an optional ItemClickListener.
 * Subclasses may override getAlternativeJourneys, getDetailsAdapter and onUpdateNavigateData to
 * supply alternatives, details and live updates.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import de.talnolor.data.Product;
import de.talnolor.data.RequestRepository;
import de.talnolor.ui.adapter.base.BaseDataBindingAdapter;

import java.util.List;

public abstract class NavigateItemViewModel extends BaseObservable {

    /**
     * These fields are assigned without notification. A change after binding therefore needs a
     * notify call, as setExpanded and EnterProductItemViewModel's onUpdateNavigateData make.
     */
    @Nullable
    protected Drawable mainImage = null;

    @Nullable
    protected CharSequence stationName = null;

    @Nullable
    protected CharSequence instructionText = null;

    @Nullable
    protected CharSequence afterStationText = null;

    @Nullable
    protected CharSequence alternativeButtonSignets = null;

    @Nullable
    protected CharSequence additionalText = null;

    @Nullable
    protected CharSequence durationText = null;

    @Nullable
    protected CharSequence stationButtonText = null;

    @Nullable
    protected Product signetProduct = null;

    protected boolean expanded = false;

    @Nullable
    protected BaseDataBindingAdapter detailsAdapter = null;

    /**
     * The page and done flags are plain fields whose setters fire no change, so bound views see a
     * new value only at the next notification.
     */
    private boolean previousPageAvailable = false;

    private boolean nextPageAvailable = false;

    private boolean doneButtonVisible = false;

    /**
     * Stays null until setOnClickListener is called, and every click handler does nothing while it
     * is null.
     */
    @Nullable
    private ItemClickListener clickListener = null;

    public void setOnClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    public Drawable getMainImage() {
        return mainImage;
    }

    @Nullable
    public CharSequence getStationName() {
        return stationName;
    }

    @Nullable
    public CharSequence getInstructionText() {
        return instructionText;
    }

    @Nullable
    public CharSequence getAfterStationText() {
        return afterStationText;
    }

    @Nullable
    public CharSequence getAlternativeButtonSignets() {
        return alternativeButtonSignets;
    }

    @Nullable
    public CharSequence getAdditionalText() {
        return additionalText;
    }

    @Nullable
    public CharSequence getDurationText() {
        return durationText;
    }

    @Nullable
    public Product getSignetProduct() {
        return signetProduct;
    }

    @Nullable
    public CharSequence getStationButtonText() {
        return stationButtonText;
    }

    public boolean isMainImageVisible() {
        return mainImage != null;
    }

    public boolean isStationNameVisible() {
        return stationName != null;
    }

    public boolean isInstructionTextVisible() {
        return instructionText != null;
    }

    public boolean isAfterStationTextVisible() {
        return afterStationText != null;
    }

    public boolean isAlternativeButtonVisible() {
        // Hidden when the signets text is empty as well as when it is null.
        return alternativeButtonSignets != null && alternativeButtonSignets.length() > 0;
    }

    public boolean isAdditionalTextVisible() {
        return additionalText != null;
    }

    public boolean isDurationTextVisible() {
        return durationText != null;
    }

    public boolean isProductSignetVisible() {
        return signetProduct != null;
    }

    public boolean isStationButtonVisible() {
        return stationButtonText != null;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // notifyChange refreshes every bound property of this item, not only the expanded state.
        notifyChange();
    }

    @Nullable
    public BaseDataBindingAdapter getDetailsAdapter() {
        // Stays null unless a subclass builds an adapter, as JourneyConSectionItemViewModel does
        // on first request.
        return detailsAdapter;
    }

    public boolean isPreviousPageAvailable() {
        return previousPageAvailable;
    }

    public void setPreviousPageAvailable(boolean previousPageAvailable) {
        this.previousPageAvailable = previousPageAvailable;
    }

    public boolean isNextPageAvailable() {
        return nextPageAvailable;
    }

    public void setNextPageAvailable(boolean nextPageAvailable) {
        this.nextPageAvailable = nextPageAvailable;
    }

    public boolean isDoneButtonVisible() {
        return doneButtonVisible;
    }

    public void setDoneButtonVisible(boolean doneButtonVisible) {
        this.doneButtonVisible = doneButtonVisible;
    }

    public void onExpandClicked() {
        if (clickListener != null) {
            // Passes the current expanded state and does not change it itself. The new state is
            // applied only through setExpanded.
            clickListener.onExpand(expanded);
        }
    }

    public void onShowAlternativesClicked() {
        if (clickListener != null) {
            // Alternatives are computed at click time, so an overriding subclass builds a fresh
            // list on each click.
            clickListener.onAlternatives(getAlternativeJourneys());
        }
    }

    @Nullable
    protected List<RequestRepository> getAlternativeJourneys() {
        // The default for steps without alternatives, so the listener receives null.
        return null;
    }

    public void onPreviousPageClicked() {
        if (clickListener != null) {
            clickListener.onPreviousPage();
        }
    }

    public void onNextPageClicked() {
        if (clickListener != null) {
            clickListener.onNextPage();
        }
    }

    public void onDoneClicked() {
        if (clickListener != null) {
            clickListener.onDone();
        }
    }

    /**
     * Hook for steps whose text depends on updated navigation data. The base text stays unchanged.
     */
    @UiThread
    public void onUpdateNavigateData() {
        // intentionally empty
    }
}
