package com.cyletec.model.domain.timeline;

import android.os.Parcelable;

/**
 * An activity of the user shown on the timeline: a waypoint or a journey leg.
 */
public interface TimelineActivity extends Parcelable {
    /**
     * @return the kind of this activity.
     */
    TimelineActivityType getTimelineActivityType();
}
