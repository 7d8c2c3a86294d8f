package de.talnolor.ui.takemethere.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenTakemethereItemEditKidsappBinding;
import de.talnolor.app.AppContext;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.nav.Screen;
import de.talnolor.ui.takemethere.viewmodel.KidsAppTakeMeThereEditActions;
import de.talnolor.ui.takemethere.viewmodel.KidsAppTakeMeThereItemEditModel;

/**
 * The kids' editor of a dial place: picture, name and place without a map, the kids' picture menu and questions.
 * Showing, hiding and back work as in the {@link FavoriteLocationScreen}; each slot opened (a long press) makes a new editor.
 */
public class KidsFavoriteLocationScreen extends FavoriteLocationScreen {

    public KidsFavoriteLocationScreen(AppContext appContext, Screen parent, TakeMeThereItem item) {
        super(appContext, parent, item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HafScreenTakemethereItemEditKidsappBinding binding = HafScreenTakemethereItemEditKidsappBinding.inflate(inflater, container, false);
        if (model == null) {
            KidsAppTakeMeThereItemEditModel kidsModel = new KidsAppTakeMeThereItemEditModel(getContext(), new TakeMeThereItem(item));
            model = kidsModel;
            actions = new KidsAppTakeMeThereEditActions(appContext, kidsModel, this, parent);
        }
        binding.setModel((KidsAppTakeMeThereItemEditModel) model);
        binding.setActions(actions);
        return binding.getRoot();
    }
}
