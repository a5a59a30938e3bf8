/*
 * A Parcelable pair of ints, result and status, delivered through onEligibility; values are stored
 * exactly as given with no range checks, and the Parcel form is result followed by status.
 */
package com.melrodex.nfcagent;

import android.os.Parcel;
import android.os.Parcelable;

public class Eligibility implements Parcelable {
    public Eligibility() {
    }

    public Eligibility(int result, int status) {
        this.result = result;
        this.status = status;
    }

    private int result;
    private int status;

    /**
     * Reads result before status to match writeToParcel; swapping the order on either side
     * silently exchanges the two values instead of failing.
     */
    protected Eligibility(Parcel in) {
        result = in.readInt();
        status = in.readInt();
    }

    public static final Creator<Eligibility> CREATOR = new Creator<Eligibility>() {
        @Override
        public Eligibility createFromParcel(Parcel in) {
            return new Eligibility(in);
        }

        @Override
        public Eligibility[] newArray(int size) {
            return new Eligibility[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeInt(status);
    }
}
