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

/**
 * Value object describing time-window scheduling
 *
 * @see Scheduling for mandatory and most common properties
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("TIME_WINDOW")
public class VibeTimeWindowScheduling extends Scheduling {
    /**
     * Contains only time-window start time without any information about date
     */
    @JsonProperty("timeWindowStart")
    private final LocalTime timeWindowStart;
    /**
     * Contains only time-window end time without any information about date
     */
    @JsonProperty("timeWindowEnd")
    private final LocalTime timeWindowEnd;

    /**
     * Default state used for JSON deserialization: a midnight-to-midnight window in the system
     * default zone.
     */
    private VibeTimeWindowScheduling() {
        this(LocalTime.MIDNIGHT, LocalTime.MIDNIGHT);
    }

    /**
     * @param start  time-window start time
     * @param finish time-window end time
     */
    public VibeTimeWindowScheduling(LocalTime start, LocalTime finish) {
        // The zone is the device default at the moment of construction. Later changes to the
        // default do not affect this instance.
        this(start, finish, ZoneId.systemDefault());
    }

    /**
     * @param start    time-window start time
     * @param finish   time-window end time
     * @param timezone time zone of the scheduling
     */
    public VibeTimeWindowScheduling(LocalTime start,
                                    LocalTime finish,
                                    ZoneId timezone) {
        super(SchedulingType.TIME_WINDOW, timezone);
        // No order is enforced between start and end. A window from 22:00 to 06:00 is stored as
        // given.
        this.timeWindowStart = start;
        this.timeWindowEnd = finish;
    }

    private VibeTimeWindowScheduling(Parcel in) {
        // The superclass state is read first because writeToParcel writes it first. The two times
        // follow.
        super(in);
        // Times travel as nanoseconds of the day. For example, 08:30 is 30_600_000_000_000.
        // ofNanoOfDay throws DateTimeException outside 0 to 86_399_999_999_999.
        this.timeWindowStart = LocalTime.ofNanoOfDay(in.readLong());
        this.timeWindowEnd = LocalTime.ofNanoOfDay(in.readLong());
    }

    /**
     * @return time-window start time
     */
    public LocalTime getLocalTimeWindowStart() {
        return this.timeWindowStart;
    }

    /**
     * @return time-window finish time
     */
    public LocalTime getLocalTimeWindowEnd() {
        return this.timeWindowEnd;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // A getClass() check rather than instanceof, so an instance never equals an instance of a
        // subclass.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        final VibeTimeWindowScheduling that = (VibeTimeWindowScheduling) o;
        return this.timeWindowStart.equals(that.timeWindowStart) &&
               this.timeWindowEnd.equals(that.timeWindowEnd);
    }

    @Override
    public int hashCode() {
        // Includes the superclass hash so it stays consistent with equals(), which also defers to
        // super.equals().
        return Objects.hash(super.hashCode(), this.timeWindowStart, this.timeWindowEnd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.timeWindowStart.toNanoOfDay());
        dest.writeLong(this.timeWindowEnd.toNanoOfDay());
    }

    public static final Parcelable.Creator<VibeTimeWindowScheduling> CREATOR = new Parcelable.Creator<>() {
        @Override
        public VibeTimeWindowScheduling createFromParcel(Parcel in) {
            return new VibeTimeWindowScheduling(in);
        }

        @Override
        public VibeTimeWindowScheduling[] newArray(int size) {
            return new VibeTimeWindowScheduling[size];
        }
    };
}
