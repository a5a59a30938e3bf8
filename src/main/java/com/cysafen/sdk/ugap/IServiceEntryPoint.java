/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.cysafen.sdk.ugap;
/**
 * The SDK's entry point, bound through ServiceEntryPoint. Results come back through the callbacks.
 */
public interface IServiceEntryPoint extends android.os.IInterface
{
  /** Default implementation for IServiceEntryPoint. */
  public static class Default implements com.cysafen.sdk.ugap.IServiceEntryPoint
  {
    /**
     * Every method here does nothing. The ones with a value give 0L or null, and asBinder gives
     * null, so an instance can be installed through Stub.setDefaultImpl without a real service
     * behind it.
     */
    @Override public void initSDK(com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters params, com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void getInfo(com.cysafen.sdk.ugap.info.get.params.GetInfoParameters params, com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void getStatus(com.cysafen.sdk.ugap.verify.status.params.GetStatusParameters params, com.cysafen.sdk.ugap.verify.status.callback.GetStatusCallback callback) throws android.os.RemoteException
    {
    }
    /**
     * A caller that falls back to this default receives 0, with no exception.
     */
    @Override public long getCalypsoId(com.cysafen.sdk.ugap.reading.card.params.ReadParameters params) throws android.os.RemoteException
    {
      return 0L;
    }
    @Override public void startReading(com.cysafen.sdk.ugap.reading.card.params.ReadParameters params, com.cysafen.sdk.ugap.reading.card.callback.ReadCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void startDump(com.cysafen.sdk.ugap.reading.card.params.ReadParameters params, com.cysafen.sdk.ugap.dump.card.callback.DumpCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void startLoadOperation(com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters params, com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void startRefundOperation(com.cysafen.sdk.ugap.start.operation.card.params.RefundOperationParameters params, com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void retrieveRemoteOffer(com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters params, com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void retrieveRefundableProducts(com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters params, com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void retrievePendingOperations(com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters params, com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void getActiveApplet(com.cysafen.sdk.ugap.applet.callback.GetAppletCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void setActiveApplet(com.cysafen.sdk.ugap.applet.params.SetAppletParameters params, com.cysafen.sdk.ugap.applet.callback.SetAppletCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void resetSdk(com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void setSdkReadyListener(com.cysafen.sdk.ugap.initialisation.SdkReadinessListener listener) throws android.os.RemoteException
    {
    }
    @Override public void setHCENotificationListener(com.cysafen.sdk.ugap.common.HCENotificationListener notificationListener) throws android.os.RemoteException
    {
    }
    /**
     * Both value-returning lookups answer null here, so callers on the fallback path must accept a
     * null map or string.
     */
    @Override public java.util.Map getContractDescription(int code) throws android.os.RemoteException
    {
      return null;
    }
    @Override public java.lang.String getFieldTranslation(java.lang.String fieldName, java.lang.String id) throws android.os.RemoteException
    {
      return null;
    }
    /**
     * No binder backs this object; it cannot be passed across processes.
     */
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.cysafen.sdk.ugap.IServiceEntryPoint
  {
    /**
     * The interface token written by every proxy call and checked by every stub case. It must be
     * equal on both sides, so changing the package or interface name breaks callers built against
     * the old name.
     */
    private static final java.lang.String DESCRIPTOR = "com.cysafen.sdk.ugap.IServiceEntryPoint";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR lets queryLocalInterface on this binder return
      // it, which is what lets asInterface skip the proxy inside the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.cysafen.sdk.ugap.IServiceEntryPoint interface,
     * generating a proxy if needed.
     */
    public static com.cysafen.sdk.ugap.IServiceEntryPoint asInterface(android.os.IBinder obj)
    {
      // A null binder, such as one from a service that did not bind, gives a null interface and no
      // proxy.
      if ((obj==null)) {
        return null;
      }
      // When the binder belongs to this process and carries this descriptor, the object is used as
      // is: calls become plain method calls, with no parcelling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.cysafen.sdk.ugap.IServiceEntryPoint))) {
        return ((com.cysafen.sdk.ugap.IServiceEntryPoint)iin);
      }
      // Any other binder is remote, so each call is marshalled through the Proxy below.
      return new com.cysafen.sdk.ugap.IServiceEntryPoint.Stub.Proxy(obj);
    }
    /**
     * The stub is its own binder, unlike Proxy, which returns the remote binder it wraps.
     */
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Entry point for every incoming transaction. The code picks the method; each case checks the
     * interface token, reads the arguments in the order the proxy wrote them, calls the
     * implementation and writes the reply. Returning true marks the code as handled.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers a descriptor query with this interface's name and needs no token check.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_initSDK:
        {
          // Throws SecurityException when the token in the parcel differs from DESCRIPTOR, so a
          // transaction meant for another interface never reaches initSDK.
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters _arg0;
          // A leading int tells whether a parcelable follows: 1 means the proxy wrote the object,
          // 0 means it passed null. This mirrors the proxy's writeInt(1) or writeInt(0).
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback _arg1;
          // The callback comes as a binder and is turned back into the callback interface through
          // its own Stub.asInterface, so the service can call back into the client.
          _arg1 = com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback.Stub.asInterface(data.readStrongBinder());
          // For a remote caller this runs on a thread of the binder pool, not on the main thread,
          // so implementations must allow calls from several threads.
          this.initSDK(_arg0, _arg1);
          // The reply starts with a no-exception header, which the proxy's readException reads
          // before anything else; leaving it out would make the client misread the reply.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getInfo:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.info.get.params.GetInfoParameters _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.info.get.params.GetInfoParameters.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback _arg1;
          _arg1 = com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback.Stub.asInterface(data.readStrongBinder());
          this.getInfo(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getStatus:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.verify.status.params.GetStatusParameters _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.verify.status.params.GetStatusParameters.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.cysafen.sdk.ugap.verify.status.callback.GetStatusCallback _arg1;
          _arg1 = com.cysafen.sdk.ugap.verify.status.callback.GetStatusCallback.Stub.asInterface(data.readStrongBinder());
          this.getStatus(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getCalypsoId:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.reading.card.params.ReadParameters _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.reading.card.params.ReadParameters.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          // Reading-card parameters here give a value directly instead of through a callback.
          long _result = this.getCalypsoId(_arg0);
          reply.writeNoException();
          // The long is written after the exception header, in the order the proxy reads them
          // back.
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_startReading:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.reading.card.params.ReadParameters _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.reading.card.params.ReadParameters.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.cysafen.sdk.ugap.reading.card.callback.ReadCallback _arg1;
          _arg1 = com.cysafen.sdk.ugap.reading.card.callback.ReadCallback.Stub.asInterface(data.readStrongBinder());
          this.startReading(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_startDump:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.reading.card.params.ReadParameters _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.reading.card.params.ReadParameters.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.cysafen.sdk.ugap.dump.card.callback.DumpCallback _arg1;
          _arg1 = com.cysafen.sdk.ugap.dump.card.callback.DumpCallback.Stub.asInterface(data.readStrongBinder());
          this.startDump(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_startLoadOperation:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback _arg1;
          _arg1 = com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback.Stub.asInterface(data.readStrongBinder());
          this.startLoadOperation(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_startRefundOperation:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.start.operation.card.params.RefundOperationParameters _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.start.operation.card.params.RefundOperationParameters.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback _arg1;
          _arg1 = com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback.Stub.asInterface(data.readStrongBinder());
          this.startRefundOperation(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_retrieveRemoteOffer:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback _arg1;
          _arg1 = com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback.Stub.asInterface(data.readStrongBinder());
          this.retrieveRemoteOffer(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_retrieveRefundableProducts:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback _arg1;
          _arg1 = com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback.Stub.asInterface(data.readStrongBinder());
          this.retrieveRefundableProducts(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_retrievePendingOperations:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback _arg1;
          _arg1 = com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback.Stub.asInterface(data.readStrongBinder());
          this.retrievePendingOperations(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getActiveApplet:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.applet.callback.GetAppletCallback _arg0;
          // getActiveApplet has no parameter object, so no presence flag comes before the callback
          // binder.
          _arg0 = com.cysafen.sdk.ugap.applet.callback.GetAppletCallback.Stub.asInterface(data.readStrongBinder());
          this.getActiveApplet(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setActiveApplet:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.applet.params.SetAppletParameters _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.cysafen.sdk.ugap.applet.params.SetAppletParameters.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.cysafen.sdk.ugap.applet.callback.SetAppletCallback _arg1;
          _arg1 = com.cysafen.sdk.ugap.applet.callback.SetAppletCallback.Stub.asInterface(data.readStrongBinder());
          this.setActiveApplet(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_resetSdk:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback _arg0;
          _arg0 = com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback.Stub.asInterface(data.readStrongBinder());
          // resetSdk likewise carries only the callback binder.
          this.resetSdk(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setSdkReadyListener:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.initialisation.SdkReadinessListener _arg0;
          // The readiness listener arrives as a binder just like the callbacks.
          _arg0 = com.cysafen.sdk.ugap.initialisation.SdkReadinessListener.Stub.asInterface(data.readStrongBinder());
          this.setSdkReadyListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setHCENotificationListener:
        {
          data.enforceInterface(descriptor);
          com.cysafen.sdk.ugap.common.HCENotificationListener _arg0;
          // The notification listener is set without parameters or reply data.
          _arg0 = com.cysafen.sdk.ugap.common.HCENotificationListener.Stub.asInterface(data.readStrongBinder());
          this.setHCENotificationListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getContractDescription:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          // The code is a plain int with no presence flag, because primitives cannot be null.
          _arg0 = data.readInt();
          java.util.Map _result = this.getContractDescription(_arg0);
          reply.writeNoException();
          // The map goes back through writeMap; the proxy reads it with readHashMap and a class
          // loader.
          reply.writeMap(_result);
          return true;
        }
        case TRANSACTION_getFieldTranslation:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // The two strings are read in the order fieldName, then id, which is the order the proxy
          // writes them; swapping either side would swap the arguments.
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _result = this.getFieldTranslation(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default:
        {
          // Codes this stub does not know go to Binder.onTransact, which returns false for them. A
          // proxy treats that false as "not implemented" and may fall back to the default
          // implementation.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Client side of the interface for a binder in another process. Each call writes the token and
     * arguments into a parcel, sends it with transact and reads the reply, and both parcels are
     * recycled in every case.
     */
    private static class Proxy implements com.cysafen.sdk.ugap.IServiceEntryPoint
    {
      /**
       * The remote binder every call is sent through; asBinder hands it back.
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
      /**
       * Gives the descriptor without calling the remote side.
       */
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void initSDK(com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters params, com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback callback) throws android.os.RemoteException
      {
        // The request and reply parcels come from the platform pool and must go back through
        // recycle, which the finally block below does.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          // Must come first, because the stub's enforceInterface reads it before any argument.
          _data.writeInterfaceToken(DESCRIPTOR);
          // The presence flag lets the stub rebuild null as null: 1 and the object, or only 0.
          if ((params!=null)) {
            _data.writeInt(1);
            params.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // Only the binder of the callback is sent; a null callback goes as a null binder.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          // Flags 0 make this a two-way call, so the thread waits until the service has run
          // initSDK and written its reply; a dead remote process shows up as a RemoteException.
          boolean _status = mRemote.transact(Stub.TRANSACTION_initSDK, _data, _reply, 0);
          // false means the remote stub did not know the code. When a default implementation is
          // installed, the call goes there with the same arguments, and the reply is not read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().initSDK(params, callback);
            return;
          }
          // Rethrows an exception the service wrote into the reply; otherwise it only consumes the
          // no-exception header.
          _reply.readException();
        }
        finally {
          // Runs even when transact or readException throws, so neither parcel leaks from the
          // pool.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getInfo(com.cysafen.sdk.ugap.info.get.params.GetInfoParameters params, com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((params!=null)) {
            _data.writeInt(1);
            params.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_getInfo, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().getInfo(params, callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getStatus(com.cysafen.sdk.ugap.verify.status.params.GetStatusParameters params, com.cysafen.sdk.ugap.verify.status.callback.GetStatusCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((params!=null)) {
            _data.writeInt(1);
            params.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_getStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().getStatus(params, callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public long getCalypsoId(com.cysafen.sdk.ugap.reading.card.params.ReadParameters params) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        // Declared outside the try so the value read inside it can be returned after the finally
        // has recycled the parcels.
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((params!=null)) {
            _data.writeInt(1);
            params.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCalypsoId, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            // The fallback returns the default's value directly; for Default that is 0L.
            return getDefaultImpl().getCalypsoId(params);
          }
          _reply.readException();
          // The long is read only after readException, matching the stub's order of header, then
          // value.
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void startReading(com.cysafen.sdk.ugap.reading.card.params.ReadParameters params, com.cysafen.sdk.ugap.reading.card.callback.ReadCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((params!=null)) {
            _data.writeInt(1);
            params.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_startReading, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().startReading(params, callback);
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
       * startDump takes the same ReadParameters as startReading but reports through a
       * DumpCallback.
       */
      @Override public void startDump(com.cysafen.sdk.ugap.reading.card.params.ReadParameters params, com.cysafen.sdk.ugap.dump.card.callback.DumpCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((params!=null)) {
            _data.writeInt(1);
            params.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_startDump, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().startDump(params, callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void startLoadOperation(com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters params, com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((params!=null)) {
            _data.writeInt(1);
            params.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_startLoadOperation, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().startLoadOperation(params, callback);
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
       * Refunds report through the same OperationCallback type as loads, though they take their
       * own RefundOperationParameters.
       */
      @Override public void startRefundOperation(com.cysafen.sdk.ugap.start.operation.card.params.RefundOperationParameters params, com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((params!=null)) {
            _data.writeInt(1);
            params.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_startRefundOperation, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().startRefundOperation(params, callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void retrieveRemoteOffer(com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters params, com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((params!=null)) {
            _data.writeInt(1);
            params.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_retrieveRemoteOffer, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().retrieveRemoteOffer(params, callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void retrieveRefundableProducts(com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters params, com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((params!=null)) {
            _data.writeInt(1);
            params.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_retrieveRefundableProducts, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().retrieveRefundableProducts(params, callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void retrievePendingOperations(com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters params, com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((params!=null)) {
            _data.writeInt(1);
            params.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_retrievePendingOperations, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().retrievePendingOperations(params, callback);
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
       * No parameter object, so the callback binder follows the token directly.
       */
      @Override public void getActiveApplet(com.cysafen.sdk.ugap.applet.callback.GetAppletCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_getActiveApplet, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().getActiveApplet(callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setActiveApplet(com.cysafen.sdk.ugap.applet.params.SetAppletParameters params, com.cysafen.sdk.ugap.applet.callback.SetAppletCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((params!=null)) {
            _data.writeInt(1);
            params.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setActiveApplet, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setActiveApplet(params, callback);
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
       * Only the callback binder is sent for a reset.
       */
      @Override public void resetSdk(com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_resetSdk, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().resetSdk(callback);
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
       * The listener is passed as a binder so the service can call it later, outside this
       * transaction.
       */
      @Override public void setSdkReadyListener(com.cysafen.sdk.ugap.initialisation.SdkReadinessListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setSdkReadyListener, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setSdkReadyListener(listener);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setHCENotificationListener(com.cysafen.sdk.ugap.common.HCENotificationListener notificationListener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((notificationListener!=null))?(notificationListener.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setHCENotificationListener, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setHCENotificationListener(notificationListener);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.util.Map getContractDescription(int code) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.Map _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The int goes as is; the stub reads it back with readInt.
          _data.writeInt(code);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getContractDescription, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getContractDescription(code);
          }
          _reply.readException();
          // The proxy's class loader is handed to readHashMap for unmarshalling the values in the
          // map.
          java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
          _result = _reply.readHashMap(cl);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getFieldTranslation(java.lang.String fieldName, java.lang.String id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Written in the order fieldName, then id, matching the stub's reads.
          _data.writeString(fieldName);
          _data.writeString(id);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getFieldTranslation, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getFieldTranslation(fieldName, id);
          }
          _reply.readException();
          // Read after the exception header, as the stub wrote it.
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Shared by every proxy of this interface in the process; it is set through
       * Stub.setDefaultImpl and read through getDefaultImpl.
       */
      public static com.cysafen.sdk.ugap.IServiceEntryPoint sDefaultImpl;
    }
    /**
     * Each method's code is FIRST_CALL_TRANSACTION plus its position in the interface.
     * FIRST_CALL_TRANSACTION is 1, so initSDK is 1 and getCalypsoId (+3) is 4. Client and service
     * must use the same numbering: inserting or reordering a method shifts every later code.
     */
    static final int TRANSACTION_initSDK = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getCalypsoId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_startReading = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_startDump = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_startLoadOperation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_startRefundOperation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_retrieveRemoteOffer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_retrieveRefundableProducts = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_retrievePendingOperations = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_getActiveApplet = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_setActiveApplet = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_resetSdk = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_setSdkReadyListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_setHCENotificationListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_getContractDescription = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    /**
     * With the offset 17, getFieldTranslation is code 18, the highest code this stub handles.
     */
    static final int TRANSACTION_getFieldTranslation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    /**
     * The default can be set only once. The first non-null impl is stored and true is returned;
     * any later call, or a null impl, returns false and keeps the stored one.
     */
    public static boolean setDefaultImpl(com.cysafen.sdk.ugap.IServiceEntryPoint impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    /**
     * Null until setDefaultImpl has succeeded, and proxies check for null before using it.
     */
    public static com.cysafen.sdk.ugap.IServiceEntryPoint getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * Like most methods here it returns nothing; the result arrives later through the callback
   * object passed in.
   */
  public void initSDK(com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters params, com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback callback) throws android.os.RemoteException;
  public void getInfo(com.cysafen.sdk.ugap.info.get.params.GetInfoParameters params, com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback callback) throws android.os.RemoteException;
  public void getStatus(com.cysafen.sdk.ugap.verify.status.params.GetStatusParameters params, com.cysafen.sdk.ugap.verify.status.callback.GetStatusCallback callback) throws android.os.RemoteException;
  /**
   * One of three methods that answer with a return value instead of a callback, so a remote caller
   * waits for the value itself.
   */
  public long getCalypsoId(com.cysafen.sdk.ugap.reading.card.params.ReadParameters params) throws android.os.RemoteException;
  public void startReading(com.cysafen.sdk.ugap.reading.card.params.ReadParameters params, com.cysafen.sdk.ugap.reading.card.callback.ReadCallback callback) throws android.os.RemoteException;
  public void startDump(com.cysafen.sdk.ugap.reading.card.params.ReadParameters params, com.cysafen.sdk.ugap.dump.card.callback.DumpCallback callback) throws android.os.RemoteException;
  public void startLoadOperation(com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters params, com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback callback) throws android.os.RemoteException;
  public void startRefundOperation(com.cysafen.sdk.ugap.start.operation.card.params.RefundOperationParameters params, com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback callback) throws android.os.RemoteException;
  public void retrieveRemoteOffer(com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters params, com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback callback) throws android.os.RemoteException;
  public void retrieveRefundableProducts(com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters params, com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback callback) throws android.os.RemoteException;
  public void retrievePendingOperations(com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters params, com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback callback) throws android.os.RemoteException;
  /**
   * Takes only a callback; the service decides what the active applet is.
   */
  public void getActiveApplet(com.cysafen.sdk.ugap.applet.callback.GetAppletCallback callback) throws android.os.RemoteException;
  public void setActiveApplet(com.cysafen.sdk.ugap.applet.params.SetAppletParameters params, com.cysafen.sdk.ugap.applet.callback.SetAppletCallback callback) throws android.os.RemoteException;
  /**
   * Takes only a callback; no parameters describe the reset.
   */
  public void resetSdk(com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback callback) throws android.os.RemoteException;
  /**
   * The listener is a binder interface, so the service can reach it from its own process.
   */
  public void setSdkReadyListener(com.cysafen.sdk.ugap.initialisation.SdkReadinessListener listener) throws android.os.RemoteException;
  public void setHCENotificationListener(com.cysafen.sdk.ugap.common.HCENotificationListener notificationListener) throws android.os.RemoteException;
  /**
   * The returned map is untyped; callers must know the key and value types the service puts in.
   */
  public java.util.Map getContractDescription(int code) throws android.os.RemoteException;
  /**
   * The result may be null, as with the default implementation.
   */
  public java.lang.String getFieldTranslation(java.lang.String fieldName, java.lang.String id) throws android.os.RemoteException;
}
