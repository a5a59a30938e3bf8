/*
 * A Parcelable holder of signature and installer strings plus a debug flag, delivered through
 * onCardIdentity. The Parcel form is signature, installer, then the flag as an int, and the Parcel
 * constructor reads them back in that order.
 */
package com.melrodex.nfcagent;

import android.os.Parcel;
import android.os.Parcelable;

public class IdentityCard implements Parcelable {
    public IdentityCard(String signature, String installer, boolean isDebugActive) {
        this.installer = installer;
        this.isDebugActive = isDebugActive;
        this.signature = signature;
    }

    private String signature;
    private String installer;
    private boolean isDebugActive;

    /**
     * Reads signature, installer and flag in the order writeToParcel writes them; CREATOR calls
     * this constructor for each received card.
     */
    public IdentityCard(Parcel in) {
        signature = in.readString();
        installer = in.readString();
        // Only 1 counts as true; writeToParcel writes 1 or 0, so any other int read here becomes
        // false.
        isDebugActive = in.readInt() == 1 ? true : false;
    }

    public static final Creator<IdentityCard> CREATOR = new Creator<IdentityCard>() {
        @Override
        public IdentityCard createFromParcel(Parcel in) {
            return new IdentityCard(in);
        }

        @Override
        public IdentityCard[] newArray(int size) {
            return new IdentityCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getInstaller() {
        return installer;
    }

    public boolean getIsDebugActive() {
        return isDebugActive;
    }

    public String getSignature() {
        return signature;
    }

    public void setInstaller(String installer) {
        this.installer = installer;
    }

    public void setIsDebugActive(boolean isDebugActive) {
        this.isDebugActive = isDebugActive;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Prints the signature and installer text in full, with null fields shown as the word
        // null.
        return "IdentityCard{" +
                "signature='" + signature + '\'' +
                ", installer='" + installer + '\'' +
                ", isDebugActive=" + isDebugActive +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signature);
        dest.writeString(installer);
        // The flag is encoded as 1 for true and 0 for false, which the Parcel constructor compares
        // against 1.
        dest.writeInt(isDebugActive ? 1 : 0);
    }
}
