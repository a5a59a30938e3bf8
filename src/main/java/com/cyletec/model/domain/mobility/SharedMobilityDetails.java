/*
 * Parcelable shared-mobility details that carry no state yet: writeToParcel writes nothing and the
 * parcel constructor reads nothing, so the two stay in step. Any field added must be written and
 * read in the same order in both. Unknown JSON properties are ignored, so extra server fields do
 * not fail parsing.
 */
package com.cyletec.model.domain.mobility;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Details of the shared-mobility service used on a journey leg.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SharedMobilityDetails implements Parcelable {

    public SharedMobilityDetails() {
    }

    protected SharedMobilityDetails(@NonNull final Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
    }

    public static final Creator<SharedMobilityDetails> CREATOR = new Creator<>() {
        @Override
        public SharedMobilityDetails createFromParcel(Parcel in) {
            return new SharedMobilityDetails(in);
        }

        @Override
        public SharedMobilityDetails[] newArray(int size) {
            return new SharedMobilityDetails[size];
        }
    };
}
