/*
 * Saved view state that adds one int to its superclass state. writeToParcel appends the int after
 * the super state, and the private parcel constructor, reached through CREATOR, reads the two back
 * in the same order.
 */
package de.talnolor.ui.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class ViewSavedState extends View.BaseSavedState {

    int value;
    
    /**
     * Used when saving: value starts at 0 and must be set before the state is written.
     */
    public ViewSavedState(Parcelable parcel) {
        super(parcel);
        
    }
    
    private ViewSavedState(Parcel in) {
        super(in);
        // Read only after super(in) has consumed the base state, matching the write order in
        // writeToParcel.
        this.value = in.readInt();
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(value);
    }
    
    public static final Parcelable.Creator<ViewSavedState> CREATOR =
                                                                   new ViewSavedStateCreator();

    static final class ViewSavedStateCreator implements Parcelable.Creator<ViewSavedState> {
        @Override
        public ViewSavedState createFromParcel(Parcel in) {
            return new ViewSavedState(in);
        }

        @Override
        public ViewSavedState[] newArray(int size) {
            return new ViewSavedState[size];
        }
    }
}
