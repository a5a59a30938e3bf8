/*
 * Defines a Binder callback channel that pushes event results back to a client. Each call is
 * tagged with a long id, except onServiceIntancesChanged, and carries payloads such as error
 * codes, Apdu lists, an IdentityCard, an Eligibility or progress details. A sender calls
 * asInterface on an IBinder and gets either the local Stub itself or a Proxy. Each Proxy method
 * writes the interface token and its arguments into a pooled Parcel and transacts with
 * FLAG_ONEWAY. The receiving Stub's onTransact checks the token, reads the arguments back in the
 * same order and calls the matching abstract method. _Parcel supplies the null-marker framing both
 * sides use for optional objects and lists, and Default does nothing.
 */
package com.melrodex.nfcagent;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * MelroDex NFC CardAgent (Interface)<br>
 */
public interface INFCAgentCallback extends IInterface {
    /**
     * Written first by every Proxy call and checked by enforceInterface, and also the key
     * asInterface passes to queryLocalInterface; the Stub constructor repeats the same string as a
     * literal, so the two must stay identical.
     */
    String DESCRIPTOR = "com.melrodex.nfcagent.INFCAgentCallback";

    public void onAuthenticateAgent(long id, int errorCode) throws RemoteException;

    /**
     * The receiver gets null here when the sender passed a null list, because writeTypedList sends
     * -1 and createTypedArrayList decodes it as null.
     */
    public void onApdu(long id, java.util.List<com.melrodex.nfcagent.Apdu> apdus) throws RemoteException;

    /**
     * identityCard, and eligibility below, may be null on the receiving side, because a null
     * argument travels as a 0 marker.
     */
    public void onCardIdentity(long id, IdentityCard identityCard) throws RemoteException;

    public void onDeclareActive(long id) throws RemoteException;

    public void onEligibility(long id, Eligibility eligibility) throws RemoteException;

    public void onError(long id, int errorCode) throws RemoteException;

    public void onInstall(long id, int errorCode) throws RemoteException;

    /**
     * The arguments travel in this declared order, and onTransact reads id, percent, category, sn,
     * message and error back in exactly the same sequence.
     */
    public void onProgress(long id, int percent, String category, String sn, String message, int error) throws RemoteException;

    public void onSendForm(long id, int errorCode) throws RemoteException;

    /**
     * This is the only callback without an id; its Parcel carries just the token and the status
     * int.
     */
    public void onServiceIntancesChanged(int status) throws RemoteException;

    /**
     * A no-op implementation whose asBinder returns null, so it has no Binder to hand to another
     * process.
     */
    public static class Default implements INFCAgentCallback {
        @Override
        public void onAuthenticateAgent(long id, int errorCode) throws RemoteException {
        }

        @Override
        public void onApdu(long id, List<Apdu> apdus) throws RemoteException {
        }

        @Override
        public void onCardIdentity(long id, IdentityCard identityCard) throws RemoteException {
        }

        @Override
        public void onDeclareActive(long id) throws RemoteException {
        }

        @Override
        public void onEligibility(long id, Eligibility eligibility) throws RemoteException {
        }

        @Override
        public void onError(long id, int errorCode) throws RemoteException {
        }

        @Override
        public void onInstall(long id, int errorCode) throws RemoteException {
        }

        @Override
        public void onProgress(long id, int percent, String category, String sn, String message, int error) throws RemoteException {
        }

        @Override
        public void onSendForm(long id, int errorCode) throws RemoteException {
        }

        @Override
        public void onServiceIntancesChanged(int status) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * On the receiving side, a subclass implements the callback methods, and Binder calls
     * onTransact for each incoming transaction.
     */
    abstract class Stub extends Binder implements INFCAgentCallback {
        /**
         * Proxy and onTransact both route by these numbers, and a peer in another process must use
         * the same values. They do not follow declaration order (onAuthenticateAgent is 1, onApdu
         * is 2), so changing one value sends calls to the wrong handler. All ten lie between
         * IBinder.FIRST_CALL_TRANSACTION and LAST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onApdu = 2;
        static final int TRANSACTION_onAuthenticateAgent = 1;
        static final int TRANSACTION_onCardIdentity = 3;
        static final int TRANSACTION_onDeclareActive = 5;
        static final int TRANSACTION_onEligibility = 4;
        static final int TRANSACTION_onError = 8;
        static final int TRANSACTION_onInstall = 7;
        static final int TRANSACTION_onProgress = 9;
        static final int TRANSACTION_onSendForm = 6;
        static final int TRANSACTION_onServiceIntancesChanged = 10;

        /**
         * attachInterface registers this object under the descriptor, which lets asInterface in
         * the same process return it directly instead of wrapping it.
         */
        public Stub() {
            this.attachInterface(this, "com.melrodex.nfcagent.INFCAgentCallback");
        }

