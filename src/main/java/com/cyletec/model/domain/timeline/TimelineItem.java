/*
 * Holds one timeline entry: an activity of type T with a required start and end instant, an
 * optional zone for each end, an id and optional user feedback. Instances come from three paths
 * that all fill the same seven fields: the Builder, which rejects a missing start or end time;
 * Jackson, through the annotated private constructor; and Android parceling, where writeToParcel
 * and the Parcel constructor must handle fields in the same order. equals and hashCode cover all
 * seven fields, so two items are equal only when every field matches.
 */
package com.cyletec.model.domain.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.InstantDeserializer;
import com.cyletec.internal.InstantEpochMillisSerializer;
import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * A single item in the timeline. In each timeline item the user has some
 * {@link TimelineActivity activity} performed. All items must have a start and
 * an end time. <br>
 * <br>
 * All timeline items are immutable.
 * 
 * @param <T>
 *            The actual implementation of the {@link TimelineActivity} type
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class TimelineItem<T extends TimelineActivity> implements Parcelable {

    /**
     * The parcel path rejects a null activity, while the builder stores whatever activity it was
     * given.
     */
    @JsonProperty("activity")
    private final T activity;

    @JsonProperty("endTime")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonDeserialize(using = InstantDeserializer.class)
    private final Instant endTime;

    /**
     * Optional zone paired with endTime; null when none was given, which is what endAt(Instant)
     * produces.
     */
    @JsonProperty("endTimezone")
    private final ZoneId endTimeZoneId;

    @JsonProperty("feedback")
    private final TimelineItemFeedback feedback;

    @JsonProperty("id")
    private final String id;

    @JsonProperty("startTime")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonDeserialize(using = InstantDeserializer.class)
    private final Instant startTime;

    @JsonProperty("startTimezone")
    private final ZoneId startTimeZoneId;

    /**
     * Instances of this builder are used to generate immutable timeline item
     * instances. Objects of this class are <em>not thread-safe</em>.
     */
    public static class Builder<T extends TimelineActivity> {
        private final T activity;
        private Instant endTime;
        private ZoneId endTimezone;
        private TimelineItemFeedback feedback;
        /**
         * Defaults to an empty string so a built item has a non-null id unless withId(null) is
         * called; equals dereferences id directly.
         */
        private String id = "";
        private Instant startTime;
        private ZoneId startTimezone;

        public Builder(T activity) {
            this.activity = activity;
        }

        public TimelineItem<T> build() {
            // Only presence is checked here: a start after the end is accepted, and activity is
            // not checked. Example: startAt(t) without any endAt call throws at this point.
            if (startTime == null || endTime == null) {
                throw new IllegalArgumentException("Both start and end time must be provided");
            }

            return new TimelineItem<>(id, activity, startTime, startTimezone, endTime, endTimezone, feedback);
        }

        public Builder<T> withFeedback(TimelineItemFeedback feedback) {
            this.feedback = feedback;
            return this;
        }

        public Builder<T> withId(String itemId) {
            id = itemId;
            return this;
        }

        public Builder<T> endAt(Instant endTime) {
            // Passing a null zone means this overload also clears a zone set by an earlier
            // endAt(Instant, ZoneId) call.
            return endAt(endTime, null);
        }
        
        public Builder<T> endAt(Instant endTime, ZoneId endTimezone) {
            this.endTime = endTime;
            this.endTimezone = endTimezone;
            return this;
        }

        public Builder<T> startAt(Instant startTime) {
            // Like endAt(Instant), this resets any start zone set earlier to null.
            return startAt(startTime, null);
        }
        
        public Builder<T> startAt(Instant startTime, ZoneId startTimezone) {
            this.startTime = startTime;
            this.startTimezone = startTimezone;
            return this;
        }
    }

    /**
     * Typed with a wildcard because a parcel cannot carry T; callers receive TimelineItem<?
     * extends TimelineActivity>.
     */
    public static final Creator<TimelineItem<? extends TimelineActivity>> CREATOR = new Creator<>() {
        public TimelineItem<? extends TimelineActivity> createFromParcel(Parcel in) {
            return new TimelineItem<>(in);
        }

        public TimelineItem<? extends TimelineActivity>[] newArray(int size) {
            // Java cannot create generic arrays, so a raw TimelineItem array is created and used
            // as the wildcard type, which is why the unchecked warning is suppressed.
            @SuppressWarnings("unchecked")
            TimelineItem<? extends TimelineActivity>[] array = new TimelineItem[size];
            return array;
        }
    };

    /**
     * Jackson entry point: id, activity, startTime and endTime are declared required, while both
     * zones and feedback may be absent and then stay null. Start and end are not compared here.
     */
    @JsonCreator
    private TimelineItem(
            @JsonProperty(required = true, value = "id") String id,
            @JsonProperty(required = true, value = "activity") T activity,
            @JsonProperty(required = true, value = "startTime") Instant startTime,
            @JsonProperty(value = "startTimezone") ZoneId startTimezone,
            @JsonProperty(required = true, value = "endTime") Instant endTime,
            @JsonProperty(value = "endTimezone") ZoneId endTimezone,
            @JsonProperty("feedback") TimelineItemFeedback feedback) {
        this.id = id;
        this.startTime = startTime;
        this.startTimeZoneId = startTimezone;
        this.endTime = endTime;
        this.endTimeZoneId = endTimezone;
        this.activity = activity;
        this.feedback = feedback;
    }

    @SuppressWarnings("unchecked")
    private TimelineItem(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them; a null id or activity
        // makes requireNonNull throw NullPointerException instead of producing a partly filled
        // item.
        this.id = Objects.requireNonNull(in.readString());
        final TimelineActivity parcelActivity = ParcelUtils.readParcelable(in, TimelineActivity.class);
        // The cast to T is unchecked because the parcel only yields some TimelineActivity; a
        // mismatched T shows up later as a ClassCastException where the caller uses the concrete
        // type.
        this.activity = (T) Objects.requireNonNull(parcelActivity);
        this.startTime = ParcelUtils.readInstantValue(in);
        final String startTz = in.readString();
        // Zones travel as their string id, for example "Europe/Paris", and are rebuilt with
        // ZoneId.of; a null string restores a null zone.
        this.startTimeZoneId = startTz == null ? null : ZoneId.of(startTz);
        this.endTime = ParcelUtils.readInstantValue(in);
        final String endTz = in.readString();
        this.endTimeZoneId = endTz == null ? null : ZoneId.of(endTz);
        // Feedback is optional and uses the nullable helper, paired with writeNullableParcelable
        // in writeToParcel.
        this.feedback = ParcelUtils.readNullableParcelable(in, TimelineItemFeedback.CREATOR);
    }

    /**
     * @return the concrete implementation of the activity object
     */
    public T getActivity() {
        return activity;
    }

    /**
     * @return the end time of the actual timeline item
     */
    public Instant getEnd() {
        return endTime;
    }

    public ZoneId getEndTimeZoneId() {
        return endTimeZoneId;
    }
    
    /**
     * @return the user's feedback on the timeline item
     */
    public TimelineItemFeedback getFeedback() {
        return feedback;
    }

    /**
     * @return the ID of the timeline item
     */
    public String getId() {
        return id;
    }

    /**
     * @return the start time of the actual timeline item
     */
    public Instant getStart() {
        return startTime;
    }

    public ZoneId getStartTimeZoneId() {
        return startTimeZoneId;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimelineItem.class != obj.getClass()) {
            return false;
        }
        final TimelineItem<?> item = (TimelineItem<?>) obj;
        // id, activity and both instants are dereferenced directly, so they must be non-null; the
        // two zones and feedback are compared null-tolerantly through Objects.equals.
        return id.equals(item.id)
                && activity.equals(item.activity)
                && startTime.equals(item.startTime)
                && Objects.equals(startTimeZoneId, item.startTimeZoneId)
                && endTime.equals(item.endTime)
                && Objects.equals(endTimeZoneId, item.endTimeZoneId)
                && Objects.equals(feedback, item.feedback);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal items have equal hash codes.
        return Objects.hash(id, startTime, startTimeZoneId, endTime, endTimeZoneId, activity, feedback);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        ParcelUtils.writeParcelable(dest, flags, activity);
        ParcelUtils.writeInstantValue(dest, startTime);
        // Writes the zone id string, or null, which the Parcel constructor turns back into a
        // ZoneId.
        dest.writeString(startTimeZoneId == null ? null : startTimeZoneId.getId());
        ParcelUtils.writeInstantValue(dest, endTime);
        dest.writeString(endTimeZoneId == null ? null : endTimeZoneId.getId());
        ParcelUtils.writeNullableParcelable(dest, flags, feedback);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
