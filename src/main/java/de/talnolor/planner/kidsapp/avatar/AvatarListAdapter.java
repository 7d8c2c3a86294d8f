/*
 * Feeds the avatar grid. For each position it builds a fresh AvatarSelectionViewModel bound to the
 * item layout, and it tracks which of those item models is highlighted. Item models read the
 * selection back from the adapter, so the adapter holds the current choice both as the Avatar and
 * as the item model drawn for it.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.adapter.base.DataBindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class AvatarListAdapter extends DataBindingAdapter {
    @NonNull
    private final Context context;
    /**
     * Kept apart from selectedViewModel because item models are rebuilt on each bind: the Avatar
     * survives a rebind, the model instance does not.
     */
    private Avatar selectedAvatar;
    private List<Avatar> avatars = new ArrayList<>();
    private AvatarSelectionViewModel selectedViewModel = null;
    private final AvatarSelectionCallback listener;

    public AvatarListAdapter(@NonNull Context context, @Nullable Avatar selectedAvatar, @NonNull AvatarSelectionCallback listener) {
        super(R.layout.haf_kidsapp_avatar);
        this.context = context;
        this.selectedAvatar = selectedAvatar;
        this.listener = listener;
    }

    @Override
    protected Object getItemModel(int i) {
        AvatarSelectionViewModel vm = new AvatarSelectionViewModel(this, avatars.get(i));
        // When the bound avatar equals the remembered one, its new model becomes the highlighted
        // one, so the highlight follows the avatar across rebinds.
        if (vm.getKidsAppAvatar().equals(selectedAvatar)) {
            selectedViewModel = vm;
        }
        return vm;
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    public void setAvatars(@NonNull List<Avatar> avatars) {
        // The list is stored as given, not copied; AvatarListObserver already passes in its own
        // copy.
        this.avatars = avatars;
        notifyDataSetChanged();
    }

    @NonNull
    Context getContext() {
        return context;
    }

    AvatarSelectionViewModel getSelectedViewModel() {
        return selectedViewModel;
    }

    void setSelectedViewModel(AvatarSelectionViewModel selectedViewModel) {
        this.selectedViewModel = selectedViewModel;
        // Keeps selectedAvatar in step with the model, so later rebinds and getSelectedAvatar
        // agree.
        selectedAvatar = selectedViewModel.getKidsAppAvatar();
    }

    AvatarSelectionCallback getListener() {
        return listener;
    }

    public Avatar getSelectedAvatar() {
        return selectedAvatar;
    }
};
