/*
 * Shows an initials editor with an OK button. OK passes the model's initials to the listener and
 * goes back to the parent; other buttons get the default ScreenEventListener handling. The model
 * is made only when the view is created, so OK can report something only after that. The starting
 * initials given to the constructor seed every new model.
 */
package de.talnolor.ui.takemethere.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafScreenTakemethereInitialsEditBinding;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereInitialsEditModel;
import de.talnolor.utils.ScreenEventListener;

/**
 * Edits the initials shown as a favourite's icon. "OK" hands them to the listener and returns to the parent; back
 * returns without them.
 */
public class InitialsScreen extends Screen {

    private final String initials;
    private final ScreenButton okButton;
    private TakeMeThereInitialsEditModel model;
    private InitialsListener listener;

    public InitialsScreen(AppContext appContext, Screen parent, String initials) {
        super(appContext);
        this.initials = initials;
        setTitle(R.string.haf_takemethere_initials_title);
        okButton = new ScreenButton(appContext.getContext().getString(android.R.string.ok), ScreenButton.TYPE_OK, 1);
        addButton(okButton);
        setScreenEventListener(new ScreenEventListener(appContext, this, parent) {
            @Override
            public void onButtonClick(ScreenButton button, Screen screen) {
                // Compares by identity with the one button made here. If no listener is set or no
                // view has been created yet, OK falls through to the default handling and reports
                // nothing.
                if (button == okButton && listener != null && model != null) {
                    listener.onInitialsPicked(model.getInitials());
                    goBack();
                } else {
                    super.onButtonClick(button, screen);
                }
            }
        });
    }

    public void setListener(InitialsListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HafScreenTakemethereInitialsEditBinding binding = HafScreenTakemethereInitialsEditBinding.inflate(inflater, container, false);
        // Each view creation makes a new model from the constructor's initials, so edits made in
        // an earlier view are not carried over.
        model = new TakeMeThereInitialsEditModel(getContext(), initials);
        binding.setModel(model);
        return binding.getRoot();
    }
}
