/*
 * Base type for segment details with no fields of its own: its Parcel constructor reads nothing
 * and writeToParcel writes nothing, so everything a subclass parcels comes from that subclass's
 * own read and write methods.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.simpleframework.xml.Root;

@JsonIgnoreProperties(ignoreUnknown = true)
@Root
public class SegmentDetails implements Parcelable {

    public SegmentDetails() {
    }

    protected SegmentDetails(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SegmentDetails> CREATOR = new Creator<SegmentDetails>() {
        @Override
        public SegmentDetails createFromParcel(Parcel source) {
            return new SegmentDetails(source);
        }

        @Override
        public SegmentDetails[] newArray(int size) {
            return new SegmentDetails[size];
        }
    };
}
