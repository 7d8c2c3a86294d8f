/*
 * Binds a simple connection row to a ConnectionViewModel. The row holds departure and arrival
 * times, real-time texts, a departure stop text and a products view. setModel or setVariable
 * stores the model and sets a dirty bit. executeBindings pulls every value from the model in one
 * pass and pushes them into the views, hiding each real-time text when the model's flag is false.
 * A click on the root goes through a listener wrapper with source id 1 into
 * _internalCallbackOnClick, which forwards it to whichever model is set at click time. The dirty
 * flags are only read or changed while synchronized on this instance.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Connection;
import de.talnolor.ui.view.SimpleProductsView;
import de.talnolor.ui.viewmodel.ConnectionViewModel;

public class HafViewConnectionSimpleBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * text_arrival is found by its id and stored at slot 7 (see the static block), so it gets no
     * tag reset and no bound value.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * This listener calls back into this binding instead of holding a model, so it stays valid
     * when the model is replaced.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    // Bit 0: model changed, bit 1: full rebind requested
    private long dirtyFlags = -1L;
    @Nullable
    private ConnectionViewModel viewModel;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * These view fields are public, so callers can reach the views directly; the root stays
     * private.
     */
    @NonNull
    public final SimpleProductsView products;
    @NonNull
    public final TextView stoptimeArrival;
    @NonNull
    public final TextView stoptimeDeparture;
    @NonNull
    public final TextView textArrival;
    @NonNull
    public final TextView textArrivalRt;
    @NonNull
    public final TextView textDeparture;
    @NonNull
    public final TextView textDepartureRt;


    public HafViewConnectionSimpleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Eight slots: seven tagged views plus text_arrival, added by id; slot order differs from
        // field order, e.g. stoptimeDeparture is slot 1 and stoptimeArrival slot 5.
        Object[] objects = mapBindings(bindingComponent, view, 8, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.products = (SimpleProductsView) objects[4];
        this.products.setTag(null);
        this.stoptimeArrival = (TextView) objects[5];
        this.stoptimeArrival.setTag(null);
        this.stoptimeDeparture = (TextView) objects[1];
        this.stoptimeDeparture.setTag(null);
        // No setTag(null) here, because this view came from viewsWithIds by id, not from a binding
        // tag.
        this.textArrival = (TextView) objects[7];
        this.textArrivalRt = (TextView) objects[6];
        this.textArrivalRt.setTag(null);
        this.textDeparture = (TextView) objects[3];
        this.textDeparture.setTag(null);
        this.textDepartureRt = (TextView) objects[2];
        this.textDepartureRt.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, so the first pass has a listener to attach; source id 1 is
        // the value _internalCallbackOnClick receives.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is set, which is enough for executeBindings to rebind all views and
            // reattach the click listener.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 53 is the id of the "model" binding variable
        if (53 == variableId) {
            setModel((ConnectionViewModel) variable);
        } else {
            // Any other id returns false; a wrong-typed object under id 53 throws
            // ClassCastException at the cast.
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ConnectionViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // If the flags were 2 from the constructor, this makes them 3; either way the next
            // pass rebinds every model-driven view.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Nullable
    public ConnectionViewModel getModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (zero was passed to super), so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Spannable departureStopText;
        Connection connection;
        Spannable departureRtText;
        Spannable arrivalRtText;
        Spannable departureTime;
        Spannable arrivalTime;
        boolean arrivalRtVisibleboolean;
        boolean departureRtVisibleboolean;
        int arrivalRtVisibility;
        int departureRtVisibility;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock lets a later setModel set new bits for
            // its own pass.
            this.dirtyFlags = 0L;
        }
        departureStopText = null;
        connection = null;
        departureRtText = null;
        arrivalRtText = null;
        departureTime = null;
        arrivalTime = null;
        departureRtVisibleboolean = false;
        arrivalRtVisibleboolean = false;
        arrivalRtVisibility = 0;
        departureRtVisibility = 0;
        // A local copy keeps all eight reads below on one model.
        ConnectionViewModel viewModel = this.viewModel;
        if ((3 & dirtyFlags) != 0) {
            // With a null model all texts become null, both real-time texts turn GONE, and
            // products receives a null connection.
            if (viewModel != null) {
                departureStopText = viewModel.getFromDepartureStopText();
                connection = viewModel.getConnection();
                departureRtVisibleboolean = viewModel.isDepartureRtVisible();
                departureRtText = viewModel.getDepartureRtText();
                arrivalRtText = viewModel.getArrivalRtText();
                departureTime = viewModel.getDepartureTime();
                arrivalTime = viewModel.getArrivalTime();
                arrivalRtVisibleboolean = viewModel.isArrivalRtVisible();
            }

            if ((3 & dirtyFlags) != 0) {
                if (departureRtVisibleboolean) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (arrivalRtVisibleboolean) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // Each real-time text is shown only when its flag is true; e.g. isDepartureRtVisible
            // false makes textDepartureRt GONE while its text is still set.
            departureRtVisibility = departureRtVisibleboolean ? View.VISIBLE : View.GONE;
            arrivalRtVisibility = arrivalRtVisibleboolean ? View.VISIBLE : View.GONE;
        }
        // The listener is attached only on a full rebind (bit 1), not on a model change alone; it
        // reads the model at click time, so it does not need reattaching.
        if ((2 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((3 & dirtyFlags) != 0) {
            // The products view receives the Connection object itself, not text, and renders it on
            // its own.
            this.products.setConnection(connection);
            TextViewBindingAdapter.setText(this.stoptimeArrival, arrivalTime);
            TextViewBindingAdapter.setText(this.stoptimeDeparture, departureTime);
            TextViewBindingAdapter.setText(this.textArrivalRt, arrivalRtText);
            this.textArrivalRt.setVisibility(arrivalRtVisibility);
            TextViewBindingAdapter.setText(this.textDeparture, departureStopText);
            TextViewBindingAdapter.setText(this.textDepartureRt, departureRtText);
            this.textDepartureRt.setVisibility(departureRtVisibility);
        }
    }

    @NonNull
    public static HafViewConnectionSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewConnectionSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafViewConnectionSimpleBinding) DataBindingUtil.inflate(inflater, R.layout.haf_view_connection_simple, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewConnectionSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewConnectionSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the new root view directly.
        return bind(inflater.inflate(R.layout.haf_view_connection_simple, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewConnectionSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewConnectionSimpleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view ends in the RuntimeException
        // below.
        if ("layout/haf_view_connection_simple_0".equals(view.getTag())) {
            return new HafViewConnectionSimpleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Runs when the class loads, before any constructor calls mapBindings, so slot 7 is always
        // reserved for text_arrival.
        viewsWithIds.put(R.id.text_arrival, 7);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time, so a click after setModel(null) does nothing; sourceId
        // is not checked because only listener 1 exists.
        ConnectionViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onItemClick();
        }
    }
}
