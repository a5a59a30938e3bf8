/*
 * Defines a one-call Binder callback that carries a nullable SyncResult back to the party that
 * started the work, laid out like the worker binding. The proxy parcels the interface token and
 * the result behind a presence flag and sends a single transaction code. The stub checks the
 * token, rebuilds the result with SyncResult.CREATOR and calls onResult. asInterface returns the
 * local stub inside the process and a proxy otherwise.
 */
package com.cyletec.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.cyletec.internal.SyncResult;

/**
 * IPC callback that reports results of the Vibe worker.
 */
public interface VibeWorkerCallback extends IInterface {
  /**
   * Token that the proxy writes first and the stub enforces on every call code.
   */
  String DESCRIPTOR = "com.cyletec.service.IVibeWorkerCallback";

  void onResult(SyncResult result) throws RemoteException;

  /**
   * Callback that ignores results; asBinder returns null, so it cannot cross a process boundary.
   */
  class NoOpVibeWorkerCallback implements VibeWorkerCallback {
    @Override public void onResult(SyncResult result) {}
    @Override public IBinder asBinder() { return null; }
  }

  /**
   * Same flag encoding as the worker binding: 1 followed by the object, or 0 for null, and any
   * nonzero flag is read as present.
   */
  class CallbackParcelHelper {
    static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
      return readNullableParcelable(parcel, creator);
    }

    static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
      writeNullableParcelable(parcel, parcelable, flags);
    }

    private static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
      final boolean hasObject = parcel.readInt() != 0;
      return hasObject ? creator.createFromParcel(parcel) : null;
    }

    private static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T object,
        int flags) {
      if (object != null) {
        parcel.writeInt(1);
        object.writeToParcel(parcel, flags);
      } else {
        parcel.writeInt(0);
      }
    }
  }

  abstract class VibeWorkerCallbackStub extends Binder implements VibeWorkerCallback {
    /**
     * The only call code; any other code falls through to Binder's default handling.
     */
    static final int TRANSACTION_onResult = FIRST_CALL_TRANSACTION;

    public VibeWorkerCallbackStub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static VibeWorkerCallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      final IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
      if (iInterface != null && iInterface instanceof VibeWorkerCallback) {
        return (VibeWorkerCallback) iInterface;
      }
      return new VibeWorkerCallbackProxy(obj);
    }

    @Override public IBinder asBinder() {
      return this;
    }

    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // System codes such as INTERFACE_TRANSACTION are exempt from the token check.
      if (code >= FIRST_CALL_TRANSACTION && code <= 0xffffff) {
        data.enforceInterface(DESCRIPTOR);
      }
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      switch (code) {
        case TRANSACTION_onResult: {
          // A 0 flag yields null, which is passed to onResult as is.
          final SyncResult syncResult =
              (SyncResult) CallbackParcelHelper.readParcelable(data, SyncResult.CREATOR);
          onResult(syncResult);
          // Lets the proxy's readException return normally.
          reply.writeNoException();
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    public static class VibeWorkerCallbackProxy implements VibeWorkerCallback {

      private IBinder remote;

      public VibeWorkerCallbackProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override public void onResult(SyncResult result) throws RemoteException {
        final Parcel parcel = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
          parcel.writeInterfaceToken(DESCRIPTOR);
          // A null result is sent as a 0 flag, so the receiver sees null.
          CallbackParcelHelper.writeParcelable(parcel, result, 0);
          remote.transact(TRANSACTION_onResult, parcel, reply, 0);
          // Rethrows an exception recorded by the remote onResult; the parcels are still recycled
          // in finally.
          reply.readException();
        } finally {
          reply.recycle();
          parcel.recycle();
        }
      }

      @Override public IBinder asBinder() {
        return remote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }
    }
  }
}
