/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.melrodex.nfcagent;
/**
 * MelroDex NFC CardAgent (Interface): the service of the NFC agent app. Answers to the
 * asynchronous calls come back through INFCAgentCallback with the same id.
 */
public interface INFCAgentInterface extends android.os.IInterface
{
  /** Default implementation for INFCAgentInterface. */
  public static class Default implements com.melrodex.nfcagent.INFCAgentInterface
  {
    /**
     * Empty body. Like every void method of Default, it does nothing and never touches the
     * callback, so a caller waiting on this id through the callback gets no answer.
     */
    @Override public void checkEligibility(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException
    {
    }
    @Override public void getIdentityCard(com.melrodex.nfcagent.INFCAgentCallback callback, long id) throws android.os.RemoteException
    {
    }
    @Override public void isBlacklisted(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag) throws android.os.RemoteException
    {
    }
    @Override public void requestAgentNFCVersion(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag) throws android.os.RemoteException
    {
    }
    @Override public void declareActiveService(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage, com.melrodex.nfcagent.ActiveServiceEntity activeServiceEntity) throws android.os.RemoteException
    {
    }
    @Override public void getServiceNfcInstanceStatus(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException
    {
    }
    /**
     * Returns null, as do the other object-returning methods of Default. Its int and long methods
     * return 0, and isAuthenticated returns false, so a caller cannot tell these values apart from
     * real answers.
     */
    @Override public java.lang.String getServicesInfos(java.lang.String callerPackage) throws android.os.RemoteException
    {
      return null;
    }
    /**
     * The form entity is ignored: Default parcels and sends nothing, so the entries it holds go
     * nowhere.
     */
    @Override public void install(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, com.melrodex.nfcagent.FormEntity entity) throws android.os.RemoteException
    {
    }
    @Override public void sendForm(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage, com.melrodex.nfcagent.FormEntity entity) throws android.os.RemoteException
    {
    }
    @Override public void installTag(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException
    {
    }
    @Override public void deleteWithPackage(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException
    {
    }
    @Override public void delete(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException
    {
    }
    @Override public void deleteTag(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag) throws android.os.RemoteException
    {
    }
    @Override public void upgradePackage(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int serviceId, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException
    {
    }
    @Override public java.lang.String getVersion() throws android.os.RemoteException
    {
      return null;
    }
    /**
     * Returns null rather than a response, so code that may end up here must handle a null
     * SendApduResponse.
     */
    @Override public com.melrodex.nfcagent.SendApduResponse sendApdu(int tag, java.lang.String callerPackage, com.melrodex.nfcagent.Apdu apdu, java.util.List<com.melrodex.nfcagent.Apdu> extraApdus, boolean keepLogcat) throws android.os.RemoteException
    {
      return null;
    }
    @Override public void sendApduAsync(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage, com.melrodex.nfcagent.Apdu apdu, java.util.List<com.melrodex.nfcagent.Apdu> extraApdus, boolean keepLogcat) throws android.os.RemoteException
    {
    }
    @Override public void sendApduToInstance(com.melrodex.nfcagent.INFCAgentCallback callback, long id, com.melrodex.nfcagent.model.NfcServiceInstance instance, java.util.List<com.melrodex.nfcagent.Apdu> extraApdus, boolean keepLogcat) throws android.os.RemoteException
    {
    }
    /**
     * Returns 0 with no card check behind it; only a real implementation reached through the Stub
     * gives a meaningful count or flag.
     */
    @Override public int hasIccCard() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public void requestDelete(int serviceId, java.lang.String callerPackage) throws android.os.RemoteException
    {
    }
    @Override public com.melrodex.nfcagent.model.NfcServiceInstance getDefaultInstanceForService(int serviceId) throws android.os.RemoteException
    {
      return null;
    }
    @Override public int setDefaultInstanceForService(int serviceId, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException
    {
      return 0;
    }
    /**
     * Returns null, not an empty list, so callers iterating the result need a null check first.
     */
    @Override public java.util.List<com.melrodex.nfcagent.model.NfcServiceInstance> getInstancesForService(int serviceId) throws android.os.RemoteException
    {
      return null;
    }
    @Override public long getHceInstanceExpirationTimestamp(com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException
    {
      return 0L;
    }
    @Override public void syncTag(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException
    {
    }
    @Override public int shouldCheckEligibility(int serviceId) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public void sseRefreshToken(com.melrodex.nfcagent.INFCAgentCallback callback, long id, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException
    {
    }
    @Override public void sseReloadSignedData(com.melrodex.nfcagent.INFCAgentCallback callback, long id, com.melrodex.nfcagent.model.NfcServiceInstance instance, java.lang.String signedData, java.lang.String kId, java.lang.String encryptedDek) throws android.os.RemoteException
    {
    }
    @Override public void setNfcRoutingForService(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, boolean enable) throws android.os.RemoteException
    {
    }
    @Override public void requestInstall(int serviceId, java.lang.String callerPackage, com.melrodex.nfcagent.Apdu installParams, com.melrodex.nfcagent.FormEntity entity) throws android.os.RemoteException
    {
    }
    @Override public void requestUpgrade(int serviceId, java.lang.String callerPackage, com.melrodex.nfcagent.FormEntity entity) throws android.os.RemoteException
    {
    }
    @Override public com.melrodex.nfcagent.SendApduResponse getTag(int serviceId) throws android.os.RemoteException
    {
      return null;
    }
    @Override public boolean isAuthenticated(int serviceId) throws android.os.RemoteException
    {
      // Always false, so a caller falling back to Default sees every service as not authenticated.
      return false;
    }
    @Override public void authenticateAgent(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException
    {
    }
    @Override public void addServiceInstancesListener(com.melrodex.nfcagent.INFCAgentCallback callback, int id) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // A Default has no Binder behind it, so this returns null and Stub.asInterface on that
      // result also yields null.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.melrodex.nfcagent.INFCAgentInterface
  {
    /**
     * Interface token. Every Proxy request starts with it, every onTransact case checks it with
     * enforceInterface, and attachInterface registers the Stub under it so queryLocalInterface can
     * find it.
     */
    private static final java.lang.String DESCRIPTOR = "com.melrodex.nfcagent.INFCAgentInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering under DESCRIPTOR lets asInterface, called in this same process, get this
      // object back and call it directly instead of parcelling every call through a Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.melrodex.nfcagent.INFCAgentInterface interface,
     * generating a proxy if needed.
     */
    public static com.melrodex.nfcagent.INFCAgentInterface asInterface(android.os.IBinder obj)
    {
      // A null binder maps to null rather than to a Proxy, so callers must check the result before
      // making any call on it.
      if ((obj==null)) {
        return null;
      }
      // queryLocalInterface returns an interface only when the binder lives in this process and
      // was attached under DESCRIPTOR. For a binder from another process it returns null, and the
      // Proxy branch is taken.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.melrodex.nfcagent.INFCAgentInterface))) {
        return ((com.melrodex.nfcagent.INFCAgentInterface)iin);
      }
      // Remote case: each call on the returned Proxy is written into a Parcel and sent through
      // transact, and the agent process reads it back in its own onTransact.
      return new com.melrodex.nfcagent.INFCAgentInterface.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      // The Stub is its own Binder, so giving this object to another process exposes the
      // onTransact dispatcher below to it.
      return this;
    }
    /**
     * Runs on the service side for every incoming call. The code picks the case. The case checks
     * the token and reads the arguments in the order the matching Proxy method wrote them. It
     * calls the implementation, then writes writeNoException and any result. Returning true tells
     * Binder the code was handled.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers the standard descriptor query by writing DESCRIPTOR into the reply, without
        // calling enforceInterface, since this request carries no token.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_checkEligibility:
        {
          // enforceInterface reads the token written by writeInterfaceToken and throws
          // SecurityException when it differs from DESCRIPTOR. A request meant for another
          // interface that happens to use the same code is therefore refused before any argument
          // is read.
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          // The callback arrives as a raw binder and goes through
          // INFCAgentCallback.Stub.asInterface. The implementation thus gets either the local
          // callback object or a proxy into the caller's process.
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          // The remaining reads follow the Proxy's write order exactly: long id, int tag, then the
          // caller package. Reading them in another order or width would misread every following
          // value.
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          java.lang.String _arg3;
          _arg3 = data.readString();
          // writeNoException is written only after the implementation returns. With flags 0 the
          // caller stays blocked in transact until then, and its readException then finds no
          // error.
          this.checkEligibility(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getIdentityCard:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          this.getIdentityCard(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isBlacklisted:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          this.isBlacklisted(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestAgentNFCVersion:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          this.requestAgentNFCVersion(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_declareActiveService:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          java.lang.String _arg3;
          _arg3 = data.readString();
          com.melrodex.nfcagent.ActiveServiceEntity _arg4;
          // A leading int flags a nullable parcelable. With 0 the argument is null; with any other
          // value the object's fields follow and CREATOR reads them. The Proxy writes 1 or 0
          // before each such argument, so both sides must keep this marker.
          if ((0!=data.readInt())) {
            _arg4 = com.melrodex.nfcagent.ActiveServiceEntity.CREATOR.createFromParcel(data);
          }
          else {
            _arg4 = null;
          }
          this.declareActiveService(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getServiceNfcInstanceStatus:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          java.lang.String _arg3;
          _arg3 = data.readString();
          this.getServiceNfcInstanceStatus(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getServicesInfos:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          // The result string is written after the no-exception header, matching the Proxy, which
          // calls readException before readString.
          java.lang.String _result = this.getServicesInfos(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_install:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          com.melrodex.nfcagent.FormEntity _arg3;
          if ((0!=data.readInt())) {
            // FormEntity.CREATOR reads the entry count and then each key and value, rebuilding the
            // map that Proxy.install wrote with writeToParcel.
            _arg3 = com.melrodex.nfcagent.FormEntity.CREATOR.createFromParcel(data);
          }
          else {
            _arg3 = null;
          }
          this.install(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendForm:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          java.lang.String _arg3;
          // Unlike install, sendForm carries the caller package before the form, so the string is
          // read ahead of the form's marker int.
          _arg3 = data.readString();
          com.melrodex.nfcagent.FormEntity _arg4;
          if ((0!=data.readInt())) {
            _arg4 = com.melrodex.nfcagent.FormEntity.CREATOR.createFromParcel(data);
          }
          else {
            _arg4 = null;
          }
          this.sendForm(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_installTag:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          java.lang.String _arg3;
          _arg3 = data.readString();
          // installTag has the same wire layout as checkEligibility (callback, id, tag, caller
          // package); only the transaction code tells the two apart.
          this.installTag(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_deleteWithPackage:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          com.melrodex.nfcagent.model.NfcServiceInstance _arg3;
          if ((0!=data.readInt())) {
            // The instance is rebuilt from the parcel by NfcServiceInstance.CREATOR. A 0 marker
            // hands the implementation null instead.
            _arg3 = com.melrodex.nfcagent.model.NfcServiceInstance.CREATOR.createFromParcel(data);
          }
          else {
            _arg3 = null;
          }
          this.deleteWithPackage(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_delete:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          com.melrodex.nfcagent.model.NfcServiceInstance _arg3;
          if ((0!=data.readInt())) {
            _arg3 = com.melrodex.nfcagent.model.NfcServiceInstance.CREATOR.createFromParcel(data);
          }
          else {
            _arg3 = null;
          }
          // delete has the same wire layout as deleteWithPackage: callback, id, tag, then a
          // nullable instance. Only the transaction code tells them apart.
          this.delete(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_deleteTag:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          // deleteTag carries no caller package and no instance, just callback, id and tag.
          this.deleteTag(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_upgradePackage:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          // The third value is upgradePackage's serviceId, read as a plain int in the slot where
          // other calls carry their tag.
          _arg2 = data.readInt();
          com.melrodex.nfcagent.model.NfcServiceInstance _arg3;
          if ((0!=data.readInt())) {
            _arg3 = com.melrodex.nfcagent.model.NfcServiceInstance.CREATOR.createFromParcel(data);
          }
          else {
            _arg3 = null;
          }
          this.upgradePackage(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getVersion:
        {
          data.enforceInterface(descriptor);
          // No arguments follow the token, so only the version string, which may be null, goes
          // into the reply.
          java.lang.String _result = this.getVersion();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_sendApdu:
        {
          data.enforceInterface(descriptor);
          // sendApdu reads no callback binder and no id: the tag comes first, then the caller
          // package, and its SendApduResponse goes back in this same reply.
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          com.melrodex.nfcagent.Apdu _arg2;
          if ((0!=data.readInt())) {
            _arg2 = com.melrodex.nfcagent.Apdu.CREATOR.createFromParcel(data);
          }
          else {
            _arg2 = null;
          }
          java.util.List<com.melrodex.nfcagent.Apdu> _arg3;
          // createTypedArrayList reads the list that writeTypedList wrote. A null list on the
          // sending side arrives as null, and an empty one as an empty list.
          _arg3 = data.createTypedArrayList(com.melrodex.nfcagent.Apdu.CREATOR);
          boolean _arg4;
          // Booleans travel as ints, and any nonzero value reads as true; the Proxy writes 1 or 0.
          _arg4 = (0!=data.readInt());
          com.melrodex.nfcagent.SendApduResponse _result = this.sendApdu(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          // The nullable-result marker mirrors the argument one: 1 and then the object, or 0
          // alone. Proxy.sendApdu reads this marker to choose between CREATOR and null.
          if ((_result!=null)) {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE marks this write as a return value, where the Proxy
            // passes flags 0 when it writes arguments.
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_sendApduAsync:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          java.lang.String _arg3;
          _arg3 = data.readString();
          com.melrodex.nfcagent.Apdu _arg4;
          if ((0!=data.readInt())) {
            _arg4 = com.melrodex.nfcagent.Apdu.CREATOR.createFromParcel(data);
          }
          else {
            _arg4 = null;
          }
          java.util.List<com.melrodex.nfcagent.Apdu> _arg5;
          _arg5 = data.createTypedArrayList(com.melrodex.nfcagent.Apdu.CREATOR);
          boolean _arg6;
          _arg6 = (0!=data.readInt());
          // sendApduAsync takes the same arguments as sendApdu, with callback and id in front. It
          // returns void, so only the no-exception header goes back here.
          this.sendApduAsync(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendApduToInstance:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          com.melrodex.nfcagent.model.NfcServiceInstance _arg2;
          if ((0!=data.readInt())) {
            // sendApduToInstance names no tag and no caller package. The target instance comes
            // first after callback and id, then the extra APDUs and the keepLogcat flag.
            _arg2 = com.melrodex.nfcagent.model.NfcServiceInstance.CREATOR.createFromParcel(data);
          }
          else {
            _arg2 = null;
          }
          java.util.List<com.melrodex.nfcagent.Apdu> _arg3;
          _arg3 = data.createTypedArrayList(com.melrodex.nfcagent.Apdu.CREATOR);
          boolean _arg4;
          _arg4 = (0!=data.readInt());
          this.sendApduToInstance(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_hasIccCard:
        {
          data.enforceInterface(descriptor);
          int _result = this.hasIccCard();
          reply.writeNoException();
          // hasIccCard reads no arguments and answers with a bare int that the Proxy reads with
          // readInt.
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_requestDelete:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          // requestDelete sends no callback and no id, just the service id and caller package, and
          // the reply carries no result.
          this.requestDelete(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getDefaultInstanceForService:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          com.melrodex.nfcagent.model.NfcServiceInstance _result = this.getDefaultInstanceForService(_arg0);
          reply.writeNoException();
          // A missing default instance is sent as a lone 0 marker, which
          // Proxy.getDefaultInstanceForService turns back into null.
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_setDefaultInstanceForService:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          com.melrodex.nfcagent.model.NfcServiceInstance _arg1;
          if ((0!=data.readInt())) {
            _arg1 = com.melrodex.nfcagent.model.NfcServiceInstance.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          // The instance argument uses the nullable marker, and the int returned by the
          // implementation is written after the no-exception header.
          int _result = this.setDefaultInstanceForService(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getInstancesForService:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.util.List<com.melrodex.nfcagent.model.NfcServiceInstance> _result = this.getInstancesForService(_arg0);
          reply.writeNoException();
          // writeTypedList writes -1 for a null list, which the Proxy's createTypedArrayList turns
          // back into null. Otherwise it writes the size and then each element with its own
          // presence marker.
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getHceInstanceExpirationTimestamp:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.model.NfcServiceInstance _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.melrodex.nfcagent.model.NfcServiceInstance.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          long _result = this.getHceInstanceExpirationTimestamp(_arg0);
          reply.writeNoException();
          // The expiration value travels as a long, matched by readLong in the Proxy.
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_syncTag:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          java.lang.String _arg3;
          _arg3 = data.readString();
          // syncTag shares the callback, id, tag and caller package layout with checkEligibility
          // and installTag.
          this.syncTag(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_shouldCheckEligibility:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          // shouldCheckEligibility takes only the service id and answers with an int.
          int _result = this.shouldCheckEligibility(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_sseRefreshToken:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          com.melrodex.nfcagent.model.NfcServiceInstance _arg2;
          if ((0!=data.readInt())) {
            _arg2 = com.melrodex.nfcagent.model.NfcServiceInstance.CREATOR.createFromParcel(data);
          }
          else {
            _arg2 = null;
          }
          // sseRefreshToken takes callback, id and a nullable instance, with no tag or caller
          // package.
          this.sseRefreshToken(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sseReloadSignedData:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          com.melrodex.nfcagent.model.NfcServiceInstance _arg2;
          if ((0!=data.readInt())) {
            _arg2 = com.melrodex.nfcagent.model.NfcServiceInstance.CREATOR.createFromParcel(data);
          }
          else {
            _arg2 = null;
          }
          java.lang.String _arg3;
          // After the instance come three strings in a fixed order: signedData, kId, encryptedDek.
          // Swapping them on either side would hand each value to the wrong parameter without any
          // error.
          _arg3 = data.readString();
          java.lang.String _arg4;
          _arg4 = data.readString();
          java.lang.String _arg5;
          _arg5 = data.readString();
          this.sseReloadSignedData(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setNfcRoutingForService:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          boolean _arg3;
          // The enable flag is read as an int, and any nonzero value means true.
          _arg3 = (0!=data.readInt());
          this.setNfcRoutingForService(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestInstall:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          com.melrodex.nfcagent.Apdu _arg2;
          // Two nullable parcelables follow each other, the install APDU and then the form. Each
          // has its own marker, so both must be read in this order.
          if ((0!=data.readInt())) {
            _arg2 = com.melrodex.nfcagent.Apdu.CREATOR.createFromParcel(data);
          }
          else {
            _arg2 = null;
          }
          com.melrodex.nfcagent.FormEntity _arg3;
          if ((0!=data.readInt())) {
            _arg3 = com.melrodex.nfcagent.FormEntity.CREATOR.createFromParcel(data);
          }
          else {
            _arg3 = null;
          }
          this.requestInstall(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestUpgrade:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          com.melrodex.nfcagent.FormEntity _arg2;
          if ((0!=data.readInt())) {
            _arg2 = com.melrodex.nfcagent.FormEntity.CREATOR.createFromParcel(data);
          }
          else {
            _arg2 = null;
          }
          this.requestUpgrade(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getTag:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          // getTag returns a SendApduResponse, sent with the same 1-or-0 marker as sendApdu's
          // result.
          com.melrodex.nfcagent.SendApduResponse _result = this.getTag(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_isAuthenticated:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          boolean _result = this.isAuthenticated(_arg0);
          reply.writeNoException();
          // The boolean result becomes 1 or 0, and Proxy.isAuthenticated tests it for nonzero.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_authenticateAgent:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          java.lang.String _arg3;
          _arg3 = data.readString();
          // authenticateAgent uses the common callback, id, tag and caller package layout.
          this.authenticateAgent(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addServiceInstancesListener:
        {
          data.enforceInterface(descriptor);
          com.melrodex.nfcagent.INFCAgentCallback _arg0;
          _arg0 = com.melrodex.nfcagent.INFCAgentCallback.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          // addServiceInstancesListener reads its id as an int, unlike the long id of the other
          // callback calls, matching the writeInt in Proxy.addServiceInstancesListener.
          _arg1 = data.readInt();
          this.addServiceInstancesListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes go to Binder.onTransact, which handles the standard system codes and
          // returns false for the rest. A remote caller then sees a false status from transact.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Client side of a remote agent. Each method obtains a request and a reply Parcel and writes
     * the token and its arguments. It calls transact with flags 0, so the thread blocks until the
     * service's onTransact has run, then reads back any exception and result.
     */
    private static class Proxy implements com.melrodex.nfcagent.INFCAgentInterface
    {
      /**
       * The binder received from the service; it is set once in the constructor and every call
       * goes through it.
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
       * Returns the same token each request starts with, so it can be compared with the token the
       * service checks.
       */
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void checkEligibility(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException
      {
        // Parcels come from a shared pool. Each one obtained here must be recycled exactly once,
        // which the finally block does.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null callback is sent as a null binder instead of failing on asBinder().
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          _data.writeString(callerPackage);
          // Flags 0 makes this a two-way call. It returns after the other side has filled _reply,
          // and _status is false when that side did not handle the code.
          boolean _status = mRemote.transact(Stub.TRANSACTION_checkEligibility, _data, _reply, 0);
          // Fallback path: when the code wasn't handled and setDefaultImpl registered a default,
          // the call goes to that default and the reply is never read. Without a default,
          // execution carries on to readException.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().checkEligibility(callback, id, tag, callerPackage);
            return;
          }
          // readException rethrows an exception the service side wrote into the reply. After
          // writeNoException it simply returns.
          _reply.readException();
        }
        finally {
          // Recycling sits in finally, so both parcels go back to the pool on the fallback return
          // and when readException throws.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getIdentityCard(com.melrodex.nfcagent.INFCAgentCallback callback, long id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          // getIdentityCard sends only the callback and id, with no tag and no caller package,
          // matching the two reads in its Stub case.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getIdentityCard, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().getIdentityCard(callback, id);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void isBlacklisted(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          // isBlacklisted writes callback, id and tag, and leaves out the caller package.
          boolean _status = mRemote.transact(Stub.TRANSACTION_isBlacklisted, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().isBlacklisted(callback, id, tag);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void requestAgentNFCVersion(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          // requestAgentNFCVersion uses the same three-value layout as isBlacklisted; only the
          // transaction code differs.
          boolean _status = mRemote.transact(Stub.TRANSACTION_requestAgentNFCVersion, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().requestAgentNFCVersion(callback, id, tag);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void declareActiveService(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage, com.melrodex.nfcagent.ActiveServiceEntity activeServiceEntity) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          _data.writeString(callerPackage);
          // The marker 1 or 0 goes before the entity so the Stub knows whether to run
          // ActiveServiceEntity.CREATOR or to pass null.
          if ((activeServiceEntity!=null)) {
            _data.writeInt(1);
            activeServiceEntity.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_declareActiveService, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().declareActiveService(callback, id, tag, callerPackage, activeServiceEntity);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getServiceNfcInstanceStatus(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          _data.writeString(callerPackage);
          // getServiceNfcInstanceStatus writes the common four-value layout and expects no result
          // in the reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getServiceNfcInstanceStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().getServiceNfcInstanceStatus(callback, id, tag, callerPackage);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.lang.String getServicesInfos(java.lang.String callerPackage) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        // _result is assigned only on the transact path. The fallback returns the default's value
        // directly, so the variable is never read unassigned.
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(callerPackage);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getServicesInfos, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getServicesInfos(callerPackage);
          }
          _reply.readException();
          // The string is read after readException, in the order the Stub wrote the header and the
          // value; reading the string first would take the header as text.
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void install(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, com.melrodex.nfcagent.FormEntity entity) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          if ((entity!=null)) {
            _data.writeInt(1);
            // writeToParcel puts the entry count and then the key and value pairs, in map
            // iteration order, straight after the marker.
            entity.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_install, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().install(callback, id, tag, entity);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendForm(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage, com.melrodex.nfcagent.FormEntity entity) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          // The caller package is written before the form, the same order sendForm's Stub case
          // reads them in.
          _data.writeString(callerPackage);
          if ((entity!=null)) {
            _data.writeInt(1);
            entity.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendForm, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendForm(callback, id, tag, callerPackage, entity);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void installTag(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          _data.writeString(callerPackage);
          // installTag sends the same values as checkEligibility, and transaction code 9 is what
          // routes it.
          boolean _status = mRemote.transact(Stub.TRANSACTION_installTag, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().installTag(callback, id, tag, callerPackage);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void deleteWithPackage(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          if ((instance!=null)) {
            _data.writeInt(1);
            // The instance goes after the tag, behind its own presence marker.
            instance.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_deleteWithPackage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().deleteWithPackage(callback, id, tag, instance);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void delete(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          if ((instance!=null)) {
            _data.writeInt(1);
            instance.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_delete, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().delete(callback, id, tag, instance);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void deleteTag(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          // deleteTag writes just callback, id and tag, so nothing identifies an instance in this
          // request.
          boolean _status = mRemote.transact(Stub.TRANSACTION_deleteTag, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().deleteTag(callback, id, tag);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void upgradePackage(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int serviceId, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          // serviceId fills the int slot that other callback calls use for tag.
          _data.writeInt(serviceId);
          if ((instance!=null)) {
            _data.writeInt(1);
            instance.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_upgradePackage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().upgradePackage(callback, id, serviceId, instance);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.lang.String getVersion() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only the token is written, and the reply holds the exception header followed by the
          // version string.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getVersion();
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public com.melrodex.nfcagent.SendApduResponse sendApdu(int tag, java.lang.String callerPackage, com.melrodex.nfcagent.Apdu apdu, java.util.List<com.melrodex.nfcagent.Apdu> extraApdus, boolean keepLogcat) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.melrodex.nfcagent.SendApduResponse _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // sendApdu writes no callback binder and no id, so the tag is the first value after the
          // token.
          _data.writeInt(tag);
          _data.writeString(callerPackage);
          if ((apdu!=null)) {
            _data.writeInt(1);
            apdu.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // The extra APDU list goes out with writeTypedList; null is sent as -1 and arrives as
          // null.
          _data.writeTypedList(extraApdus);
          // The keepLogcat flag is sent as 1 or 0, matching the nonzero test in the Stub.
          _data.writeInt(((keepLogcat)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendApdu, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().sendApdu(tag, callerPackage, apdu, extraApdus, keepLogcat);
          }
          _reply.readException();
          // A 0 marker in the reply means the service returned null, and CREATOR is not run.
          if ((0!=_reply.readInt())) {
            _result = com.melrodex.nfcagent.SendApduResponse.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void sendApduAsync(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage, com.melrodex.nfcagent.Apdu apdu, java.util.List<com.melrodex.nfcagent.Apdu> extraApdus, boolean keepLogcat) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          _data.writeString(callerPackage);
          if ((apdu!=null)) {
            _data.writeInt(1);
            apdu.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // sendApduAsync writes the sendApdu arguments behind the callback and id, and reads no
          // response object from the reply.
          _data.writeTypedList(extraApdus);
          _data.writeInt(((keepLogcat)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendApduAsync, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendApduAsync(callback, id, tag, callerPackage, apdu, extraApdus, keepLogcat);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendApduToInstance(com.melrodex.nfcagent.INFCAgentCallback callback, long id, com.melrodex.nfcagent.model.NfcServiceInstance instance, java.util.List<com.melrodex.nfcagent.Apdu> extraApdus, boolean keepLogcat) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          // sendApduToInstance writes the instance marker and instance in place of a tag and
          // caller package.
          if ((instance!=null)) {
            _data.writeInt(1);
            instance.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeTypedList(extraApdus);
          _data.writeInt(((keepLogcat)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendApduToInstance, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendApduToInstance(callback, id, instance, extraApdus, keepLogcat);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int hasIccCard() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // hasIccCard sends only the token, and the int result follows the exception header.
          boolean _status = mRemote.transact(Stub.TRANSACTION_hasIccCard, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().hasIccCard();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void requestDelete(int serviceId, java.lang.String callerPackage) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // requestDelete sends service id and caller package and expects nothing but the
          // exception header back.
          _data.writeInt(serviceId);
          _data.writeString(callerPackage);
          boolean _status = mRemote.transact(Stub.TRANSACTION_requestDelete, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().requestDelete(serviceId, callerPackage);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public com.melrodex.nfcagent.model.NfcServiceInstance getDefaultInstanceForService(int serviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.melrodex.nfcagent.model.NfcServiceInstance _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(serviceId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDefaultInstanceForService, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getDefaultInstanceForService(serviceId);
          }
          _reply.readException();
          // The reply marker decides between NfcServiceInstance.CREATOR and null.
          if ((0!=_reply.readInt())) {
            _result = com.melrodex.nfcagent.model.NfcServiceInstance.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setDefaultInstanceForService(int serviceId, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(serviceId);
          // The instance marker is written after the service id, the order the Stub reads them in.
          if ((instance!=null)) {
            _data.writeInt(1);
            instance.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_setDefaultInstanceForService, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().setDefaultInstanceForService(serviceId, instance);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.util.List<com.melrodex.nfcagent.model.NfcServiceInstance> getInstancesForService(int serviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List<com.melrodex.nfcagent.model.NfcServiceInstance> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(serviceId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getInstancesForService, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getInstancesForService(serviceId);
          }
          _reply.readException();
          // The list is rebuilt from the size and elements the Stub wrote with writeTypedList; -1
          // gives null.
          _result = _reply.createTypedArrayList(com.melrodex.nfcagent.model.NfcServiceInstance.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public long getHceInstanceExpirationTimestamp(com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The instance is the only argument, written behind its presence marker.
          if ((instance!=null)) {
            _data.writeInt(1);
            instance.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getHceInstanceExpirationTimestamp, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getHceInstanceExpirationTimestamp(instance);
          }
          _reply.readException();
          // The timestamp is read as a long, so the Stub must keep writing it with writeLong.
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void syncTag(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          _data.writeString(callerPackage);
          // syncTag uses the common four-value layout under transaction code 24.
          boolean _status = mRemote.transact(Stub.TRANSACTION_syncTag, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().syncTag(callback, id, tag, callerPackage);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int shouldCheckEligibility(int serviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(serviceId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_shouldCheckEligibility, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().shouldCheckEligibility(serviceId);
          }
          _reply.readException();
          // shouldCheckEligibility's result is a raw int, passed on to the caller as read.
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void sseRefreshToken(com.melrodex.nfcagent.INFCAgentCallback callback, long id, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          // sseRefreshToken writes the instance straight after the id, with no tag.
          if ((instance!=null)) {
            _data.writeInt(1);
            instance.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_sseRefreshToken, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sseRefreshToken(callback, id, instance);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sseReloadSignedData(com.melrodex.nfcagent.INFCAgentCallback callback, long id, com.melrodex.nfcagent.model.NfcServiceInstance instance, java.lang.String signedData, java.lang.String kId, java.lang.String encryptedDek) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          if ((instance!=null)) {
            _data.writeInt(1);
            instance.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // The three strings must keep the order the Stub reads them in: signedData, kId,
          // encryptedDek.
          _data.writeString(signedData);
          _data.writeString(kId);
          _data.writeString(encryptedDek);
          boolean _status = mRemote.transact(Stub.TRANSACTION_sseReloadSignedData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sseReloadSignedData(callback, id, instance, signedData, kId, encryptedDek);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setNfcRoutingForService(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, boolean enable) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          // enable is written as 1 or 0 after the tag.
          _data.writeInt(((enable)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setNfcRoutingForService, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setNfcRoutingForService(callback, id, tag, enable);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void requestInstall(int serviceId, java.lang.String callerPackage, com.melrodex.nfcagent.Apdu installParams, com.melrodex.nfcagent.FormEntity entity) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(serviceId);
          _data.writeString(callerPackage);
          // installParams is the first of two nullable parcelables, each behind its own marker.
          if ((installParams!=null)) {
            _data.writeInt(1);
            installParams.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          if ((entity!=null)) {
            _data.writeInt(1);
            entity.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_requestInstall, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().requestInstall(serviceId, callerPackage, installParams, entity);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void requestUpgrade(int serviceId, java.lang.String callerPackage, com.melrodex.nfcagent.FormEntity entity) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(serviceId);
          _data.writeString(callerPackage);
          // requestUpgrade sends service id, caller package and a nullable form, with no install
          // APDU in front of it.
          if ((entity!=null)) {
            _data.writeInt(1);
            entity.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_requestUpgrade, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().requestUpgrade(serviceId, callerPackage, entity);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public com.melrodex.nfcagent.SendApduResponse getTag(int serviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.melrodex.nfcagent.SendApduResponse _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(serviceId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTag, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getTag(serviceId);
          }
          _reply.readException();
          // getTag reads its SendApduResponse with the same marker rule as sendApdu.
          if ((0!=_reply.readInt())) {
            _result = com.melrodex.nfcagent.SendApduResponse.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isAuthenticated(int serviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(serviceId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isAuthenticated, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().isAuthenticated(serviceId);
          }
          _reply.readException();
          // The int from the reply becomes a boolean, and any nonzero value means authenticated.
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void authenticateAgent(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeLong(id);
          _data.writeInt(tag);
          _data.writeString(callerPackage);
          // authenticateAgent writes the common four-value layout under code 33.
          boolean _status = mRemote.transact(Stub.TRANSACTION_authenticateAgent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().authenticateAgent(callback, id, tag, callerPackage);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void addServiceInstancesListener(com.melrodex.nfcagent.INFCAgentCallback callback, int id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          // The id is written as an int here, matching the readInt in the Stub; the other callback
          // calls use a long.
          _data.writeInt(id);
          boolean _status = mRemote.transact(Stub.TRANSACTION_addServiceInstancesListener, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().addServiceInstancesListener(callback, id);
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
       * Static, so one default serves every Proxy in the process; it is consulted only when
       * transact returns false.
       */
      public static com.melrodex.nfcagent.INFCAgentInterface sDefaultImpl;
    }
    /**
     * Transaction codes count up from FIRST_CALL_TRANSACTION in declaration order, and client and
     * service must use the same numbering. Inserting or reordering a method shifts every later
     * code.
     */
    static final int TRANSACTION_checkEligibility = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getIdentityCard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_isBlacklisted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_requestAgentNFCVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_declareActiveService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getServiceNfcInstanceStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_getServicesInfos = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_install = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_sendForm = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_installTag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_deleteWithPackage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_delete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_deleteTag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_upgradePackage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_getVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    /**
     * For example, FIRST_CALL_TRANSACTION is 1, so sendApdu travels as code 16.
     */
    static final int TRANSACTION_sendApdu = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_sendApduAsync = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_sendApduToInstance = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_hasIccCard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_requestDelete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_getDefaultInstanceForService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_setDefaultInstanceForService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_getInstancesForService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_getHceInstanceExpirationTimestamp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_syncTag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_shouldCheckEligibility = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_sseRefreshToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_sseReloadSignedData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_setNfcRoutingForService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_requestInstall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_requestUpgrade = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_getTag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_isAuthenticated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_authenticateAgent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    /**
     * The last offset is 34, so the 35 methods use codes 1 to 35.
     */
    static final int TRANSACTION_addServiceInstancesListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
    /**
     * Accepts only the first non-null implementation; a null argument or any later call returns
     * false, and nothing here clears it.
     */
    public static boolean setDefaultImpl(com.melrodex.nfcagent.INFCAgentInterface impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    /**
     * Returns the registered default, or null when none was set.
     */
    public static com.melrodex.nfcagent.INFCAgentInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * Declared in the same order as the transaction codes: checkEligibility is offset 0 and
   * addServiceInstancesListener offset 34.
   */
  public void checkEligibility(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException;
  public void getIdentityCard(com.melrodex.nfcagent.INFCAgentCallback callback, long id) throws android.os.RemoteException;
  public void isBlacklisted(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag) throws android.os.RemoteException;
  public void requestAgentNFCVersion(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag) throws android.os.RemoteException;
  public void declareActiveService(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage, com.melrodex.nfcagent.ActiveServiceEntity activeServiceEntity) throws android.os.RemoteException;
  public void getServiceNfcInstanceStatus(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException;
  public java.lang.String getServicesInfos(java.lang.String callerPackage) throws android.os.RemoteException;
  public void install(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, com.melrodex.nfcagent.FormEntity entity) throws android.os.RemoteException;
  public void sendForm(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage, com.melrodex.nfcagent.FormEntity entity) throws android.os.RemoteException;
  public void installTag(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException;
  public void deleteWithPackage(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException;
  public void delete(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException;
  public void deleteTag(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag) throws android.os.RemoteException;
  public void upgradePackage(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int serviceId, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException;
  public java.lang.String getVersion() throws android.os.RemoteException;
  /**
   * The only method that takes an Apdu and returns a SendApduResponse in the same call;
   * sendApduAsync and sendApduToInstance take a callback instead.
   */
  public com.melrodex.nfcagent.SendApduResponse sendApdu(int tag, java.lang.String callerPackage, com.melrodex.nfcagent.Apdu apdu, java.util.List<com.melrodex.nfcagent.Apdu> extraApdus, boolean keepLogcat) throws android.os.RemoteException;
  public void sendApduAsync(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage, com.melrodex.nfcagent.Apdu apdu, java.util.List<com.melrodex.nfcagent.Apdu> extraApdus, boolean keepLogcat) throws android.os.RemoteException;
  public void sendApduToInstance(com.melrodex.nfcagent.INFCAgentCallback callback, long id, com.melrodex.nfcagent.model.NfcServiceInstance instance, java.util.List<com.melrodex.nfcagent.Apdu> extraApdus, boolean keepLogcat) throws android.os.RemoteException;
  public int hasIccCard() throws android.os.RemoteException;
  public void requestDelete(int serviceId, java.lang.String callerPackage) throws android.os.RemoteException;
  public com.melrodex.nfcagent.model.NfcServiceInstance getDefaultInstanceForService(int serviceId) throws android.os.RemoteException;
  public int setDefaultInstanceForService(int serviceId, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException;
  public java.util.List<com.melrodex.nfcagent.model.NfcServiceInstance> getInstancesForService(int serviceId) throws android.os.RemoteException;
  /**
   * Returns a long, which travels through writeLong and readLong.
   */
  public long getHceInstanceExpirationTimestamp(com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException;
  public void syncTag(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException;
  public int shouldCheckEligibility(int serviceId) throws android.os.RemoteException;
  public void sseRefreshToken(com.melrodex.nfcagent.INFCAgentCallback callback, long id, com.melrodex.nfcagent.model.NfcServiceInstance instance) throws android.os.RemoteException;
  public void sseReloadSignedData(com.melrodex.nfcagent.INFCAgentCallback callback, long id, com.melrodex.nfcagent.model.NfcServiceInstance instance, java.lang.String signedData, java.lang.String kId, java.lang.String encryptedDek) throws android.os.RemoteException;
  public void setNfcRoutingForService(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, boolean enable) throws android.os.RemoteException;
  public void requestInstall(int serviceId, java.lang.String callerPackage, com.melrodex.nfcagent.Apdu installParams, com.melrodex.nfcagent.FormEntity entity) throws android.os.RemoteException;
  public void requestUpgrade(int serviceId, java.lang.String callerPackage, com.melrodex.nfcagent.FormEntity entity) throws android.os.RemoteException;
  public com.melrodex.nfcagent.SendApduResponse getTag(int serviceId) throws android.os.RemoteException;
  public boolean isAuthenticated(int serviceId) throws android.os.RemoteException;
  public void authenticateAgent(com.melrodex.nfcagent.INFCAgentCallback callback, long id, int tag, java.lang.String callerPackage) throws android.os.RemoteException;
  /**
   * Takes an int id where the other callback methods take a long.
   */
  public void addServiceInstancesListener(com.melrodex.nfcagent.INFCAgentCallback callback, int id) throws android.os.RemoteException;
}
