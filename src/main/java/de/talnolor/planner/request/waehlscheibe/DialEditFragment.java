/*
 * Screen for editing the dial. It builds a DialEditAdapter sized from the dial item count setting
 * and binds the planner's dial items and saved avatar to that adapter through observers. A chosen
 * slot opens the take-me-there controller's editor, and a center tap opens the avatar controller's
 * editor. The view and the adapter exist only between onCreateView and onDestroyView.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.nav.Screen;
import de.talnolor.planner.Planner;
import de.talnolor.planner.kidsapp.avatar.AvatarImageController;
import de.talnolor.planner.takemethere.TakeMeThereController;
import de.talnolor.ui.view.CircularLayout;
import de.talnolor.utils.ScreenEventListener;

public class DialEditFragment extends Screen {

    private View rootView;
    private final Planner planner;
    DialEditAdapter adapter;
    TakeMeThereController takeMeThereHelper;
    AvatarImageController avatarHelper;

    private int dialCount;

    /**
     * Create a new DialEditFragment and initialize it.
     * @param AppHolder the AppContext to use
     * @param parentScreen the parent screen of this screen
     * @param planner the planner
     */
    public DialEditFragment(AppContext AppHolder, Screen parentScreen, Planner planner) {
        super(AppHolder);

        this.planner = planner;
        setScreenEventListener(new ScreenEventListener(this.appContext, this, parentScreen));

        this.takeMeThereHelper = new TakeMeThereController(AppHolder);
        this.avatarHelper = new AvatarImageController(AppHolder, this.planner.getAvatarModel());

        // The count is read only here, so a later change to the setting applies only to a newly
        // created screen.
        this.dialCount = AppSettings.getInstance().getDialItemCount();

    }

    /**
     * Inflate a simple layout with {@link de.talnolor.ui.view.CircularLayout} for dial elements.
     * @see de.talnolor.ui.view.CircularLayout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.haf_screen_dial_edit, container, false);
        setTitle(getString(R.string.haf_kids_dial_edit_screen_title));
        // The adapter must exist before observeData runs, because both observers write straight
        // into it.
        setupDial();
        observeData();
        // The loaded items reach the adapter through the items observer attached just above.
        planner.getDialModel().loadItems();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers are removed before adapter is cleared, so no callback can run against a
        // null adapter.
        planner.getDialModel().getItems().removeObservers(this);
        planner.getAvatarModel().getSavedAvatar().removeObservers(this);
        rootView = null;
        adapter = null;
    }


    /**
     * Subscribe to LiveData's
     */
    private void observeData() {
        planner.getDialModel().getItems().observe(this, new DialEditListObserver(this));
        planner.getAvatarModel().getSavedAvatar().observe(this, new DialEditAvatarObserver(this));
    }

    private void setupDial() {

        CircularLayout circularLayout = (CircularLayout) this.rootView.findViewById(R.id.kidsapp_selection_circle);

        this.adapter = new DialEditAdapter(this.getContext(), dialCount);
        circularLayout.setFixedChildCount(dialCount);
        // The start moves by half of one slot's share of the circle: with 8 slots that is 270 + 45
        // / 2 = 292.5 degrees.
        circularLayout.setStartAngle(270.0F + 360.0F / dialCount / 2.0F);
        this.adapter.setSelectionListener(new DialEditSelectionListener(this));
        circularLayout.setAdapter(adapter);
    }

}
