/*
 * Binds one avatar in the selection grid: it supplies the avatar's icon and a highlight
 * background, and handles taps on it. The selection itself lives in the adapter; this model only
 * compares itself against it.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class AvatarSelectionViewModel extends BaseObservable {

    private final Avatar kidsAppAvatar;
    private AvatarListAdapter adapter;

    public AvatarSelectionViewModel(AvatarListAdapter adapter, Avatar kidsAppAvatar) {
        this.adapter = adapter;
        this.kidsAppAvatar = kidsAppAvatar;
    }

    public Avatar getKidsAppAvatar() {
        return kidsAppAvatar;
    }

    public void onAvatarClicked(View view) {
        // The previous model has to be read before setSelectedViewModel replaces it; otherwise its
        // highlight could not be refreshed.
        AvatarSelectionViewModel prevSelected = adapter.getSelectedViewModel();
        adapter.setSelectedViewModel(this);
        adapter.getListener().onAvatarSelected(adapter.getSelectedAvatar());
        if (prevSelected != null) {
            // Both the old and the new model are notified so that each one re-evaluates
            // getBackgroundDrawable.
            prevSelected.notifyPropertyChanged(13);
        }
        notifyPropertyChanged(13);
    }

    public Drawable getBackgroundDrawable() {
        // The comparison is by identity, so only the exact instance stored in the adapter is
        // highlighted. Every other instance returns null and shows no background.
        return adapter.getSelectedViewModel() == this ? ContextCompat.getDrawable(adapter.getContext(), R.drawable.haf_circle_highlight) : null;
    }

    public Drawable getIcon() {
        return kidsAppAvatar.getDrawable();
    }
}
