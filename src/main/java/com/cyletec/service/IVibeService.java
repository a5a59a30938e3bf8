/*
 * Defines a Binder interface for reading a VibeState, registering a callback, resetting, and
 * switching the vibe flag across processes. A caller gets an implementation through asInterface.
 * In the same process that is the stub itself; otherwise it is a proxy that writes the interface
 * token and arguments into a Parcel, calls transact with a fixed code and reads the reply. On the
 * service side onTransact checks the token, dispatches on the same code to the abstract methods
 * and writes the reply. A nullable VibeState travels as an int presence flag followed by the
 * object.
 */
package com.cyletec.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.api.VibeState;

public interface IVibeService extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class IVibeServiceStub extends android.os.Binder implements com.cyletec.service.IVibeService {
        /**
         * Client-side proxy used when the binder lives in another process. Each method obtains a
         * fresh data parcel and a fresh reply parcel, and the finally block recycles both even
         * when transact or readException throws.
         */
        public static class IVibeServiceProxy implements com.cyletec.service.IVibeService {
            public IVibeServiceProxy(android.os.IBinder obj) {
                mRemote = obj;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public VibeState getState() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking call that returns after the remote onTransact
                    // finishes. readException then rethrows any exception the service wrote,
                    // before any result is read.
                    mRemote.transact(IVibeServiceStub.TRANSACTION_getState, _data, _reply, 0);
                    _reply.readException();
                    // The reply holds a presence int before the VibeState. A 0 yields null, which
                    // matches the @Nullable contract of getState.
                    return (VibeState) VibeServiceParcelHelper.readParcelableCompat(_reply, VibeState.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerCallback(
                    com.cyletec.service.IVibeServiceCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the callback's binder so the service can call back into this process.
                    // The receiving side rebuilds it with IVibeServiceCallbackStub.asInterface.
                    _data.writeStrongInterface(callback);
                    mRemote.transact(IVibeServiceStub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reset() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IVibeServiceStub.TRANSACTION_reset, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setVibeEnabled(boolean on) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean travels as an int, 1 for true and 0 for false. onTransact treats
                    // any nonzero value as true.
                    _data.writeInt(on ? 1 : 0);
                    mRemote.transact(IVibeServiceStub.TRANSACTION_setVibeEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Binder of the service, set once in the constructor and used by every transaction of
             * this proxy.
             */
            private android.os.IBinder mRemote;
        }

        /**
         * The proxy sends these codes and onTransact switches on them, so both sides must agree.
         * With FIRST_CALL_TRANSACTION equal to 1, registerCallback is 1, reset is 2, getState is 3
         * and setVibeEnabled is 4.
         */
        static final int TRANSACTION_getState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_reset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setVibeEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

        /**
         * Construct the stub and attach it to the interface.
         */
        public IVibeServiceStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can return it directly in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Retrieves an instance of the interface.
         *
         * @param obj the binder of the service.
         *
         * @return an instance of the interface.
         */
        public static IVibeService asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // A binder from the same process returns the stub itself, and calls then skip
            // parceling. A remote binder returns null here and gets wrapped in a new proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.cyletec.service.IVibeService))) {
                return ((com.cyletec.service.IVibeService) iin);
            }
            return new IVibeServiceStub.IVibeServiceProxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Only app-defined call codes carry the interface token, so system codes such as
            // INTERFACE_TRANSACTION skip this check. enforceInterface throws SecurityException
            // when the token differs from DESCRIPTOR.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    com.cyletec.service.IVibeServiceCallback _arg0;
                    // A null strong binder produces a null callback, which is passed on to
                    // registerCallback unchanged.
                    _arg0 = IVibeServiceCallback.IVibeServiceCallbackStub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reset: {
                    this.reset();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getState: {
                    VibeState _result = this.getState();
                    reply.writeNoException();
                    // The state is written after writeNoException, in the same order the proxy
                    // reads it: readException first, then the presence flag, then the object.
                    VibeServiceParcelHelper.writeNullableParcelable(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                case TRANSACTION_setVibeEnabled: {
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.setVibeEnabled(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }

    /**
     * May return null. Through the proxy, a 0 presence flag in the reply becomes null.
     */
    @Nullable
    VibeState getState() throws android.os.RemoteException;

    void registerCallback(com.cyletec.service.IVibeServiceCallback cb) throws android.os.RemoteException;

    void reset() throws android.os.RemoteException;

    void setVibeEnabled(boolean on) throws android.os.RemoteException;

    /**
     * Every proxy call writes this token and onTransact checks it. Both ends must use the same
     * string, or calls fail the interface check.
     */
    static final String DESCRIPTOR = "com.cyletec.service.IVibeServiceBinding";

    /**
     * No-op implementation. getState returns null, the other calls do nothing, and asBinder
     * returns null because no binder backs it.
     */
    public static class IVibeServiceNullImpl implements com.cyletec.service.IVibeService {
        @Override
        public VibeState getState() {
            return null;
        }

        @Override
        public void registerCallback(com.cyletec.service.IVibeServiceCallback cb) {
        }

        @Override
        public void reset() {
        }

        @Override
        public void setVibeEnabled(boolean on) {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Used to write and read a nullable parcelable.
     */
    class VibeServiceParcelHelper {
        @Nullable
        private static <T> T readNullableParcelable(@NonNull Parcel in, @NonNull Parcelable.Creator<T> creator) {
            // Reads the int flag first. A nonzero flag means an object follows and the creator
            // consumes it; a 0 flag means null and nothing more is read.
            return in.readInt() != 0 ? creator.createFromParcel(in) : null;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        static Object readParcelableCompat(@NonNull Parcel in, @NonNull Parcelable.Creator creator) {
            // Entry point with a raw type, so callers pass VibeState.CREATOR and cast the returned
            // Object themselves.
            return readNullableParcelable(in, creator);
        }

        static void writeNullableParcelable(@NonNull Parcel out, @Nullable Parcelable value, int flags) {
            writeNullableParcelableImpl(out, value, flags);
        }

        private static <T extends Parcelable> void writeNullableParcelableImpl(@NonNull Parcel out, @Nullable T value, int flags) {
            // Writes 1 followed by the object, or only 0 for null. readNullableParcelable depends
            // on exactly this layout.
            if (value != null) {
                out.writeInt(1);
                value.writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
        }
    }
}
