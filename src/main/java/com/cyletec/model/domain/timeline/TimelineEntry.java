/*
 * Immutable value for one timeline entry: an id, start and end instants each with an optional time
 * zone, a user activity of type T and optional feedback. Instances come from the epoch-millisecond
 * constructors, from Jackson through the private creator, from Gson through the annotated fields,
 * or from an Android Parcel, and every path fills the same seven final fields. The getters return
 * times as epoch milliseconds and fall back to the system default zone when a zone is missing.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because the
 * Parcel holds no field names.
 */
package com.cyletec.model.domain.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.InstantDeserializer;
import com.cyletec.data.json.InstantSerializer;
import com.cyletec.internal.InstantAdapter;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.ZoneIdAdapter;
import com.cyletec.model.domain.UserActivity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Objects;
import java.util.TimeZone;

import net.jcip.annotations.Immutable;

@Immutable
@Deprecated(forRemoval = true)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class TimelineEntry<T extends UserActivity> implements Parcelable {

    @SuppressWarnings("unused")
    @JsonProperty("id")
    @SerializedName("id")
    @NonNull
    private final String id;

    /**
     * Mappings are declared for two JSON libraries (Jackson's serializer pair and Gson's adapter),
     * so a change to the instant format has to be made in both.
     */
    @JsonProperty("startTime")
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantSerializer.class)
    @JsonAdapter(InstantAdapter.class)
    @SerializedName("startTime")
    @NonNull
    private final Instant startTime;

    /**
     * Null means no zone was recorded; getStartTimeZoneId then substitutes the system default,
     * while getStartTimeZone returns null.
     */
    @JsonProperty("startTimezone")
    @SerializedName("startTimezone")
    @JsonAdapter(ZoneIdAdapter.class)
    @Nullable
    private final ZoneId startTimeZoneId;

    @JsonProperty("endTime")
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantSerializer.class)
    @JsonAdapter(InstantAdapter.class)
    @SerializedName("endTime")
    @NonNull
    private final Instant endTime;

    @JsonProperty("endTimezone")
    @SerializedName("endTimezone")
    @JsonAdapter(ZoneIdAdapter.class)
    @Nullable
    private final ZoneId endTimeZoneId;

    /**
     * The declared type is only UserActivity; the concrete class is restored from the Parcel and
     * cast to T without a check.
     */
    @SuppressWarnings("unused")
    @JsonProperty("userActivity")
    @SerializedName("userActivity")
    @NonNull
    private final T userActivity;

    @SuppressWarnings("unused")
    @JsonProperty("feedback")
    @SerializedName("feedback")
    @Nullable
    private final TimelineEntryFeedback feedback;

    /**
     * Instantiates a new Timeline entry.
     *
     * @param id           the id
     * @param startTime    the start time
     * @param endTime      the end time
     * @param userActivity the user activity
     * @param feedback     the feedback
     */
    public TimelineEntry(@NonNull final String id,
                         final long startTime,
                         final long endTime,
                         @NonNull final T userActivity,
                         @Nullable final TimelineEntryFeedback feedback) {
        // Both zones are left null, so the zone getters report the system default for such
        // entries.
        this(id, Instant.ofEpochMilli(startTime), null, Instant.ofEpochMilli(endTime), null, userActivity, feedback);
    }

    /**
     * Instantiates a new Timeline entry with start and end time zones
     *
     * @param id              the id
     * @param startTime       the start time
     * @param startTimeZoneId Time zone of the start time
     * @param endTime         the end time
     * @param endTimeZoneId   Time zone of the end time
     * @param userActivity    the user activity
     * @param feedback        the feedback
     */
    public TimelineEntry(@NonNull final String id,
                         final long startTime,
                         @Nullable final ZoneId startTimeZoneId,
                         final long endTime,
                         @Nullable final ZoneId endTimeZoneId,
                         @NonNull final T userActivity,
                         @Nullable final TimelineEntryFeedback feedback) {
        this(id, Instant.ofEpochMilli(startTime), startTimeZoneId, Instant.ofEpochMilli(endTime), endTimeZoneId, userActivity, feedback);
    }

    /**
     * @deprecated This constructor is kept for compatibility reasons.
     * Use {@link #TimelineEntry(String, long, ZoneId, long, ZoneId, UserActivity, TimelineEntryFeedback)}
     */
    @Deprecated
    public TimelineEntry(@NonNull final String id,
                         final long startTime,
                         @Nullable final TimeZone startTimeZone,
                         final long endTime,
                         @Nullable final TimeZone endTimeZone,
                         @NonNull final T userActivity,
                         @Nullable final TimelineEntryFeedback feedback) {
        // Each legacy TimeZone is converted through its ID string; a null zone stays null.
        this(id,
             startTime,
             startTimeZone == null ? null : ZoneId.of(startTimeZone.getID()),
             endTime,
             endTimeZone == null ? null : ZoneId.of(endTimeZone.getID()),
             userActivity,
             feedback);
    }

    /**
     * Jackson fails deserialization when any of the four required properties is absent. Gson does
     * not call this constructor, so these checks apply only to Jackson.
     */
    @JsonCreator
    private TimelineEntry(@JsonProperty(required = true, value = "id") @NonNull final String id,
                          @JsonProperty(required = true, value = "startTime") @NonNull final Instant startTime,
                          @JsonProperty("startTimezone") @Nullable final ZoneId startTimeZoneId,
                          @JsonProperty(required = true, value = "endTime") @NonNull final Instant endTime,
                          @JsonProperty("endTimezone") @Nullable final ZoneId endTimeZoneId,
                          @JsonProperty(required = true, value = "userActivity") @NonNull final T userActivity,
                          @JsonProperty("feedback") @Nullable final TimelineEntryFeedback feedback) {
        this.id = id;
        this.startTime = startTime;
        this.startTimeZoneId = startTimeZoneId;
        this.endTime = endTime;
        this.endTimeZoneId = endTimeZoneId;
        this.userActivity = userActivity;
        this.feedback = feedback;
    }

    /**
     * The element type is a wildcard because the concrete activity class is known only after
     * reading the Parcel.
     */
    public static final Parcelable.Creator<TimelineEntry<? extends UserActivity>> CREATOR = new Creator<TimelineEntry<? extends UserActivity>>() {
        @Override
        public TimelineEntry<? extends UserActivity> createFromParcel(final Parcel in) {
            return new TimelineEntry<>(in);
        }

        @SuppressWarnings("unchecked")
        @Override
        public TimelineEntry<? extends UserActivity>[] newArray(final int size) {
            // Java cannot create arrays of a generic type, so a raw array is returned under an
            // unchecked conversion.
            return new TimelineEntry[size];
        }
    };

    @SuppressWarnings("unchecked")
    private TimelineEntry(@NonNull final Parcel in) {
        // Fails with a NullPointerException if the Parcel holds a null string in the id position.
        this.id = Objects.requireNonNull(in.readString());
        this.startTime = ParcelUtils.readInstant(in);
        final String startTimeZoneId = in.readString();
        // A null string marks a missing zone, as writeToParcel writes it; otherwise the zone is
        // rebuilt from its ID.
        this.startTimeZoneId = startTimeZoneId == null ? null : ZoneId.of(startTimeZoneId);
        this.endTime = ParcelUtils.readInstant(in);
        final String endTimeZoneId = in.readString();
        this.endTimeZoneId = endTimeZoneId == null ? null : ZoneId.of(endTimeZoneId);
        // Reads the activity with its concrete class as recorded by writeParcelable; a null
        // activity fails here instead of leaving the field null.
        this.userActivity = (T) Objects.requireNonNull(ParcelUtils.readParcelable(in, UserActivity.class));
        // Feedback may be null, matching writeNullableParcelable on the write side.
        this.feedback = ParcelUtils.readParcelable(in, TimelineEntryFeedback.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public long getEndTime() {
        // Drops any part of the instant below one millisecond.
        return this.endTime.toEpochMilli();
    }

    @Nullable
    /**
     * @deprecated Use {@link #getEndTimeZoneId()}
     */
    @Deprecated
    public TimeZone getEndTimeZone() {
        // Unlike getEndTimeZoneId, this returns null when no zone was recorded.
        return this.endTimeZoneId == null ? null : TimeZone.getTimeZone(this.endTimeZoneId);
    }

    /**
     * @return The time zone in which the timeline entry ended,
     * or the system default time zone if unknown.
     */
    @NonNull
    public ZoneId getEndTimeZoneId() {
        // The result for a missing zone depends on the device, so the same entry can report
        // different zones on different systems.
        return this.endTimeZoneId == null ? ZoneId.systemDefault() : this.endTimeZoneId;
    }

    /**
     * Returns the {@link TimelineEntryFeedback Feedback} for this timeline entry.
     *
     * @return The feedback, or {@code null} if there is none associated.
     */
    @Nullable
    public TimelineEntryFeedback getFeedback() {
        return this.feedback;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    @NonNull
    public String getId() {
        return this.id;
    }

    /**
     * @return When the activity started (time from epoch)
     */
    public long getStartTime() {
        return this.startTime.toEpochMilli();
    }

    @Nullable
    /**
     * @deprecated Use {@link #getStartTimeZoneId()}
     */
    @Deprecated
    public TimeZone getStartTimeZone() {
        return this.startTimeZoneId == null ? null : TimeZone.getTimeZone(this.startTimeZoneId);
    }

    /**
     * @return The time zone in which the timeline entry started,
     * or the system default time zone if unknown.
     */
    @NonNull
    public ZoneId getStartTimeZoneId() {
        return this.startTimeZoneId == null ? ZoneId.systemDefault() : this.startTimeZoneId;
    }

    /**
     * Gets user activity.
     *
     * @return the user activity
     */
    @NonNull
    public T getUserActivity() {
        return this.userActivity;
    }

    /**
     * Gets user activity type.
     *
     * @return the user activity type as an enum contains all possible user activities
     */
    @NonNull
    public UserActivityType getUserActivityType() {
        // Delegates to the activity, so the type always matches the activity held in this entry.
        return this.userActivity.getType();
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Uses getClass, so a subclass instance never equals a plain TimelineEntry.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final TimelineEntry<?> that = (TimelineEntry<?>) other;
        // Zones are compared through the getters, so an entry with a null zone equals one that
        // stores the system default zone explicitly.
        return this.id.equals(that.id) &&
               this.startTime.equals(that.startTime) &&
               Objects.equals(this.getStartTimeZoneId(), that.getStartTimeZoneId()) &&
               this.endTime.equals(that.endTime) &&
               Objects.equals(this.getEndTimeZoneId(), that.getEndTimeZoneId()) &&
               this.userActivity.equals(that.userActivity) &&
               Objects.equals(this.feedback, that.feedback);
    }

    @Override
    public int hashCode() {
        // Hashes the same values equals compares, including the fallback zones, so equal entries
        // get equal hash codes.
        return Objects.hash(this.id, this.startTime, this.getStartTimeZoneId(), this.endTime, this.getEndTimeZoneId(), this.userActivity, this.feedback);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest,
                              final int flags) {
        // The write order of id, start instant, start zone, end instant, end zone, activity and
        // feedback must match the reading constructor exactly.
        dest.writeString(this.id);
        ParcelUtils.writeInstant(dest, this.startTime);
        // Writes null for a missing zone; any other zone is written as its ID string and rebuilt
        // with ZoneId.of when read.
        dest.writeString(this.startTimeZoneId == null ? null : this.startTimeZoneId.getId());
        ParcelUtils.writeInstant(dest, this.endTime);
        dest.writeString(this.endTimeZoneId == null ? null : this.endTimeZoneId.getId());
        // Writes the activity's class along with its contents so that the reader can rebuild the
        // concrete subtype.
        dest.writeParcelable(this.userActivity, flags);
        ParcelUtils.writeNullableParcelable(dest, flags, this.feedback);
    }
}
