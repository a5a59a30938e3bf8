/*
 * Describes one seat by three optional strings: seat number, coach and travel class. Jackson reads
 * it from JSON and ignores unknown properties, and it travels between Android components as a
 * Parcelable. The parcel holds the three strings in a fixed order, and a null field stays null
 * after the round trip because Parcel strings may be null.
 */
package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(
        value = JsonInclude.Include.NON_DEFAULT
)
public class VibeSeat implements Parcelable {

    public static final Creator<VibeSeat> CREATOR = new Creator<VibeSeat>() {
        @Override
        public VibeSeat createFromParcel(Parcel in) {
            return new VibeSeat(in);
        }

        @Override
        public VibeSeat[] newArray(int size) {
            return new VibeSeat[size];
        }
    };

    @JsonProperty("seatNumber")
    private final String seatNumber;
    @JsonProperty("coach")
    private final String coach;
    @JsonProperty("travelClass")
    private final String travelClass;

    /**
     * Use for Jackson, there are no benefits to add this constructor.
     */
    @SuppressWarnings("unused")
    private VibeSeat() {
        // All three fields start null, and Jackson fills whichever properties are present in the
        // JSON.
        this(null, null, null);
    }

    /**
     * @param seatNumber the Seat number.
     * @param coach      the Seat coach.
     * @param travelClass the travel class.
     */
    public VibeSeat(String seatNumber, String coach, String travelClass) {
        this.seatNumber = seatNumber;
        this.coach = coach;
        this.travelClass = travelClass;
    }

    private VibeSeat(Parcel in) {
        // The read order must mirror writeToParcel: seat number, then coach, then travel class.
        seatNumber = in.readString();
        coach = in.readString();
        travelClass = in.readString();
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getCoach() {
        return coach;
    }

    public String getTravelClass() {
        return travelClass;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than an exact class check, so a subclass instance with the same
        // three strings counts as equal.
        if (!(o instanceof VibeSeat)) {
            return false;
        }
        VibeSeat that = (VibeSeat) o;
        // Objects.equals treats two nulls as equal, so two seats that both lack a coach can still
        // match.
        return Objects.equals(seatNumber, that.seatNumber) &&
                Objects.equals(coach, that.coach) &&
                Objects.equals(travelClass, that.travelClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(seatNumber, coach, travelClass);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seatNumber);
        dest.writeString(coach);
        dest.writeString(travelClass);
    }
}
