// Stand-in for the map SDK's tile provider binder interface, which is not served here: hands out
// the tile at x, y and zoom.
package com.google.android.gms.maps.model.tileprovider;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface ITileProviderDelegate extends IInterface {
    Tile getTile(int x, int y, int zoom) throws RemoteException;
}
