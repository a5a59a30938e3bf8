package com.cyletec.model.domain;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cyletec.internal.UnknownTimelineActivity;
import com.cyletec.internal.EnumConverter;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.timeline.TimelineActivity;
import com.cyletec.model.domain.timeline.UserActivityType;
import com.cyletec.model.domain.timeline.Waypoint;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A simple interface to provide all common properties shared be user activities.
 */
@Deprecated(forRemoval = true)
@JsonTypeInfo(
        include = JsonTypeInfo.As.EXTERNAL_PROPERTY,
        use = JsonTypeInfo.Id.DEDUCTION,
        defaultImpl = UnknownTimelineActivity.class,
        property = "userActivityType"
)
@JsonSubTypes({
        // Under DEDUCTION, Jackson picks the subtype from the properties present, not from these
        // names. Anything not deduced falls back to UnknownTimelineActivity.
        @JsonSubTypes.Type(name = "JOURNEY_LEG", value = VibeLeg.class),
        @JsonSubTypes.Type(name = "WAYPOINT", value = Waypoint.class),
        @JsonSubTypes.Type(name = "UNKNOWN", value = UnknownTimelineActivity.class)
})
public interface UserActivity extends TimelineActivity, Parcelable {

    /**
     * Returns the type of this user activity.
     *
     * @return the {@code UserActivityType} representing the type.
     */
    @Deprecated(forRemoval = true)
    default @NonNull UserActivityType getType() {
        // Converts through the serialized string, so this relies on the timeline type and
        // UserActivityType sharing serialized names.
        return EnumConverter.fromJsonString(UserActivityType.class, EnumConverter.toJsonString(getTimelineActivityType()));
    }
}
