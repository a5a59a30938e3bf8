/*
 * Defines a two-call Binder contract for binding and unbinding a worker by task id, along with the
 * parceling code for both sides. A caller turns an IBinder into this interface with asInterface,
 * which returns the local stub when the binder is in the same process and otherwise wraps it in a
 * proxy. The proxy writes the interface token, the task id, a nullable Bundle and the callback
 * binder into a Parcel and sends it under a transaction code. The stub's onTransact reads those
 * fields back in the same order and calls the abstract methods, so the field order and the codes
 * on both sides must stay in step.
 */
package com.cyletec.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of the Vibe worker.
 */
public interface VibeWorkerBinding extends IInterface {
  /**
   * Token that every proxy call writes first and that the stub checks with enforceInterface; a
   * call carrying any other token is rejected.
   */
  String DESCRIPTOR = "com.cyletec.service.IVibeWorkerBinding";

  void bindWorker(String taskId, Bundle task, VibeWorkerCallback callback) throws RemoteException;
  void unbindWorker(String taskId) throws RemoteException;

  /**
   * Implementation that does nothing; its asBinder returns null, so it cannot be sent to another
   * process.
   */
  class NoOpVibeWorkerBinding implements VibeWorkerBinding {
    @Override public void bindWorker(String taskId, Bundle task, VibeWorkerCallback callback) {}
    @Override public void unbindWorker(String taskId) {}
    @Override public IBinder asBinder() { return null; }
  }

  /**
   * Nullable parcelable encoding: an int flag of 1 followed by the object, or a lone 0 for null.
   */
  class ParcelHelper {
    static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
      return readNullableParcelable(parcel, creator);
    }

    static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
      writeNullableParcelable(parcel, parcelable, flags);
    }

    private static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
      // Any nonzero flag counts as present, and the creator then reads the object that directly
      // follows the flag.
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

  abstract class VibeWorkerBindingStub extends Binder implements VibeWorkerBinding {
    /**
     * bindWorker uses FIRST_CALL_TRANSACTION and unbindWorker the next value; the proxy and the
     * stub must agree on these codes.
     */
    static final int TRANSACTION_bindWorker = FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_unbindWorker = FIRST_CALL_TRANSACTION + 1;

    public VibeWorkerBindingStub() {
      // Registers this object under DESCRIPTOR so that queryLocalInterface finds it when the
      // binder is used inside the same process.
      attachInterface(this, DESCRIPTOR);
    }

    public static VibeWorkerBinding asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      // In the same process this returns the stub itself, so calls become plain Java calls with no
      // parceling; a remote binder returns null here and gets a proxy instead.
      final IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
      if (iInterface != null && iInterface instanceof VibeWorkerBinding) {
        return (VibeWorkerBinding) iInterface;
      }
      return new VibeWorkerBindingProxy(obj);
    }

    @Override public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // Only codes in the user call range are checked for the interface token; system codes such
      // as INTERFACE_TRANSACTION skip the check.
      if (code >= FIRST_CALL_TRANSACTION && code <= 0xffffff) {
        data.enforceInterface(DESCRIPTOR);
      }
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      switch (code) {
        case TRANSACTION_bindWorker: {
          final String taskId = data.readString();
          // Reads in the order the proxy writes: the string, then the flag and Bundle, then the
          // strong binder.
          final Bundle task = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
          // A null binder gives a null callback, because asInterface returns null for null.
          final VibeWorkerCallback callback =
              VibeWorkerCallback.VibeWorkerCallbackStub.asInterface(data.readStrongBinder());
          bindWorker(taskId, task, callback);
          // Marks success in the reply so that the proxy's readException returns without throwing.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unbindWorker: {
          final String taskId = data.readString();
          unbindWorker(taskId);
          reply.writeNoException();
          return true;
        }
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    public static class VibeWorkerBindingProxy implements VibeWorkerBinding {

      private IBinder remote;

      public VibeWorkerBindingProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override public void bindWorker(String taskId, Bundle task, VibeWorkerCallback callback)
          throws RemoteException {
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        final Parcel parcel = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
          parcel.writeInterfaceToken(DESCRIPTOR);
          parcel.writeString(taskId);
          ParcelHelper.writeParcelable(parcel, task, 0);
          // Writes the callback's binder so that the remote stub can rebuild it with
          // VibeWorkerCallbackStub.asInterface.
          parcel.writeStrongInterface(callback);
          remote.transact(TRANSACTION_bindWorker, parcel, reply, 0);
          // Rethrows on the calling side any exception the remote side recorded in the reply.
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

      @Override public void unbindWorker(String taskId) throws RemoteException {
        final Parcel parcel = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
          parcel.writeInterfaceToken(DESCRIPTOR);
          parcel.writeString(taskId);
          remote.transact(TRANSACTION_unbindWorker, parcel, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          parcel.recycle();
        }
      }
    }
  }
}
