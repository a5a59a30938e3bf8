/*
 * Holds the universes list that Jackson fills from JSON, skipping unknown keys. It parcels that
 * list as one serialized ArrayList: writeToParcel uses writeSerializable and the Parcel
 * constructor uses readSerializable, so Universe must stay Serializable.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/** The offers service's universes (JSON, read by Jackson): each with its id and name. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelretoUniversesResponse implements Parcelable {

    /**
     * Initialised empty, so an answer without the universes key still yields an empty list.
     */
    public ArrayList<Universe> universes = new ArrayList<>();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Universe implements Serializable {
        public String id;
        public String name;
    }

    public SelretoUniversesResponse() {
    }

    @SuppressWarnings("unchecked")
    protected SelretoUniversesResponse(Parcel in) {
        // Unchecked cast of the serialized object back to the list type; it relies on
        // writeToParcel having written exactly this list.
        universes = (ArrayList<Universe>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(universes);
    }

    public static final Creator<SelretoUniversesResponse> CREATOR = new Creator<SelretoUniversesResponse>() {
        @Override
        public SelretoUniversesResponse createFromParcel(Parcel in) {
            return new SelretoUniversesResponse(in);
        }

        @Override
        public SelretoUniversesResponse[] newArray(int size) {
            return new SelretoUniversesResponse[size];
        }
    };
}