        /**
         * A null binder gives null. If queryLocalInterface finds an INFCAgentCallback, the object
         * lives in this process and calls go straight to it without Parcels; otherwise a Proxy
         * marshals every call.
         */
        public static INFCAgentCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = (android.os.IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof INFCAgentCallback))) {
                return ((INFCAgentCallback) iin);
            }
            return new INFCAgentCallback.Stub.Proxy(obj);
        }

        /**
         * Returns this so the Stub itself can be passed to another process as the callback binder.
         */
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches an incoming transaction by its code to the matching callback, after unpacking
         * its arguments from data.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Every call transaction, known or not, must carry this interface's token
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                // INTERFACE_TRANSACTION lies outside the call range and so skips enforceInterface;
                // it answers the framework's descriptor query and is the only case that writes to
                // reply.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Each case reads fields in the order the Proxy wrote them after the token, and
                // returning true tells Binder the code was handled.
                case TRANSACTION_onAuthenticateAgent: {
                    long id = data.readLong();
                    int errorCode = data.readInt();
                    this.onAuthenticateAgent(id, errorCode);
                    return true;
                }
                case TRANSACTION_onApdu: {
                    long id = data.readLong();
                    java.util.List<Apdu> apdus;
                    // createTypedArrayList expects the layout writeTypedList produces: a count (or
                    // -1 for null), then a present-or-null marker before each Apdu.
                    apdus = data.createTypedArrayList(Apdu.CREATOR);
                    this.onApdu(id, apdus);
                    return true;
                }
                case TRANSACTION_onCardIdentity: {
                    long id = data.readLong();
                    IdentityCard identityCard;
                    // readTypedValue returns null when the leading marker is 0, otherwise the card
                    // built by IdentityCard.CREATOR.
                    identityCard = (IdentityCard) _Parcel.readTypedValue(data, IdentityCard.CREATOR);
                    this.onCardIdentity(id, identityCard);
                    return true;
                }
                case TRANSACTION_onEligibility: {
                    long id = data.readLong();
                    Eligibility eligibility;
                    eligibility = (Eligibility) _Parcel.readTypedValue(data, Eligibility.CREATOR);
                    this.onEligibility(id, eligibility);
                    return true;
                }
                case TRANSACTION_onDeclareActive: {
                    long id = data.readLong();
                    this.onDeclareActive(id);
                    return true;
                }
                case TRANSACTION_onSendForm: {
                    long id = data.readLong();
                    int errorCode = data.readInt();
                    this.onSendForm(id, errorCode);
                    return true;
                }
                case TRANSACTION_onInstall: {
                    long id = data.readLong();
                    int errorCode = data.readInt();
                    this.onInstall(id, errorCode);
                    return true;
                }
                case TRANSACTION_onError: {
                    long id = data.readLong();
                    int errorCode = data.readInt();
                    this.onError(id, errorCode);
                    return true;
                }
                case TRANSACTION_onProgress: {
                    long id = data.readLong();
                    int percent = data.readInt();
                    String category;
                    category = data.readString();
                    String sn;
                    sn = data.readString();
                    String message;
                    message = data.readString();
                    int error;
                    error = data.readInt();
                    this.onProgress(id, percent, category, sn, message, error);
                    return true;
                }
                case TRANSACTION_onServiceIntancesChanged: {
                    // No id precedes the status here, matching the Proxy, which writes only the
                    // status.
                    int status = data.readInt();
                    this.onServiceIntancesChanged(status);
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * On the sending side, this wraps a remote binder. Each method obtains a pooled Parcel,
         * writes the token and then its arguments, transacts, and recycles the Parcel in finally.
         * That returns it to the pool even if transact throws.
         */
        private static class Proxy implements com.melrodex.nfcagent.INFCAgentCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the wrapped remote binder rather than a local object, so asInterface on
                // it builds another Proxy.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onAuthenticateAgent(long id, int errorCode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    _data.writeInt(errorCode);
                    // FLAG_ONEWAY with a null reply makes transact return without waiting for the
                    // receiver, so the receiver's result or exceptions never come back. A
                    // RemoteException such as DeadObjectException can still be raised here when
                    // the receiving process is gone.
                    mRemote.transact(Stub.TRANSACTION_onAuthenticateAgent, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onApdu(long id, java.util.List<com.melrodex.nfcagent.Apdu> apdus) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    // A null list is sent as -1 and an empty list as 0; each element is prefixed
                    // with 1, or with 0 when null.
                    _Parcel.writeParcelList(_data, apdus, 0);
                    mRemote.transact(Stub.TRANSACTION_onApdu, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onCardIdentity(long id, IdentityCard identityCard) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    // A null identityCard is sent as a single 0 marker with no fields after it.
                    _Parcel.writeParcelValue(_data, identityCard, 0);
                    mRemote.transact(Stub.TRANSACTION_onCardIdentity, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onDeclareActive(long id) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    mRemote.transact(Stub.TRANSACTION_onDeclareActive, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onEligibility(long id, Eligibility eligibility) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    _Parcel.writeParcelValue(_data, eligibility, 0);
                    mRemote.transact(Stub.TRANSACTION_onEligibility, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onError(long id, int errorCode) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    _data.writeInt(errorCode);
                    mRemote.transact(Stub.TRANSACTION_onError, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onInstall(long id, int errorCode) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    _data.writeInt(errorCode);
                    mRemote.transact(Stub.TRANSACTION_onInstall, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onProgress(long id, int percent, String category, String sn, String message, int error) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    _data.writeInt(percent);
                    _data.writeString(category);
                    _data.writeString(sn);
                    _data.writeString(message);
                    _data.writeInt(error);
                    mRemote.transact(Stub.TRANSACTION_onProgress, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onSendForm(long id, int errorCode) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    _data.writeInt(errorCode);
                    mRemote.transact(Stub.TRANSACTION_onSendForm, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onServiceIntancesChanged(int status) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    mRemote.transact(Stub.TRANSACTION_onServiceIntancesChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Framing helpers shared by Proxy and Stub for optional Parcelables and lists; the write and
     * read helpers must agree on the marker layout.
     */
    class _Parcel {
        private static <T extends android.os.Parcelable> void writeTypedObject(
                android.os.Parcel out, T value, int parcelableFlags) {
            // A 1 marks a present object followed by its own fields, and a 0 marks null with
            // nothing after it.
            if (value != null) {
                out.writeInt(1);
                value.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
        }

        private static <T extends android.os.Parcelable> void writeTypedList(
                android.os.Parcel out, java.util.List<T> val, int parcelableFlags) {
            // -1 distinguishes a null list from an empty one, which is written as count 0.
            if (val == null) {
                out.writeInt(-1);
                return;
            }
            // For the list [a, null] the stream is 2, 1, a's fields, 0, matching what
            // createTypedArrayList reads back.
            int N = val.size();
            int i = 0;
            out.writeInt(N);
            while (i < N) {
                writeTypedObject(out, val.get(i), parcelableFlags);
                i++;
            }
        }

        private static <T> T readTypedObject(
                android.os.Parcel in, android.os.Parcelable.Creator<T> c) {
            // Any non-zero marker counts as present, so the Creator is called only after a 1 from
            // writeTypedObject; a 0 yields null without reading further.
            if (in.readInt() != 0) {
                return c.createFromParcel(in);
            } else {
                return null;
            }
        }

        /**
         * Takes a raw Creator and returns Object, so callers cast the result to the type the
         * Creator builds, as onTransact does for IdentityCard and Eligibility.
         */
        static Object readTypedValue(android.os.Parcel parcel, android.os.Parcelable.Creator creator) {
            return readTypedObject(parcel, creator);
        }

        static void writeParcelList(android.os.Parcel parcel, java.util.List list, int flag) {
            writeTypedList(parcel, list, flag);
        }

        static void writeParcelValue(android.os.Parcel parcel, android.os.Parcelable parcelable, int flag) {
            writeTypedObject(parcel, parcelable, flag);
        }
    }
}
