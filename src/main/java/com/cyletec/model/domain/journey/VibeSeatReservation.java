/*
 * Groups a list of seats with the stops between which they apply, loaded by Jackson or passed as a
 * Parcelable. The instance owns its seat list: the constructor copies entries into it and getSeats
 * hands out a read-only view. The parcel holds the seats, then the from stop, then the to stop,
 * with each stop written through the nullable ParcelUtils helpers. Two deprecated getters convert
 * a stop to the routing Stop type through JSON and wait for the result on the calling thread.
 */
package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.JsonConverter2;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.Stop;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(
        value = JsonInclude.Include.NON_DEFAULT
)
public class VibeSeatReservation implements Parcelable {

    public static final Creator<VibeSeatReservation> CREATOR = new Creator<VibeSeatReservation>() {
        @Override
        public VibeSeatReservation createFromParcel(Parcel in) {
            return new VibeSeatReservation(in);
        }

        @Override
        public VibeSeatReservation[] newArray(int size) {
            return new VibeSeatReservation[size];
        }
    };
    @JsonProperty("seats")
    private final List<VibeSeat> seats = new ArrayList<>();
    @JsonProperty("fromStop")
    private final Stop fromStop;
    @JsonProperty("toStop")
    private final Stop toStop;

    /**
     * Use for Jackson, there are no benefits to add this constructor.
     */
    @SuppressWarnings("unused")
    private VibeSeatReservation() {
        // Null seats leave the list empty rather than null, so getSeats and equals never meet a
        // null list.
        this(null, null, null);
    }

    /**
     * @param fromStop the stop from which the Seats are applicable.
     * @param toStop   the stop until which the seats are applicable.
     * @param seats    the Seats.
     */
    public VibeSeatReservation(Stop fromStop,
                               Stop toStop,
                               List<VibeSeat> seats) {
        this.fromStop = fromStop;
        this.toStop = toStop;
        if (seats != null) {
            // The entries are copied, so later edits to the caller's list do not reach this
            // reservation.
            this.seats.addAll(seats);
        }
    }

    private VibeSeatReservation(Parcel in) {
        // Seats must be read first to match writeToParcel; readTypedList fills the final list,
        // which is still empty at this point.
        in.readTypedList(seats, VibeSeat.CREATOR);
        fromStop = ParcelUtils.readNullableParcelable(in, Stop.CREATOR);
        toStop = ParcelUtils.readNullableParcelable(in, Stop.CREATOR);
    }

    public Stop getFrom() { return fromStop; }

    @Deprecated(forRemoval = true)
    public com.cyletec.model.domain.routing.Stop getFromStop() {
        if (fromStop == null) {
            return null;
        }
        // blockingGet waits for the converted value on the current thread; each call converts
        // again, so nothing is cached between calls.
        return JsonConverter2.convert(fromStop, com.cyletec.model.domain.routing.Stop.class).blockingGet();
    }

    public Stop getTo() {
        return toStop;
    }

    @Deprecated(forRemoval = true)
    public com.cyletec.model.domain.routing.Stop getToStop() {
        if (toStop == null) {
            return null;
        }
        // Same conversion as getFromStop, applied to the to stop.
        return JsonConverter2.convert(toStop, com.cyletec.model.domain.routing.Stop.class).blockingGet();
    }

    public List<VibeSeat> getSeats() {
        // The view is read-only, so callers cannot change the seat list.
        return Collections.unmodifiableList(seats);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Like VibeSeat, this uses instanceof, so a subclass instance with equal fields compares
        // equal.
        if (!(o instanceof VibeSeatReservation)) {
            return false;
        }
        VibeSeatReservation that = (VibeSeatReservation) o;
        return seats.equals(that.seats) &&
               Objects.equals(fromStop, that.fromStop) &&
               Objects.equals(toStop, that.toStop);
    }

    @Override
    public int hashCode() {
        return Objects.hash(seats, fromStop, toStop);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, seats, from stop, to stop, must match the Parcel constructor.
        dest.writeTypedList(seats);
        ParcelUtils.writeNullableParcelable(dest, flags, fromStop);
        ParcelUtils.writeNullableParcelable(dest, flags, toStop);
    }
}
