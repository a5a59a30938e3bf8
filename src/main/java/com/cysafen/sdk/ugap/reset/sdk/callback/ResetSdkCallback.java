/*
 * Defines a Binder callback through which another process reports the progress of a reset: it
 * started, it succeeded, it failed with a Status, or it timed out. A caller in another process
 * obtains a Proxy from Stub.asInterface. The Proxy writes the interface token and any argument
 * into a Parcel and sends it with a fixed transaction code. On the receiving side, Stub.onTransact
 * checks the token, reads the argument back and calls the matching method on the concrete
 * subclass. Both sides must agree on each code and on the argument layout, and _Parcel supplies
 * the null-flagged encoding they share for Status.
 */
package com.cysafen.sdk.ugap.reset.sdk.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.cysafen.sdk.ugap.common.entrypoint.Status;

public interface ResetSdkCallback extends IInterface {
    /**
     * This is the interface token that every Proxy call writes and that Stub verifies. The same
     * literal is repeated inline throughout the file, so changing this constant alone does not
     * change what goes over the wire.
     */
    public static final String DESCRIPTOR = "com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback";

    void onError(Status status) throws RemoteException;

    void onStarted() throws RemoteException;

    void onSuccess() throws RemoteException;

    void onTimeOut() throws RemoteException;

    public static class _Parcel {
        /**
         * Reads an int presence flag first. A nonzero flag means an object follows and the creator
         * builds it; zero yields null and nothing more is consumed. The read must mirror
         * writeTypedObject exactly, or the parcel's read position drifts.
         */
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        static <T> T readTypedFromParcel(Parcel parcel, Parcelable.Creator<T> creator) {
            return readTypedObject(parcel, creator);
        }

        /**
         * Writes 1 followed by the object's fields, or a lone 0 for null, so a null Status arrives
         * as null on the other side.
         */
        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T parcelable, int flags) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }

        static <T extends Parcelable> void writeTypedToParcel(Parcel parcel, T parcelable, int flags) {
            writeTypedObject(parcel, parcelable, flags);
        }
    }

    public static abstract class Stub
            extends Binder
            implements ResetSdkCallback {
        /**
         * Proxy sends these codes as literal numbers and onTransact switches on literals too, so
         * renumbering a transaction means changing all three places together.
         */
        static final int TRANSACTION_onError = 3;
        static final int TRANSACTION_onStarted = 1;
        static final int TRANSACTION_onSuccess = 2;
        static final int TRANSACTION_onTimeOut = 4;

        /**
         * Registers this object as the local implementation for the descriptor. That registration
         * is what lets queryLocalInterface in asInterface return it directly to callers in the
         * same process.
         */
        public Stub() {
            this.attachInterface(this, "com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback");
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and implements the
         * interface, it is returned as is; otherwise it is wrapped in a Proxy that marshals each
         * call.
         */
        public static ResetSdkCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback");
            if (iInterface != null && iInterface instanceof ResetSdkCallback) {
                return (ResetSdkCallback) iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 through 0xFFFFFF form the user transaction range. For these,
            // enforceInterface throws before any callback runs if the caller's token does not
            // match.
            if (code >= 1 && code <= 0xFFFFFF) {
                data.enforceInterface("com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback");
            }
            // 1598968902 equals IBinder.INTERFACE_TRANSACTION, a query for the descriptor that is
            // answered below the switch.
            if (code != 1598968902) {
                switch (code) {
                    default: {
                        // Codes this interface does not define go to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                    }
                    case 4: {
                        this.onTimeOut();
                        // Marks the reply as successful, which is what the Proxy's readException
                        // checks before returning normally.
                        reply.writeNoException();
                        return true;
                    }
                    case 3: {
                        // Status is read with its presence flag, so onError receives null when the
                        // sender passed null.
                        this.onError((Status) _Parcel.readTypedFromParcel(data, Status.CREATOR));
                        reply.writeNoException();
                        return true;
                    }
                    case 2: {
                        this.onSuccess();
                        reply.writeNoException();
                        return true;
                    }
                    case 1: {
                        this.onStarted();
                        reply.writeNoException();
                        return true;
                    }
                }
            }
            reply.writeString("com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback");
            return true;
        }

        private static class Proxy implements ResetSdkCallback {
            /**
             * The remote binder that every call is forwarded to; asBinder returns this binder
             * rather than the proxy itself.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback";
            }

            @Override
            public void onError(Status status) throws RemoteException {
                // Both parcels come from Parcel's pool and are returned to it in finally, even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback");
                    _Parcel.writeTypedToParcel(data, status, 0);
                    // Flags 0 makes this a blocking call: the thread waits until the remote
                    // onError returns. readException then rethrows any exception the remote side
                    // recorded.
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStarted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback");
                    // No argument follows the token; code 1 alone selects onStarted.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback");
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTimeOut() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback");
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * A no-op implementation that ignores every event. Its asBinder returns null, so no Binder
     * backs it.
     */
    public static class Default
            implements ResetSdkCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onError(Status status) throws RemoteException {
        }

        @Override
        public void onStarted() throws RemoteException {
        }

        @Override
        public void onSuccess() throws RemoteException {
        }

        @Override
        public void onTimeOut() throws RemoteException {
        }
    }
}
