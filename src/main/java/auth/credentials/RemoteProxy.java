/*
 * Base for client-side binder proxies. A subclass builds a request with newRequestParcel, which
 * writes the descriptor as the interface token, and sends it with transactAndRead. That method
 * uses a fresh reply parcel, rethrows any exception the remote side wrote, and recycles both
 * parcels, so the request parcel must not be used after the call.
 */
package auth.credentials;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy base for AIDL Service connections.
 */
public class RemoteProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final void transactAndRead(int actionCode, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            // Flags 0 makes this a blocking two-way call.
            this.remote.transact(actionCode, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }

    }

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
