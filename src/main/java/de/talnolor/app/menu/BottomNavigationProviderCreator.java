/*
 * Serves as the Parcelable.Creator stored in TalnolorBottomNavigationProvider.CREATOR. Both
 * interface methods hand off to typed helpers, and newArray returns an array of the requested
 * length whose slots are all null.
 */
package de.talnolor.app.menu;

import android.os.Parcel;
import android.os.Parcelable;

final class BottomNavigationProviderCreator implements
    Parcelable.Creator {

  public TalnolorBottomNavigationProvider createFromParcel(Parcel source) {
    return createProvider(source);
  }

  public TalnolorBottomNavigationProvider[] newArray(int size) {
    return newProviderArray(size);
  }

  public TalnolorBottomNavigationProvider createProvider(Parcel source) {
    return null;
  }

  public TalnolorBottomNavigationProvider[] newProviderArray(int size) {
    return new TalnolorBottomNavigationProvider[size];
  }

}
