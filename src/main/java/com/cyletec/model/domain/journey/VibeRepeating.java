package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Ignore;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(
        value = JsonInclude.Include.NON_DEFAULT
)
public class VibeRepeating implements Parcelable {
    public static final Creator<VibeRepeating> CREATOR = new Creator<VibeRepeating>() {
        @Override
        public VibeRepeating createFromParcel(Parcel in) {
            return new VibeRepeating(in);
        }

        @Override
        public VibeRepeating[] newArray(int size) {
            return new VibeRepeating[size];
        }
    };
    @JsonProperty("startDate")
    private final LocalDate startDate;
    @JsonProperty("endDate")
    private final LocalDate endDate;
    @JsonProperty("activeDays")
    private final Set<DayOfWeek> activeDaysOfWeek = new HashSet<>();

    /**
     * Creates instance of this class that is only intended to be used by the
     * Jackson deserializer.
     */
    private VibeRepeating() {
        // Jackson default: no start, no end and no active days until the properties are filled.
        this(null, null);
    }

    /**
     * @param startDate        repeating interval start date or null for no starting date.
     * @param endDate          repeating interval end date or null for no ending date.
     * @param activeDaysOfWeek set of active days in the repeating pattern or null for no
     *                         active days.
     */
    public VibeRepeating(LocalDate startDate,
                         LocalDate endDate,
                         Set<DayOfWeek> activeDaysOfWeek) {
        this.startDate = startDate;
        this.endDate = endDate;
        // Null means no active days. The set is copied, so the caller's set stays independent.
        if (activeDaysOfWeek != null) {
            this.activeDaysOfWeek.addAll(activeDaysOfWeek);
        }
    }

    /**
     * @param startDate        repeating interval start date or null for no starting date.
     * @param endDate          repeating interval end date or null for no ending date.
     * @param activeDaysOfWeek the active days in the repeating pattern.
     */
    @Ignore
    public VibeRepeating(LocalDate startDate,
                         LocalDate endDate,
                         DayOfWeek... activeDaysOfWeek) {
        // Days repeated in the arguments collapse into one set entry.
        this(startDate,
                endDate,
                Arrays.stream(activeDaysOfWeek).collect(Collectors.toSet()));
    }

    /**
     * Each date is a presence byte (0 means null), followed, if present, by its epoch day as a
     * long. Then come a day count and one ordinal per day. This must mirror writeToParcel exactly.
     */
    private VibeRepeating(Parcel in) {
        if (in.readByte() == 0) {
            startDate = null;
        }
        else
        {
            startDate = LocalDate.ofEpochDay(in.readLong());
        }
        if (in.readByte() == 0) {
            endDate = null;
        }
        else
        {
            endDate = LocalDate.ofEpochDay(in.readLong());
        }
        // Ordinals index DayOfWeek.values(), so MONDAY is 0 and SUNDAY is 6.
        IntStream.range(0, in.readInt())
                .forEach(index -> activeDaysOfWeek.add(DayOfWeek.values()[in.readInt()]));
    }

    /**
     * @return repeating interval start date or null if not set.
     */
    public LocalDate getStartDate() {
        return startDate;
    }

    /**
     * @return repeating interval start date or null if not set.
     */
    @Deprecated(forRemoval = true)
    public LocalDate getLocalStartDate() {
        return getStartDate();
    }
    /**
     * @return repeating interval end date or null if not set.
     */
    public LocalDate getEndDate() {
        return endDate;
    }

    /**
     * @return repeating interval end date or null if not set.
     */
    @Deprecated(forRemoval = true)
    public LocalDate getLocalEndDate() {
        return getEndDate();
    }

    /**
     * @return active days in the repeating interval.
     */
    public Set<DayOfWeek> getActiveDaysOfWeek() {
        return Collections.unmodifiableSet(activeDaysOfWeek);
    }

    /**
     * Checks if the repeating is active on given date.
     */
    public boolean isActiveOnDate(LocalDate date) {
        // Both bounds are inclusive: a date equal to startDate or endDate still goes on to the
        // weekday check. date must be non-null.
        if (startDate != null && date.isBefore(startDate)) {
            return false;
        }
        if (endDate != null && date.isAfter(endDate)) {
            return false;
        }
        // With no active days this is always false, whatever the bounds.
        return activeDaysOfWeek.contains(date.getDayOfWeek());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VibeRepeating that = (VibeRepeating) o;
        // Day sets compare by content, independent of iteration order.
        return Objects.equals(startDate, that.startDate) &&
                Objects.equals(endDate, that.endDate) &&
                activeDaysOfWeek.equals(that.activeDaysOfWeek);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startDate, endDate, activeDaysOfWeek);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no support for nullable longs. Workaround to write nullable dates.
        if (startDate == null) {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeLong(startDate.toEpochDay());
        }
        if (endDate == null) {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeLong(endDate.toEpochDay());
        }
        // Days are written in HashSet order, which is not stable. The reader collects them into a
        // set, so the order does not matter.
        dest.writeInt(activeDaysOfWeek.size());
        activeDaysOfWeek.forEach(dayOfWeek -> dest.writeInt(dayOfWeek.ordinal()));
    }
}
