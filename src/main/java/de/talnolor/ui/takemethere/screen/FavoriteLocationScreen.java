package de.talnolor.ui.takemethere.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafScreenTakemethereItemEditBinding;
import de.talnolor.app.AppContext;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.nav.Screen;
import de.talnolor.ui.takemethere.viewmodel.MapTakeMeThereItemEditModel;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereEditActions;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditModel;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.TakeMeThereIconProvider;

/**
 * The editor of a favourite place: name, icon and location, with the place on a map. It edits a copy of the place,
 * kept while the location and icon pickers are shown, so the place itself changes only on save. Back asks before
 * dropping changes; closing returns to the parent screen, and the next showing edits the place anew.
 */
public class FavoriteLocationScreen extends Screen {

    final Screen parent;
    final TakeMeThereItem item;
    TakeMeThereItemEditModel model;
    TakeMeThereEditActions actions;
    private BasicMapScreen map;

    public FavoriteLocationScreen(AppContext appContext, Screen parent, TakeMeThereItem item) {
        super(appContext);
        this.parent = parent;
        this.item = item;
        setTitle(R.string.haf_takemethere_edit_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HafScreenTakemethereItemEditBinding binding = HafScreenTakemethereItemEditBinding.inflate(inflater, container, false);
        if (model == null) {
            map = !AndroidUtils.testOverride && binding.getRoot().findViewById(R.id.fragment_map) != null
                    ? new BasicMapScreen("takemethere", appContext, this) : null;
            model = new MapTakeMeThereItemEditModel(new TakeMeThereItem(item), map, new TakeMeThereIconProvider(getContext()));
            actions = new TakeMeThereEditActions(appContext, model, this, parent) {
                @Override
                public void closeEditor() {
                    model = null;
                    super.closeEditor();
                }
            };
        }
        if (map != null && !map.isAdded()) {
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_map, map).commitAllowingStateLoss();
        }
        binding.setModel(model);
        binding.setActions(actions);
        return binding.getRoot();
    }

    @Override
    public void onShow() {
        super.onShow();
        if (model != null) model.onShow();
    }

    @Override
    public void onHide() {
        if (model != null) model.onHide();
        super.onHide();
    }

    @Override
    public boolean onBackPressed() {
        if (actions == null) return false;
        actions.onCancelClick();
        return true;
    }
}
