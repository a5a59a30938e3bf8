package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** The directions service's answer (JSON): its routes, each with its bounds and its encoded overview polyline. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoogleDirectionResponse implements Parcelable {

    public String status;
    public Route[] routes;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Route implements Serializable {
        public Bounds bounds;
        public Polyline overview_polyline;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Bounds implements Serializable {
        public Point northeast;
        public Point southwest;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Point implements Serializable {
        public double lat;
        public double lng;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Polyline implements Serializable {
        public String points;
    }

    public GoogleDirectionResponse() {
    }

    protected GoogleDirectionResponse(Parcel in) {
        status = in.readString();
        routes = (Route[]) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeSerializable(routes);
    }

    public static final Creator<GoogleDirectionResponse> CREATOR = new Creator<GoogleDirectionResponse>() {
        @Override
        public GoogleDirectionResponse createFromParcel(Parcel in) {
            return new GoogleDirectionResponse(in);
        }

        @Override
        public GoogleDirectionResponse[] newArray(int size) {
            return new GoogleDirectionResponse[size];
        }
    };
}
