/*
 * Carries the filters for fetching timeline items: an optional time range, a result limit, flags
 * for incorrect and unknown activities, and sets of activity and waypoint types. The Builder
 * validates the limit and the range and fills in DEFAULT_LIMIT; Jackson instead uses the annotated
 * private constructor, which accepts values as given and also reads alternative property names
 * through aliases. Both paths copy the given types into the request's own sets, which are then
 * exposed only as read-only views. Parceling writes each set as a count followed by enum ordinals.
 */
package com.cyletec.model.domain.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.EnumCollectionDeserializer;
import com.cyletec.internal.InstantDeserializer;
import com.cyletec.internal.Lists;
import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * Parameter object for timeline requests. This class holds the filtering
 * options for retrieving timeline items. It is immutable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public final class TimelineRequest implements Parcelable {

    /**
     * Applied by build() when limitResults was never called.
     */
    public static final int DEFAULT_LIMIT = 100;

    /**
     * Filled once by a constructor and never changed afterwards; getActivityTypes exposes it
     * read-only. JSON may also name it "types" or "userActivityTypes".
     */
    @JsonProperty("activityTypes")
    @JsonAlias({"types", "userActivityTypes"})
    @JsonDeserialize(using = EnumCollectionDeserializer.class)
    private final Set<TimelineActivityType> activityTypes = new HashSet<>();

    @JsonProperty("waypointTypes")
    @JsonDeserialize(using = EnumCollectionDeserializer.class)
    private final Set<WaypointType> waypointTypes = new HashSet<>();

    @JsonProperty("start")
    @JsonAlias({"sinceTimestamp", "timeRangeStart"})
    @JsonDeserialize(using = InstantDeserializer.class)
    private final Instant startTimeRange;

    @JsonProperty("end")
    @JsonAlias({"beforeTimestamp", "timeRangeEnd"})
    @JsonDeserialize(using = InstantDeserializer.class)
    private final Instant endTimeRange;

    /**
     * Zero or less means no limit, and getLimit reports those values as null. JSON without "limit"
     * leaves this at 0.
     */
    @JsonProperty("limit")
    private final int limit;

    @JsonProperty("includeIncorrect")
    private final boolean includeIncorrect;

    @JsonProperty("includeUnknownActivities")
    private final boolean includeUnknownActivities;

    /**
     * This class is used to create immutable {@link TimelineRequest} instances.
     * <p>
     * This class is <em>not</em> thread-safe.
     */
    public static class Builder {
        private final Set<TimelineActivityType> activityTypes = new HashSet<>();
        private final Set<WaypointType> waypointTypes = new HashSet<>();
        private Instant timeRangeStart, timeRangeEnd;
        /**
         * Boxed so build() can tell an unset limit (null) from an explicit one; an explicit 0 or
         * negative value is rejected, not defaulted.
         */
        private Integer limit;
        boolean incorrect;
        boolean unknownActivities;

        public Builder after(Instant timeRangeStart) {
            this.timeRangeStart = timeRangeStart;
            return this;
        }

        /**
         * Takes epoch milliseconds; for example, 1000 becomes the instant one second after the
         * epoch.
         */
        public Builder after(long timeRangeStart) {
            return after(Instant.ofEpochMilli(timeRangeStart));
        }

        public Builder before(Instant timeRangeEnd) {
            this.timeRangeEnd = timeRangeEnd;
            return this;
        }

        public Builder before(long timeRangeEnd) {
            return before(Instant.ofEpochMilli(timeRangeEnd));
        }

        /**
         * Returns an immutable {@link TimelineRequest} instance with all defined
         * values within this builder instance.
         * 
         * @throws IllegalArgumentException
         *             - If start time instant comes after end or limit is not
         *             larger than zero.
         * 
         * @return internally build instance of {@link TimelineRequest}
         *         instance
         */
        public TimelineRequest build() {
            // Example: limitResults(0) throws here, while never calling limitResults yields
            // DEFAULT_LIMIT, 100.
            if (limit != null && limit <= 0) {
                throw new IllegalArgumentException("Defined limit must be larger than zero");
            }

            // Writing the default back into the builder means later build() calls on the same
            // builder also see 100.
            if (limit == null) {
                limit = DEFAULT_LIMIT;
            }

            // The range is checked only when both ends are set; equal start and end pass because
            // isAfter is false, and a single open-ended bound is accepted.
            if (timeRangeStart != null && timeRangeEnd != null) {
                if (timeRangeStart.isAfter(timeRangeEnd)) {
                    throw new IllegalArgumentException(
                            "When both start and end time instances are defined then start must come before end");
                }
            }

            // The constructor copies the builder's sets, so changing the builder afterwards does
            // not affect this request.
            return new TimelineRequest(timeRangeStart, timeRangeEnd, limit, incorrect, unknownActivities,
                    activityTypes, waypointTypes);
        }

        @Deprecated(forRemoval = true)
        public Builder filterActivities(TimelineActivityType... activityTypes) {
            // Replaces the whole activity set, so it also drops JOURNEY_LEG or WAYPOINT added by
            // earlier calls; for example, includeJourneyLegs() then filterActivities(X) leaves
            // only X. UNKNOWN is filtered out; unknown activities are switched on with
            // includeUnknownActivities().
            this.activityTypes.clear();
            this.activityTypes.addAll(Arrays.stream(activityTypes)
                    .filter(type -> type != TimelineActivityType.UNKNOWN)
                    .collect(Collectors.toSet()));
            return this;
        }

        public Builder includeAllWaypointTypes() {
            // Calls includeWaypointTypes with no arguments, which empties the waypoint set and
            // adds WAYPOINT to the activity types.
            return includeWaypointTypes();
        }

        public Builder includeIncorrect() {
            this.incorrect = true;
            return this;
        }

        public Builder includeJourneyLegs() {
            activityTypes.add(TimelineActivityType.JOURNEY_LEG);
            return this;
        }

        public Builder includeUnknownActivities() {
            this.unknownActivities = true;
            return this;
        }

        public Builder includeWaypointTypes(WaypointType... waypointType) {
            // Each call replaces earlier waypoint types instead of adding to them, and duplicates
            // collapse in the set. WAYPOINT is added to the activity types even when no waypoint
            // type is passed.
            this.waypointTypes.clear();
            this.waypointTypes.addAll(Arrays.stream(waypointType).collect(Collectors.toSet()));
            activityTypes.add(TimelineActivityType.WAYPOINT);
            return this;
        }

        public Builder limitResults(int limit) {
            this.limit = limit;
            return this;
        }
    }

    public static final Creator<TimelineRequest> CREATOR = new Creator<>() {
        public TimelineRequest createFromParcel(Parcel in) {
            return new TimelineRequest(in);
        }

        public TimelineRequest[] newArray(int size) {
            return new TimelineRequest[size];
        }
    };

    @SuppressWarnings("unused")
    private TimelineRequest() {
        this(null, null, 0, false, false, null, null);
    }

    /**
     * Jackson creator: unlike build(), it neither requires a positive limit nor checks start
     * against end, so deserialized values are stored unchanged.
     */
    @JsonCreator
    private TimelineRequest(
            @JsonProperty("start") Instant timeRangeStart,
            @JsonProperty("end") Instant timeRangeEnd,
            @JsonProperty("limit") int limit,
            @JsonProperty("includeIncorrect") boolean includeIncorrect,
            @JsonProperty("includeUnknownActivities") boolean includeUnknownActivities,
            @JsonProperty("activityTypes") Collection<TimelineActivityType> activityTypes,
            @JsonProperty("waypointTypes") Collection<WaypointType> waypointTypes) {
        this.startTimeRange = timeRangeStart;
        this.endTimeRange = timeRangeEnd;
        this.limit = limit;
        this.includeIncorrect = includeIncorrect;
        this.includeUnknownActivities = includeUnknownActivities;
        // Elements are copied into the request's own set, so later changes to the caller's
        // collection do not reach this request.
        if (Lists.isNotEmpty(activityTypes)) {
            this.activityTypes.addAll(activityTypes);
        }
        if (Lists.isNotEmpty(waypointTypes)) {
            this.waypointTypes.addAll(waypointTypes);
        }
    }

    private TimelineRequest(Parcel in) {
        // Reads in the exact order writeToParcel writes; the instants use the
        // readInstant/writeInstant pair and must stay matched with it.
        startTimeRange = ParcelUtils.readInstant(in);
        endTimeRange = ParcelUtils.readInstant(in);
        limit = in.readInt();
        includeIncorrect = in.readByte() != 0;
        includeUnknownActivities = in.readByte() != 0;
        // The range bound reads the count once, before any element; each following int is an
        // ordinal mapped back through values(). Both sides must share the enum's declaration
        // order, and an out-of-range ordinal throws ArrayIndexOutOfBoundsException. Example: count
        // 2, then 0 and 3, adds the first and fourth constants.
        IntStream.range(0, in.readInt()).forEach(p -> activityTypes.add(TimelineActivityType.values()[in.readInt()]));
        IntStream.range(0, in.readInt()).forEach(p -> waypointTypes.add(WaypointType.values()[in.readInt()]));
    }

    /**
     * @return a read-only set with the defined filter activity types in this
     *         request
     */
    public Set<TimelineActivityType> getActivityTypes() {
        // Read-only view over the request's own set, which nothing modifies after construction.
        return Collections.unmodifiableSet(activityTypes);
    }

    /**
     * @return end of the time range of returned results, if defined;
     *         {@code null} otherwise
     */
    public Instant getEndTimeRange() {
        return endTimeRange;
    }

    /**
     * @return limit operator for results, if defined; {@code null} otherwise
     */
    public Integer getLimit() {
        // Example: a request built with the default gives 100, while one deserialized without
        // "limit" holds 0 and gives null.
        return limit > 0 ? limit : null;
    }

    /**
     * @return start of the time range of returned results, if defined;
     *         {@code null} otherwise
     */
    public Instant getStartTimeRange() {
        return startTimeRange;
    }

    /**
     * @return a read-only set with the defined filter waypoint types in this
     *         request
     */
    public Set<WaypointType> getWaypointTypes() {
        return Collections.unmodifiableSet(waypointTypes);
    }

    /**
     * @return true if wrongly classified timeline items should be retrieved as
     *         well, false otherwise
     */
    public boolean willIncludeIncorrect() {
        return includeIncorrect;
    }

    /**
     * @return true if {@link TimelineActivityType#UNKNOWN} activity types should
     *         be retrieved as well, false otherwise
     */
    public boolean willIncludeUnknownActivities() {
        return includeUnknownActivities;
    }

    @Override
    public int hashCode() {
        return Objects.hash(startTimeRange, endTimeRange, limit, includeIncorrect, includeUnknownActivities,
                activityTypes, waypointTypes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || TimelineRequest.class != obj.getClass()) {
            return false;
        }

        final TimelineRequest that = (TimelineRequest) obj;
        // limit is compared as stored, so 0 and -1 differ here even though getLimit returns null
        // for both; the sets compare by content, independent of insertion order.
        return Objects.equals(this.startTimeRange, that.startTimeRange) &&
                Objects.equals(this.endTimeRange, that.endTimeRange) &&
                this.limit == that.limit &&
                this.includeIncorrect == that.includeIncorrect &&
                this.includeUnknownActivities == that.includeUnknownActivities &&
                this.activityTypes.equals(that.activityTypes) &&
                this.waypointTypes.equals(that.waypointTypes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeInstant(dest, startTimeRange);
        ParcelUtils.writeInstant(dest, endTimeRange);
        dest.writeInt(limit);
        dest.writeByte((byte) (includeIncorrect ? 1 : 0));
        dest.writeByte((byte) (includeUnknownActivities ? 1 : 0));
        // Each set is written as its size followed by one ordinal per element; HashSet iteration
        // order does not matter because the reader rebuilds a set.
        dest.writeInt(activityTypes.size());
        activityTypes.forEach(type -> dest.writeInt(type.ordinal()));
        dest.writeInt(waypointTypes.size());
        waypointTypes.forEach(type -> dest.writeInt(type.ordinal()));
    }
}
