/*
 * Server-side binder base that registers itself under its descriptor and routes incoming calls to
 * dispatchTransaction. Codes above 16777215 go first to Binder's own handling. All other codes
 * must carry the matching interface token, which enforceInterface checks before dispatch.
 */
package auth.credentials;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub for RemoteProxy interfaces
 */
public class RemoteStub extends Binder implements IInterface {
    @Override
    public final boolean onTransact(int actionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        // A high code that Binder does not handle still falls through to dispatchTransaction,
        // without an interface check.
        if (actionCode > 16777215) {
            if (super.onTransact(actionCode, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.dispatchTransaction(actionCode, data, reply, flags);
    }

    protected RemoteStub(String descriptor) {
        // attachInterface lets queryLocalInterface with the same descriptor return this object, so
        // callers in the same process skip the proxy.
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /*
    Delegate transaction processing to actual impl.
    To be overridden by RemoteStub subclasses.
    */
    protected boolean dispatchTransaction(int actionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }
}
