/*
 * Holds one APDU as bytes and passes it between processes as a Parcelable. It can be built from a
 * hex string, from raw bytes or from a Parcel, and print and printWithoutSpace turn it back into
 * hex through Convert. Only the bytes decide equality, hashing and the Parcel form. The public
 * data string is separate hex text that is set by the String constructor, by fromString and by the
 * Parcel constructor.
 */
package com.melrodex.nfcagent;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrodex.nfclib.utils.Convert;

import java.util.Arrays;

public class Apdu implements Parcelable {
    /**
     * The byte[] constructor, setByteArray and getByteArray all copy, so outside code never shares
     * this array; transient only affects Java serialization, since writeToParcel writes the bytes
     * explicitly.
     */
    private transient byte[] byteArray;

    public String data;

    public Apdu() {}

    public Apdu(String data) {
        this.data = data;
        byteArray = Convert.sHexToByteArray(data);
    }

    public Apdu(byte[] val) {
        byteArray = new byte[val.length];
        System.arraycopy(val, 0, byteArray, 0, val.length);
    }

    public Apdu(Parcel in) {
        this.readFromParcel(in);
        // data is rebuilt from the received bytes, so the receiver gets unspaced hex rather than
        // the sender's original text.
        data = Convert.byteArrayToSHex(byteArray, false);
    }

    public static final Creator<Apdu> CREATOR = new Creator<Apdu>() {
        @Override
        public Apdu createFromParcel(Parcel in) {
            return new Apdu(in);
        }

        @Override
        public Apdu[] newArray(int size) {
            return new Apdu[size];
        }
    };

    /**
     * Compares the byte contents only, so two Apdus with the same bytes but differently formatted
     * data strings are equal and hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Apdu apdu = (Apdu) o;
        return Arrays.equals(byteArray, apdu.byteArray);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(byteArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getByteArray() {
        return byteArray.clone();
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Parcel.writeByteArray writes its own length too, so the length appears twice;
        // readFromParcel uses the first to size the array, and readByteArray checks the second
        // against it.
        dest.writeInt(byteArray.length);
        dest.writeByteArray(byteArray);
    }

    public void readFromParcel(Parcel incomming) {
        // Read the integer (used as length) and create a matching byte array
        byteArray = new byte[incomming.readInt()];
        // Read the content into the new array
        incomming.readByteArray(byteArray);
    }

    public String print() {
        return Convert.byteArrayToSHex(byteArray, true);
    }

    public String printWithoutSpace() {
        return Convert.byteArrayToSHex(byteArray, false);
    }

    public void setByteArray(byte[] val) {
        byteArray = new byte[val.length];
        System.arraycopy(val, 0, byteArray, 0, val.length);
    }

    /**
     * Unlike the String constructor path through Parcel, the caller's text is kept unchanged as
     * data while the bytes come from parsing it.
     */
    public static Apdu fromString(String sAPDU) {
        Apdu apdu = new Apdu(Convert.sHexToByteArray(sAPDU));
        apdu.data = sAPDU;
        return apdu;
    }
}
