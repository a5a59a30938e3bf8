/*
 * Defines a Binder callback through which another process reports a request for pending
 * operations. It can report that the request started, deliver the result as a
 * RetrievePendingOperationsResponse (or, through a deprecated method, as a String), signal an
 * error described by a Failure and a Cause, or signal a timeout. Proxy turns each call into a
 * blocking transaction carrying the interface token and the arguments. Stub.onTransact on the
 * receiving side verifies the token, reads the arguments in the same order and invokes the
 * subclass method. The five codes and argument layouts must match on both sides; _Parcel provides
 * the null-flagged object encoding they share, and Default ignores every event.
 */
package com.cysafen.sdk.ugap.retrieve.pending.operations.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.cysafen.sdk.ugap.common.entrypoint.Cause;
import com.cysafen.sdk.ugap.common.entrypoint.Failure;
import com.cysafen.sdk.ugap.retrieve.pending.operations.entity.RetrievePendingOperationsResponse;

public interface RetrievePendingOperationsCallback extends IInterface {
    /**
     * This is the token written first into every outgoing call and checked on arrival. Proxy and
     * Stub repeat it as a literal instead of referring to this constant.
     */
    public static final String DESCRIPTOR = "com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback";

    void onError(Failure failure, Cause cause) throws RemoteException;

    void onOperationsReceived(RetrievePendingOperationsResponse retrievePendingOperationsResponse) throws RemoteException;

    @Deprecated
    void onPendingOperationsReceived(String string) throws RemoteException;

    void onStarted() throws RemoteException;

    void onTimeOut() throws RemoteException;

    public static class _Parcel {
        /**
         * Consumes one int flag and then, if the flag is nonzero, the object's fields via the
         * creator. onError reads two of these back to back, so each read must consume exactly what
         * the matching write produced.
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
         * Emits 1 followed by the object's own fields, or a lone 0 for null. For example, onError
         * with a null Failure and a non-null Cause writes 0, then 1, then the Cause fields.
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
            _Parcel.writeTypedObject(parcel, parcelable, flags);
        }
    }

    public static abstract class Stub
            extends Binder
            implements RetrievePendingOperationsCallback {
        /**
         * The numbering does not follow declaration order: onStarted is 1 and onTimeOut is 5.
         * Proxy and onTransact both hard-code these numbers, so they must change together.
         */
        static final int TRANSACTION_onError = 4;
        static final int TRANSACTION_onOperationsReceived = 3;
        static final int TRANSACTION_onPendingOperationsReceived = 2;
        static final int TRANSACTION_onStarted = 1;
        static final int TRANSACTION_onTimeOut = 5;

        /**
         * attachInterface records this object under the descriptor, so asInterface in the same
         * process gets it back from queryLocalInterface without a Proxy.
         */
        public Stub() {
            this.attachInterface(this, "com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback");
        }

        /**
         * A null binder gives null. A binder whose local interface is this type is returned
         * directly; any other binder, typically one from another process, is wrapped in a new
         * Proxy on each call.
         */
        public static RetrievePendingOperationsCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback");
            if (iInterface != null && iInterface instanceof RetrievePendingOperationsCallback) {
                return (RetrievePendingOperationsCallback) iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user transaction codes, 1 through 0xFFFFFF, require the caller's token to
            // match; a mismatch throws before any callback is invoked.
            if (code >= 1 && code <= 0xFFFFFF) {
                data.enforceInterface("com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback");
            }
            // 1598968902 equals IBinder.INTERFACE_TRANSACTION; that query skips the switch and is
            // answered with the descriptor below.
            if (code != 1598968902) {
                switch (code) {
                    default: {
                        return super.onTransact(code, data, reply, flags);
                    }
                    case 5: {
                        this.onTimeOut();
                        reply.writeNoException();
                        return true;
                    }
                    case 4: {
                        // Arguments are read in the order Proxy wrote them, Failure first and then
                        // Cause. Either one is null when its flag was 0.
                        this.onError((Failure) _Parcel.readTypedFromParcel(data, Failure.CREATOR), (Cause) _Parcel.readTypedFromParcel(data, Cause.CREATOR));
                        reply.writeNoException();
                        return true;
                    }
                    case 3: {
                        // A response sent as null arrives as null, because the flag read by
                        // readTypedFromParcel is 0.
                        this.onOperationsReceived((RetrievePendingOperationsResponse) _Parcel.readTypedFromParcel(data, RetrievePendingOperationsResponse.CREATOR));
                        reply.writeNoException();
                        return true;
                    }
                    case 2: {
                        // The deprecated String form has no presence flag of its own; Parcel's
                        // string encoding already represents null.
                        this.onPendingOperationsReceived(data.readString());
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
            // The reply to a descriptor query holds only the descriptor string, with no exception
            // header before it.
            reply.writeString("com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback");
            return true;
        }

        private static class Proxy implements RetrievePendingOperationsCallback {
            /**
             * The binder all calls go to; asBinder hands it out so the callback can be passed on
             * as a binder.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the same token this proxy writes into each call. This method is not part of
             * the callback interface.
             */
            public String getInterfaceDescriptor() {
                return "com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback";
            }

            @Override
            public void onError(Failure failure, Cause cause) throws RemoteException {
                // Pooled parcels; the finally block recycles both whether the call succeeds or
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback");
                    // Order matters here: onTransact reads Failure and then Cause from the same
                    // parcel, so swapping these writes would misread both.
                    _Parcel.writeTypedToParcel(data, failure, 0);
                    _Parcel.writeTypedToParcel(data, cause, 0);
                    // A blocking transaction with code 4. readException rethrows an exception
                    // recorded by the remote side and otherwise returns.
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onOperationsReceived(RetrievePendingOperationsResponse retrievePendingOperationsResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback");
                    // A null response is sent as a single 0 flag.
                    _Parcel.writeTypedToParcel(data, retrievePendingOperationsResponse, 0);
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
            @Deprecated
            public void onPendingOperationsReceived(String string) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback");
                    // Written with a plain writeString to match the readString in onTransact; no
                    // object flag precedes it.
                    data.writeString(string);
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
            public void onStarted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback");
                    // Only the token is sent, and code 1 selects onStarted on the far side.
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
            public void onTimeOut() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback");
                    // Code 5 maps to onTimeOut in onTransact.
                    this.mRemote.transact(5, data, reply, 0);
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
     * Every method is empty, so each event is ignored, and asBinder returns null because no Binder
     * backs this implementation.
     */
    public static class Default
            implements RetrievePendingOperationsCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onError(Failure failure, Cause cause) throws RemoteException {
        }

        @Override
        public void onOperationsReceived(RetrievePendingOperationsResponse retrievePendingOperationsResponse) throws RemoteException {
        }

        @Override
        @Deprecated
        public void onPendingOperationsReceived(String string) throws RemoteException {
        }

        @Override
        public void onStarted() throws RemoteException {
        }

        @Override
        public void onTimeOut() throws RemoteException {
        }
    }
}
