/*
 * Holds a single radius value used in place detection. Jackson starts from the private no-arg
 * constructor's 0.0. NON_DEFAULT omits a radius of 0.0 from JSON output. The parcel form is one
 * double.
 */
package com.cyletec.model.domain.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlaceDetectionDetails implements Parcelable {
    public static final Parcelable.Creator<PlaceDetectionDetails> CREATOR = new Parcelable.Creator<PlaceDetectionDetails>() {
        public PlaceDetectionDetails createFromParcel(Parcel parcel) {
            return new PlaceDetectionDetails(parcel);
        }

        public PlaceDetectionDetails[] newArray(int size) {
            return new PlaceDetectionDetails[size];
        }
    };
    @JsonProperty("radius")
    private final double radius;

    private PlaceDetectionDetails() {
        this(0.0d);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Double.compare treats two NaN radii as equal and 0.0 as different from -0.0.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceDetectionDetails)) {
            return false;
        }
        if (Double.compare(((PlaceDetectionDetails) obj).radius, this.radius) == 0) {
            return true;
        }
        return false;
    }

    public double getRadius() {
        return this.radius;
    }

    public int hashCode() {
        return Objects.hash(new Object[]{Double.valueOf(this.radius)});
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.radius);
    }

    /**
     * No range check is made, so negative or NaN radii are stored as given.
     */
    public PlaceDetectionDetails(double radius) {
        this.radius = radius;
    }

    /**
     * Reads the single double written by writeToParcel.
     */
    private PlaceDetectionDetails(Parcel parcel) {
        this.radius = parcel.readDouble();
    }
}
