/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.cysafen.sdk.ugap.common;
/**
 * Binder listener with two notifications, onExpiring and onValidation, neither of which takes an
 * argument. Only the interface token travels with each call.
 */
public interface HCENotificationListener extends android.os.IInterface
{
  /** Default implementation for HCENotificationListener. */
  public static class Default implements com.cysafen.sdk.ugap.common.HCENotificationListener
  {
    /**
     * Default's notifications are no-ops, suited to setDefaultImpl as a fallback.
     */
    @Override public void onExpiring() throws android.os.RemoteException
    {
    }
    @Override public void onValidation() throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // Default carries no Binder, so this returns null.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.cysafen.sdk.ugap.common.HCENotificationListener
  {
    /**
     * Token checked on every incoming call and written on every outgoing one. A mismatch between
     * processes makes onTransact reject the call.
     */
    private static final java.lang.String DESCRIPTOR = "com.cysafen.sdk.ugap.common.HCENotificationListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Lets asInterface return this object directly to callers in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.cysafen.sdk.ugap.common.HCENotificationListener interface,
     * generating a proxy if needed.
     */
    public static com.cysafen.sdk.ugap.common.HCENotificationListener asInterface(android.os.IBinder obj)
    {
      // A null binder maps to a null listener.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // The local object is used when it is found. Otherwise a Proxy forwards calls to the remote
      // binder.
      if (((iin!=null)&&(iin instanceof com.cysafen.sdk.ugap.common.HCENotificationListener))) {
        return ((com.cysafen.sdk.ugap.common.HCENotificationListener)iin);
      }
      return new com.cysafen.sdk.ugap.common.HCENotificationListener.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Routes each transaction code to the listener method with that code, after checking the
     * token.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onExpiring:
        {
          // Nothing follows the token in the parcel, so the check is the only read before
          // onExpiring runs.
          data.enforceInterface(descriptor);
          this.onExpiring();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onValidation:
        {
          // Handled exactly like onExpiring, but under the second transaction code.
          data.enforceInterface(descriptor);
          this.onValidation();
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unrecognised codes are left to Binder's base handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.cysafen.sdk.ugap.common.HCENotificationListener
    {
      /**
       * Remote binder that every notification is transacted on.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onExpiring() throws android.os.RemoteException
      {
        // Pooled parcels that the finally block recycles whether or not the call throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flag 0 makes this a two-way call, so the caller waits for the listener to return.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onExpiring, _data, _reply, 0);
          // When transact reports false, the installed default receives the notification instead.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onExpiring();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onValidation() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onValidation, _data, _reply, 0);
          // Same fallback as onExpiring: the default is used only if transact returns false and
          // one is installed.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onValidation();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Static fallback shared by all Proxy instances of this listener.
       */
      public static com.cysafen.sdk.ugap.common.HCENotificationListener sDefaultImpl;
    }
    /**
     * onExpiring is offset 0 and onValidation is offset 1 from FIRST_CALL_TRANSACTION. Both sides
     * must declare the methods in this same order.
     */
    static final int TRANSACTION_onExpiring = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onValidation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    /**
     * Installs impl once. A null impl, or any call after the first success, returns false.
     */
    public static boolean setDefaultImpl(com.cysafen.sdk.ugap.common.HCENotificationListener impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.cysafen.sdk.ugap.common.HCENotificationListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onExpiring() throws android.os.RemoteException;
  public void onValidation() throws android.os.RemoteException;
}
