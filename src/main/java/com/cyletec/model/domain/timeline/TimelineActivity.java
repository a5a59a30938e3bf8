package com.cyletec.model.domain.timeline;

/**
 * An activity of the user shown on the timeline: a waypoint or a journey leg.
 */
public interface TimelineActivity {
    /**
     * @return the kind of this activity.
     */
    TimelineActivityType getTimelineActivityType();
}
