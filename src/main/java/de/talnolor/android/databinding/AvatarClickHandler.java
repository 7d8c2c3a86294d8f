package de.talnolor.android.databinding;

import android.view.View;

import de.talnolor.planner.kidsapp.avatar.AvatarSelectionViewModel;

/** Click listener of HafKidsappAvatarBinding: a click on the avatar selects it in its model. */
public class AvatarClickHandler implements View.OnClickListener {
    private AvatarSelectionViewModel value;

    public AvatarClickHandler setValue(AvatarSelectionViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
        this.value.onAvatarClicked(view);
    }
}
