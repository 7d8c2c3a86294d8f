/*
 * Shows the built-in avatars in a three-column grid and lets the user pick one. A tap goes through
 * AvatarListAdapter and ViewModelSelectionCallback straight into
 * KidsAppAvatarViewModel.selectAvatar, so the choice becomes pending at once. The confirm button
 * only navigates back to the screen passed in. The avatar list arrives through AvatarListObserver,
 * which refills the adapter whenever the view model's list changes.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.BaseScreen;
import de.talnolor.nav.Screen;
import de.talnolor.utils.ScreenEventListener;

public class AvatarSelectionFragment extends BaseScreen {

    private final KidsAppAvatarViewModel viewModel;
    Screen screen;
    public AvatarListAdapter adapter;

    public AvatarSelectionFragment(AppContext appContext, Screen screen, KidsAppAvatarViewModel viewModel) {
        super(appContext);
        this.viewModel = viewModel;
        this.screen = screen;
        // The adapter is built here rather than in onCreateView and is seeded with the current
        // pending avatar, so that avatar starts out highlighted. It lives as long as the fragment
        // and keeps the selection when the view is recreated.
        adapter = new AvatarListAdapter(appContext.getContext(), viewModel.getPendingAvatar().getValue(), new ViewModelSelectionCallback(this, viewModel));
        setTitle(getContext().getString(R.string.haf_kids_heading_choose_avatar));
        // A plain ScreenEventListener: unlike the edit screen, leaving this screen asks for no
        // confirmation.
        setScreenEventListener(new ScreenEventListener(appContext, this, screen));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View selectionView = inflater.inflate(R.layout.haf_kidsapp_avatar_select, container, false);

        RecyclerView avatars = selectionView.findViewById(R.id.kidsapp_avatar_selection);
        avatars.setAdapter(adapter);
        avatars.setLayoutManager(new GridLayoutManager(getContext(), 3));

        bindConfirmButton(selectionView);
        observeAvatars();

        return selectionView;
    }

    private void observeAvatars() {
        // The fragment is the lifecycle owner, so updates stop once it is no longer active.
        viewModel.getAvatars().observe(this, new AvatarListObserver(this));
    }

    @SuppressWarnings("WeakerAccess")
    public void bindConfirmButton(View selectionView) {
        Button confirmButton = selectionView.findViewById(R.id.kidsapp_button_avatar_confirm);
        confirmButton.setOnClickListener(new ConfirmButtonClickListener(this));
    }

}
