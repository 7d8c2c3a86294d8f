/*
 * Serves Binder calls for a tile-provider interface by handing them to the subclass's getTile and
 * writing the resulting Tile into the reply. The constructor registers this object under the
 * interface descriptor, so asInterface returns the object itself within its own process and wraps
 * any other binder in a TileProviderDelegateProxy.
 */
package com.google.android.gms.maps.model.tileprovider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public abstract class TileProviderDelegateStub extends Binder implements ITileProviderDelegate {
    public static ITileProviderDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
        // Falls back to a proxy when no local object is registered under the descriptor, or when
        // the registered one does not implement ITileProviderDelegate.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof ITileProviderDelegate)) ? new TileProviderDelegateProxy(iBinder) : (ITileProviderDelegate) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                // enforceInterface rejects a parcel written with a different descriptor; the three
                // ints are then read in the order the caller wrote them.
                Tile tile = getTile(data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                // A leading 1 or 0 tells the reader whether a Tile parcel follows, so a null tile
                // is sent as a single int.
                if (tile != null) {
                    reply.writeInt(1);
                    tile.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 1598968902:
                reply.writeString("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    public TileProviderDelegateStub() {
        attachInterface(this, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }
}
