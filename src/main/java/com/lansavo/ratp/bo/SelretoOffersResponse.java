/*
 * Holds the list of offers that Jackson fills from the offers service's JSON, skipping unknown
 * keys at every level, and passes it between Android components. The nested types are plain
 * public-field holders that implement Serializable. That lets the whole list travel as one
 * serialized object: writeToParcel writes it with writeSerializable and the Parcel constructor
 * reads it back with readSerializable.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The offers service's answer (JSON, read by Jackson): the offers, each with its type ("coupon" or another), texts,
 * links, picture and the nearest store with its distance in metres.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelretoOffersResponse implements Parcelable {

    /**
     * Starts empty, so an answer with no offers key still gives an empty list rather than null.
     */
    public ArrayList<Offer> offers = new ArrayList<>();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Offer implements Serializable {
        public String type;
        public String shortDescription;
        public String url;
        public String urlUse;
        public Picture imagePicture;
        public Store nearestStore;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Picture implements Serializable {
        public Image doubleSize;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Image implements Serializable {
        public String url;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Store implements Serializable {
        public Location location;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Location implements Serializable {
        /**
         * A primitive, so it stays 0 when the JSON has no distance for the store.
         */
        public double distance;
    }

    public SelretoOffersResponse() {
    }

    @SuppressWarnings("unchecked")
    protected SelretoOffersResponse(Parcel in) {
        // Unchecked cast: whatever Serializable sits in the parcel is taken as the offers list, so
        // it must be the one writeToParcel wrote.
        offers = (ArrayList<Offer>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(offers);
    }

    public static final Creator<SelretoOffersResponse> CREATOR = new Creator<SelretoOffersResponse>() {
        @Override
        public SelretoOffersResponse createFromParcel(Parcel in) {
            return new SelretoOffersResponse(in);
        }

        @Override
        public SelretoOffersResponse[] newArray(int size) {
            return new SelretoOffersResponse[size];
        }
    };
}
