/*
 * Click listener that forwards each click, with its view, to onIconClick of the stored
 * TakeMeThereEditActions; setValue stores the actions and returns this listener, or null when
 * given null.
 */
package de.talnolor.android.databinding;

import de.talnolor.ui.takemethere.viewmodel.TakeMeThereEditActions;

public class TakeMeThereViewModelClickJ implements android.view.View.OnClickListener{
    private TakeMeThereEditActions value;
    public TakeMeThereViewModelClickJ setValue(TakeMeThereEditActions value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
        this.value.onIconClick(view); 
    }
}
