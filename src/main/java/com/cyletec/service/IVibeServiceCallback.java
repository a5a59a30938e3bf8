/*
 * Defines the Binder interface a client implements so the service can push VibeState changes back
 * to it through two notifications that each carry a nullable state. The service side obtains a
 * proxy via asInterface. Each call is marshalled into a Parcel holding the interface token and a
 * presence-flagged VibeState, then sent with a blocking transact. In the client process onTransact
 * verifies the token, rebuilds the state with the nested helper and invokes the matching method.
 * Its descriptor and transaction codes are separate from those of the service interface.
 */
package com.cyletec.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.api.VibeState;

/**
 * Defines methods for notifying clients of events that occur in the service.
 *
 */
public interface IVibeServiceCallback extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class IVibeServiceCallbackStub extends android.os.Binder implements IVibeServiceCallback {
        /**
         * Proxy the service holds for a client in another process. Each notification obtains two
         * parcels and the finally block recycles both, whether transact succeeds or throws.
         */
        public static class IVibeServiceCallbackProxy implements IVibeServiceCallback {
            public IVibeServiceCallbackProxy(android.os.IBinder obj) {
                mRemote = obj;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onStateChanged(VibeState s)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The state is sent as a presence int followed by the object. A null state is
                    // sent as a single 0.
                    CallbackParcelHelper.writeNullableParcelable(_data, s, 0);
                    // Flags 0 make the call synchronous, so the caller waits until the client's
                    // handler returns. readException rethrows any exception the client reported
                    // back.
                    mRemote.transact(IVibeServiceCallbackStub.TRANSACTION_onStateChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStateUpdated(VibeState s)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same encoding as onStateChanged. Only the transaction code tells
                    // the two notifications apart.
                    CallbackParcelHelper.writeNullableParcelable(_data, s, 0);
                    mRemote.transact(IVibeServiceCallbackStub.TRANSACTION_onStateUpdated, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Client binder, set in the constructor and used for both notifications.
             */
            private android.os.IBinder mRemote;
        }

        /**
         * With FIRST_CALL_TRANSACTION equal to 1 these codes are 1 and 2. They may overlap the
         * service interface's codes because each binder dispatches only its own.
         */
        static final int TRANSACTION_onStateChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onStateUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Construct the stub and attach it to the interface.
         */
        public IVibeServiceCallbackStub() {
            // Registers this stub under DESCRIPTOR so that asInterface returns it directly when
            // the binder is local.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Retrieves an instance of the interface.
         *
         * @param obj the binder of the service.
         *
         * @return an instance of the interface.
         */
        public static IVibeServiceCallback asInterface(android.os.IBinder obj) {
            // A null binder yields null, so callers must check the result before notifying.
            if ((obj == null)) {
                return null;
            }
            // A local binder gives back the stub and calls skip parceling; any other binder is
            // wrapped in a new proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IVibeServiceCallback))) {
                return ((IVibeServiceCallback) iin);
            }
            return new IVibeServiceCallbackStub.IVibeServiceCallbackProxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // The token is checked only for app-defined codes. A mismatch with DESCRIPTOR makes
            // enforceInterface throw SecurityException.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onStateChanged: {
                    VibeState _arg0;
                    // Returns null when the sender wrote a 0 flag, so implementations of
                    // onStateChanged and onStateUpdated must accept a null state.
                    _arg0 = (VibeState) CallbackParcelHelper.readParcelableCompat(data, VibeState.CREATOR);
                    this.onStateChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStateUpdated: {
                    VibeState _arg0;
                    _arg0 = (VibeState) CallbackParcelHelper.readParcelableCompat(data, VibeState.CREATOR);
                    this.onStateUpdated(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes other than the two notifications and INTERFACE_TRANSACTION go to
                    // Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }

    /**
     * Notifies the client that the state of the platform has changed.
     * @param s the new state
     */
    void onStateChanged(VibeState s) throws android.os.RemoteException;

    /**
     * Notifies the client that the state was updated.
     * @param s the updated state
     */
    void onStateUpdated(VibeState s) throws android.os.RemoteException;

    /**
     * Token written by each proxy call and checked in onTransact. Both processes must use the same
     * string.
     */
    static final String DESCRIPTOR = "com.cyletec.service.IVibeServiceCallback";

    /**
     * Empty implementation of the interface.
     */
    public static class IVibeServiceCallbackNullImpl implements IVibeServiceCallback {
        @Override
        public void onStateChanged(VibeState s) {
        }

        @Override
        public void onStateUpdated(VibeState s) {
        }

        /**
         * Returns null because no binder backs this no-op implementation.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Used to write and read a nullable parcelable.
     */
    class CallbackParcelHelper {
        @Nullable
        private static <T> T readNullableParcelable(@NonNull Parcel in, @NonNull Parcelable.Creator<T> creator) {
            // A nonzero flag means the creator reads the object that follows; a 0 flag returns
            // null without reading further.
            return in.readInt() != 0 ? creator.createFromParcel(in) : null;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        static Object readParcelableCompat(@NonNull Parcel in, @NonNull Parcelable.Creator creator) {
            // Entry point with a raw type, so callers pass VibeState.CREATOR and cast the returned
            // Object.
            return readNullableParcelable(in, creator);
        }

        static void writeNullableParcelable(@NonNull Parcel out, @Nullable Parcelable value, int flags) {
            writeNullableParcelableImpl(out, value, flags);
        }
        private static <T extends Parcelable> void writeNullableParcelableImpl(@NonNull Parcel out, @Nullable T value, int flags) {
            // Writes 1 followed by the object, or only 0 for null. readNullableParcelable expects
            // exactly this layout.
            if (value != null) {
                out.writeInt(1);
                value.writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
        }
    }
}
