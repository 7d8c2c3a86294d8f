/*
 * Serves as the Parcelable.Creator stored in TalnolorDrawerProvider.CREATOR. Both interface
 * methods hand off to typed helpers, and newArray returns an array of the requested size with all
 * slots null.
 */
package de.talnolor.app.menu;

import android.os.Parcel;
import android.os.Parcelable;

final class DrawerProviderCreator implements Parcelable.Creator {

	public TalnolorDrawerProvider createFromParcel(Parcel source) {
		return createProvider(source);
	}

	public TalnolorDrawerProvider[] newArray(int size) {
		return newProviderArray(size);
	}

	public TalnolorDrawerProvider createProvider(Parcel source) {
		return null;
	}

	public TalnolorDrawerProvider[] newProviderArray(int size) {
		return new TalnolorDrawerProvider[size];
	}

}
