/*
 * Pairs a parking status with an optional fare, read from JSON through the annotated fields and
 * passed across Android parcels. The status is treated as present and defaults to
 * ParkingStatus.UNKNOWN, while the fare may be null. writeToParcel and the Parcel constructor
 * handle status then fare in that order, and equals, hashCode and both parcel paths cover the same
 * two fields.
 */
package com.cyletec.model.domain.parking;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.VibeFare;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Provides parking details.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class ParkingDetails implements Parcelable {

    public static final Creator<ParkingDetails> CREATOR = new Creator<>() {
        @Override
        public ParkingDetails createFromParcel(Parcel in) {
            return new ParkingDetails(in);
        }

        @Override
        public ParkingDetails[] newArray(int size) {
            return new ParkingDetails[size];
        }
    };

    /**
     * Get parking status.
     *
     * @return the parking status.
     */
    public ParkingStatus getStatus() {
        return status;
    }

    /**
     * Get parking fare.
     *
     * @return the fare for parking at this location, null if not available.
     */
    public VibeFare getFare() {
        return fare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        // Comparing getClass means a subclass instance never equals a plain ParkingDetails, even
        // with the same status and fare.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final ParkingDetails o = (ParkingDetails) other;
        // status is called directly because the null-marked package treats it as non-null; fare
        // goes through Objects.equals because it may be null.
        return status.equals(o.status) && Objects.equals(fare, o.fare);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return Objects.hash(status, fare);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        ParcelUtils.writeParcelable2(dest, flags, status);
        // Fare is optional, so it uses the nullable writer; the Parcel constructor reads status
        // and then fare in this same order.
        ParcelUtils.writeNullableParcelable(dest, flags, fare);
    }

    /**
     * Defaults for no-argument construction: unknown status and no fare.
     */
    private ParkingDetails() {
        this(ParkingStatus.UNKNOWN, null);
    }

    protected ParkingDetails(final ParkingStatus status, final VibeFare fare) {
        this.status = status;
        this.fare = fare;
    }

    private ParkingDetails(final Parcel in) {
        this.status = ParcelUtils.readCreatedParcelable(in, ParkingStatus.CREATOR);
        this.fare = ParcelUtils.readNullableParcelable(in, VibeFare.CREATOR);
    }

    @JsonProperty("status")
    private final ParkingStatus status;
    @JsonProperty("fare")
    private final VibeFare fare;
}
