/*
 * Carries an error code and a list of Apdu objects across a Parcel. writeToParcel writes the int
 * and then the typed list, and the Parcel constructor reads them back in that same order.
 */
package com.melrodex.nfcagent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SendApduResponse implements Parcelable {
    private int error;
    private List<Apdu> apdus;

    public SendApduResponse() {
    }

    protected SendApduResponse(Parcel in) {
        error = in.readInt();
        // Must come after readInt because the fields are read in the order writeToParcel writes
        // them. A list written as null comes back as null.
        apdus = in.createTypedArrayList(Apdu.CREATOR);
    }

    public static final Creator<SendApduResponse> CREATOR = new Creator<SendApduResponse>() {
        @Override
        public SendApduResponse createFromParcel(Parcel in) {
            return new SendApduResponse(in);
        }

        @Override
        public SendApduResponse[] newArray(int size) {
            return new SendApduResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets only the error, so apdus stays null until setApdus is called.
     */
    public SendApduResponse(int error) {
        this.error = error;
    }

    /**
     * Sets only the list, so error keeps its default of 0.
     */
    public SendApduResponse(List<Apdu> apdus) {
        this.apdus = apdus;
    }

    public List<Apdu> getApdus() {
        return apdus;
    }

    public int getError() {
        return error;
    }

    public void setApdus(List<Apdu> apdus) {
        this.apdus = apdus;
    }

    public void setError(int error) {
        this.error = error;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(error);
        dest.writeTypedList(apdus);
    }
}
