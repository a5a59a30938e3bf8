/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.cysafen.sdk.ugap.dump.card.callback;
/**
 * Binder interface with no methods of its own, so what crosses processes is only the identity of
 * the binder behind it.
 */
public interface CardDump extends android.os.IInterface
{
  /** Default implementation for CardDump. */
  public static class Default implements com.cysafen.sdk.ugap.dump.card.callback.CardDump
  {
    @Override
    public android.os.IBinder asBinder() {
      // Default has no Binder behind it and returns null here.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.cysafen.sdk.ugap.dump.card.callback.CardDump
  {
    /**
     * Token for CardDump binders. asInterface uses it to recognise a local object through
     * queryLocalInterface.
     */
    private static final java.lang.String DESCRIPTOR = "com.cysafen.sdk.ugap.dump.card.callback.CardDump";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this stub so that asInterface in the same process returns it instead of a Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.cysafen.sdk.ugap.dump.card.callback.CardDump interface,
     * generating a proxy if needed.
     */
    public static com.cysafen.sdk.ugap.dump.card.callback.CardDump asInterface(android.os.IBinder obj)
    {
      // A null binder gives a null CardDump, for example when the sender wrote a null binder.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // Same-process binders come back as the original object. Others are wrapped in a Proxy that
      // only holds the binder.
      if (((iin!=null)&&(iin instanceof com.cysafen.sdk.ugap.dump.card.callback.CardDump))) {
        return ((com.cysafen.sdk.ugap.dump.card.callback.CardDump)iin);
      }
      return new com.cysafen.sdk.ugap.dump.card.callback.CardDump.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * The only code handled locally is the descriptor query, because CardDump declares no calls.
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
        default:
        {
          // Every other code is passed to Binder's base handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Proxy can only report its binder and descriptor, since CardDump has no methods to forward.
     */
    private static class Proxy implements com.cysafen.sdk.ugap.dump.card.callback.CardDump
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
      /**
       * Static default slot. No method of CardDump ever reads it.
       */
      public static com.cysafen.sdk.ugap.dump.card.callback.CardDump sDefaultImpl;
    }
    /**
     * Stores impl only when the slot is empty and impl is not null, and returns whether it did so.
     */
    public static boolean setDefaultImpl(com.cysafen.sdk.ugap.dump.card.callback.CardDump impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.cysafen.sdk.ugap.dump.card.callback.CardDump getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
