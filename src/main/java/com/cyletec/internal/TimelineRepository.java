/*
 * Rx contract for timeline data. It fetches the whole timeline, or only its waypoints or legs, for
 * a TimelineRequest, and fetches one item of each kind by id. It also updates an item's visited
 * flag and strip id as a Completable. Results come as Single values typed by the kind of activity
 * they hold.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.timeline.TimelineActivity;
import com.cyletec.model.domain.timeline.TimelineItem;
import com.cyletec.model.domain.timeline.TimelineRequest;
import com.cyletec.model.domain.timeline.Waypoint;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface TimelineRepository {

  @CheckResult
  Completable updateItem(String id, boolean isVisited, String stripId);

  Single<List<TimelineItem<? extends TimelineActivity>>> getTimeline(
      TimelineRequest timelineRequest);

  Single<TimelineItem<? extends TimelineActivity>> getTimelineItem(String id);

  Single<List<TimelineItem<Waypoint>>> getWaypoints(TimelineRequest timelineRequest);

  Single<TimelineItem<Waypoint>> getWaypoint(String id);

  Single<List<TimelineItem<VibeLeg>>> getLegs(TimelineRequest timelineRequest);

  Single<TimelineItem<VibeLeg>> getLeg(String id);
}
