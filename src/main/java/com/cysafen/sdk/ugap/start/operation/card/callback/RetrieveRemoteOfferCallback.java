/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.cysafen.sdk.ugap.start.operation.card.callback;
/**
 * Callback contract for fetching remote offers, usable across processes. A receiver extends Stub
 * to handle start, contract list, offers, error and timeout events. A sender calls those events
 * through the Proxy returned by Stub.asInterface, and each call is one synchronous Binder
 * transaction.
 */
public interface RetrieveRemoteOfferCallback extends android.os.IInterface
{
  /** Default implementation for RetrieveRemoteOfferCallback. */
  public static class Default implements com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
  {
    /**
     * All event methods in this class are empty, so this class only provides a do-nothing fallback
     * for setDefaultImpl.
     */
    @Override public void onStarted() throws android.os.RemoteException
    {
    }
    @Override public void onContractReceived(java.util.List<java.lang.String> remoteContracts) throws android.os.RemoteException
    {
    }
    @Override public void onProductsReceived(com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RemoteOffers remoteOffers) throws android.os.RemoteException
    {
    }
    @Override public void onError(com.cysafen.sdk.ugap.common.entrypoint.Failure failure, com.cysafen.sdk.ugap.common.entrypoint.Cause cause) throws android.os.RemoteException
    {
    }
    @Override public void onTimeOut() throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // Returns null because no Binder backs this object, so it cannot be passed to another
      // process as a binder.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
  {
    /**
     * Written at the start of every proxy call and checked by the stub; a mismatch between the two
     * processes makes enforceInterface reject the call.
     */
    private static final java.lang.String DESCRIPTOR = "com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering under the descriptor lets queryLocalInterface find this stub for callers in
      // the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback interface,
     * generating a proxy if needed.
     */
    public static com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback asInterface(android.os.IBinder obj)
    {
      // A null binder maps to a null callback, not to a proxy.
      if ((obj==null)) {
        return null;
      }
      // Returns the stub itself for a binder in this process, so calls skip marshalling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback))) {
        return ((com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback)iin);
      }
      // Any other binder is wrapped, so each callback call is sent as a transaction.
      return new com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback.Stub.Proxy(obj);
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
          // Replies with the descriptor so a peer can check which contract this binder serves.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onStarted:
        {
          // Rejects the parcel with a SecurityException before any argument is read when its token
          // is not this descriptor.
          data.enforceInterface(descriptor);
          this.onStarted();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onContractReceived:
        {
          data.enforceInterface(descriptor);
          java.util.List<java.lang.String> _arg0;
          // Reads the list in the layout that writeStringList wrote; a null list sent by the proxy
          // arrives as null.
          _arg0 = data.createStringArrayList();
          this.onContractReceived(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onProductsReceived:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RemoteOffers _arg0;
          // A 0 marker means the sender passed null offers; any other value means the RemoteOffers
          // CREATOR reads the parceled object that follows.
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RemoteOffers.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onProductsReceived(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onError:
        {
          data.enforceInterface(descriptor);
          // Failure is decoded before cause, in the order the proxy writes them; swapping the
          // order on only one side would misread the parcel.
          com.cysafen.sdk.ugap.common.entrypoint.Failure _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.common.entrypoint.Failure.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.cysafen.sdk.ugap.common.entrypoint.Cause _arg1;
          if ((0!=data.readInt())) {
            _arg1 = com.cysafen.sdk.ugap.common.entrypoint.Cause.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          this.onError(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTimeOut:
        {
          data.enforceInterface(descriptor);
          this.onTimeOut();
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unlisted codes go to Binder's default handling; when a code is not handled, the
          // proxy's transact returns false and the proxy falls back to the default implementation.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Sender-side implementation: each method marshals its arguments, calls mRemote.transact and
     * blocks until the receiving stub has finished.
     */
    private static class Proxy implements com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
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
      @Override public void onStarted() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          // Written first because the stub's enforceInterface reads the token before any argument.
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flag 0 makes this a two-way call, so this thread waits for the receiver's onStarted to
          // return.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onStarted, _data, _reply, 0);
          // If the call returns false and a default implementation is registered, the event goes
          // to that object instead and the reply is not read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onStarted();
            return;
          }
          // Rethrows here any exception the receiver stored in the reply.
          _reply.readException();
        }
        finally {
          // Both parcels go back to the pool, even when transact or readException throws.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onContractReceived(java.util.List<java.lang.String> remoteContracts) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Writes the count and then each string, the layout that the stub's
          // createStringArrayList expects.
          _data.writeStringList(remoteContracts);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onContractReceived, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onContractReceived(remoteContracts);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onProductsReceived(com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RemoteOffers remoteOffers) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The 1 or 0 written here tells the stub whether an offers object follows or whether it
          // should pass null.
          if ((remoteOffers!=null)) {
            _data.writeInt(1);
            remoteOffers.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onProductsReceived, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onProductsReceived(remoteOffers);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onError(com.cysafen.sdk.ugap.common.entrypoint.Failure failure, com.cysafen.sdk.ugap.common.entrypoint.Cause cause) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Each argument has its own presence marker, so either one may be null; failure must
          // stay ahead of cause to match the stub.
          if ((failure!=null)) {
            _data.writeInt(1);
            failure.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          if ((cause!=null)) {
            _data.writeInt(1);
            cause.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onError(failure, cause);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTimeOut() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTimeOut, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTimeOut();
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
       * One fallback shared by every proxy of this interface in the process; it stays null until
       * setDefaultImpl sets it.
       */
      public static com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback sDefaultImpl;
    }
    /**
     * Numbered from FIRST_CALL_TRANSACTION, which is 1, so onStarted is 1, onContractReceived 2,
     * onProductsReceived 3, onError 4 and onTimeOut 5; the sender and the receiver must use the
     * same numbers.
     */
    static final int TRANSACTION_onStarted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onContractReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onProductsReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onTimeOut = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    /**
     * Stores only the first non-null implementation; later calls and calls with null return false
     * and change nothing.
     */
    public static boolean setDefaultImpl(com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * Through a proxy, these run on a Binder thread of the receiving process while the sender stays
   * blocked.
   */
  public void onStarted() throws android.os.RemoteException;
  public void onContractReceived(java.util.List<java.lang.String> remoteContracts) throws android.os.RemoteException;
  /**
   * The offers may be null, because the stub maps a 0 marker to null.
   */
  public void onProductsReceived(com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RemoteOffers remoteOffers) throws android.os.RemoteException;
  /**
   * Either argument may be null when the sender passed null for it.
   */
  public void onError(com.cysafen.sdk.ugap.common.entrypoint.Failure failure, com.cysafen.sdk.ugap.common.entrypoint.Cause cause) throws android.os.RemoteException;
  public void onTimeOut() throws android.os.RemoteException;
}
