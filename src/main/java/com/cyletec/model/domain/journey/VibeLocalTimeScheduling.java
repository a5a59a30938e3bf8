/*
 * Holds a time of day as a Scheduling of type LOCAL_TIME, with the zone passed to the Scheduling
 * base class. Jackson reads it under the LOCAL_TIME type name. As a Parcelable, the base class
 * writes its part first and the time is appended as nanoseconds since midnight; reading follows
 * the same order.
 */
package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonTypeName(value = "LOCAL_TIME")
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(
        value = JsonInclude.Include.NON_DEFAULT
)
public class VibeLocalTimeScheduling extends Scheduling {

    public static final Parcelable.Creator<VibeLocalTimeScheduling> CREATOR = new Parcelable.Creator<VibeLocalTimeScheduling>() {
        @Override
        public VibeLocalTimeScheduling createFromParcel(Parcel in) {
            return new VibeLocalTimeScheduling(in);
        }

        @Override
        public VibeLocalTimeScheduling[] newArray(int size) {
            return new VibeLocalTimeScheduling[size];
        }
    };

    @SuppressWarnings("unused")
    private VibeLocalTimeScheduling() {
        // Midnight is only a placeholder for Jackson, which then fills the field from the
        // localTime property; the zone comes from the default zone as in the one-argument
        // constructor.
        this(LocalTime.MIDNIGHT);
    }

    private VibeLocalTimeScheduling(Parcel in) {
        super(in);
        // This must come after super(in) so the parcel cursor is already past the base-class
        // fields; for example, 08:30 arrives as 30,600,000,000,000 nanoseconds.
        localTime = LocalTime.ofNanoOfDay(in.readLong());
    }

    public VibeLocalTimeScheduling(LocalTime localTime) {
        // The zone is the JVM default zone at the moment of construction, not at the moment of
        // use.
        this(localTime, ZoneId.systemDefault());
    }

    public VibeLocalTimeScheduling(LocalTime localTime, ZoneId zoneId) {
        super(SchedulingType.LOCAL_TIME, zoneId);
        this.localTime = localTime;
    }

    public LocalTime getTimeOfDay() {
        return localTime;
    }

    @JsonProperty("localTime")
    private final LocalTime localTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Base-class state is compared only after the exact-class check, so the cast below cannot
        // fail.
        if (!super.equals(o)) {
            return false;
        }
        VibeLocalTimeScheduling that = (VibeLocalTimeScheduling) o;
        return localTime.equals(that.localTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), localTime);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after super.writeToParcel so the order matches the Parcel constructor.
        dest.writeLong(localTime.toNanoOfDay());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
