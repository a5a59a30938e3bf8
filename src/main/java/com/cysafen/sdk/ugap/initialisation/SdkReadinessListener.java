/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.cysafen.sdk.ugap.initialisation;
/**
 * Defines a single notification, onSdkReady, carrying a possibly null Failure, and delivers it
 * across a Binder connection. Stub receives: onTransact checks the token, rebuilds the argument
 * and calls onSdkReady. Proxy sends: it writes the token and argument and waits for the reply.
 * asInterface returns the local Stub for a same-process binder and a Proxy otherwise. A static
 * default, installed once through setDefaultImpl, takes the call when the peer does not recognise
 * its code.
 */
public interface SdkReadinessListener extends android.os.IInterface
{
  /** Default implementation for SdkReadinessListener. */
  public static class Default implements com.cysafen.sdk.ugap.initialisation.SdkReadinessListener
  {
    @Override public void onSdkReady(com.cysafen.sdk.ugap.common.entrypoint.Failure status) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.cysafen.sdk.ugap.initialisation.SdkReadinessListener
  {
    /**
     * Written first by Proxy and verified by onTransact; both sides must use the identical string.
     */
    private static final java.lang.String DESCRIPTOR = "com.cysafen.sdk.ugap.initialisation.SdkReadinessListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.cysafen.sdk.ugap.initialisation.SdkReadinessListener interface,
     * generating a proxy if needed.
     */
    public static com.cysafen.sdk.ugap.initialisation.SdkReadinessListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.cysafen.sdk.ugap.initialisation.SdkReadinessListener))) {
        return ((com.cysafen.sdk.ugap.initialisation.SdkReadinessListener)iin);
      }
      // Reached for a binder from another process, or one not registered under this descriptor.
      return new com.cysafen.sdk.ugap.initialisation.SdkReadinessListener.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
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
        case TRANSACTION_onSdkReady:
        {
          // A request whose token differs from DESCRIPTOR throws here, before its argument is
          // read.
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.common.entrypoint.Failure _arg0;
          // A nonzero flag means a Failure body follows; flag 0 delivers null to onSdkReady.
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.common.entrypoint.Failure.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onSdkReady(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.cysafen.sdk.ugap.initialisation.SdkReadinessListener
    {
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
      @Override public void onSdkReady(com.cysafen.sdk.ugap.common.entrypoint.Failure status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Writes flag 1 and the body, or flag 0 alone for null, matching the read in onTransact.
          if ((status!=null)) {
            _data.writeInt(1);
            status.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // A false result means the peer did not handle the code. A registered default then runs
          // and the reply is skipped; otherwise readException checks the reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onSdkReady, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onSdkReady(status);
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
       * Shared by all proxies in the process; stays null until setDefaultImpl stores a non-null
       * value.
       */
      public static com.cysafen.sdk.ugap.initialisation.SdkReadinessListener sDefaultImpl;
    }
    /**
     * FIRST_CALL_TRANSACTION is 1, so onSdkReady travels as code 1 on both sides.
     */
    static final int TRANSACTION_onSdkReady = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    /**
     * Returns true only the first time a non-null impl is given; the default cannot be replaced
     * afterwards.
     */
    public static boolean setDefaultImpl(com.cysafen.sdk.ugap.initialisation.SdkReadinessListener impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.cysafen.sdk.ugap.initialisation.SdkReadinessListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * status may be null when the sender passes null.
   */
  public void onSdkReady(com.cysafen.sdk.ugap.common.entrypoint.Failure status) throws android.os.RemoteException;
}
