/*
 * Gives screens short bind helpers. Each one hands a view and a LiveData value to BindingAdapters
 * together with the screen itself, so the binding is tied to this screen.
 */
package de.talnolor.nav;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.app.AppContext;
import de.talnolor.navigation.manager.AbstractNavigationManager;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.utils.binding.BindingAdapters;

/**
 * A screen whose views follow LiveData values while the screen is alive.
 */
public class BaseScreen extends Screen {

    /**
     * Adds no state of its own; Screen keeps the AppContext.
     */
    public BaseScreen(AppContext appContext) {
        super(appContext);
    }

    protected void bindText(TextView view, LiveData<String> text) {
        BindingAdapters.bindText(this, view, text);
    }

    /** An input field: what is typed goes back into the value. */
    protected void bindText(ErasableEditText view, MutableLiveData<String> text) {
        BindingAdapters.bindEditText(this, view, text);
    }

    protected void bindImage(ImageView view, LiveData<Drawable> image) {
        BindingAdapters.bindDrawable(this, view, image);
    }

    protected void bindEnabled(View view, LiveData<Boolean> enabled) {
        BindingAdapters.bindEnabled(this, view, enabled);
    }

    protected void bindVisibility(View view, LiveData<Boolean> visible) {
        BindingAdapters.bindVisibility(this, view, visible);
    }

    protected void bindVisibleOrGone(View view, LiveData<Boolean> visible) {
        // Goes to BindingAdapters.bindGone, a separate adapter from the bindVisibility one above.
        BindingAdapters.bindGone(this, view, visible);
    }

    public AbstractNavigationManager getNavigationState() {
        // Asks the activity on each call; the screen keeps no copy.
        return appContext.getActivity().getNavigationState();
    }
}
