// Stand-in for the map SDK's tile provider binder proxy, which is not served here: asks a remote
// TileProviderDelegateStub for a tile (transaction 1: x, y, zoom; reply: 1 and a Tile, or 0).
package com.google.android.gms.maps.model.tileprovider;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

class TileProviderDelegateProxy implements ITileProviderDelegate {
    private final IBinder remote;

    TileProviderDelegateProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            data.writeInt(x);
            data.writeInt(y);
            data.writeInt(zoom);
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Tile.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
