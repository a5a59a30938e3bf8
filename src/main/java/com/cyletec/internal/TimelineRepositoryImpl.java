/*
 * Reads a user's timeline from TimelineApi and converts its wire entries into TimelineItem values.
 * Each fetch builds query parameters by round-tripping a TimelineQuery through the ObjectMapper
 * and unwraps the DataWrapper. It then narrows the entries to all of them (dropping UNKNOWN
 * activities unless the request asks for them), to journey legs only, or to waypoints only.
 * Single-entry lookups convert first and then check the activity's runtime class, failing when it
 * does not match. Feedback goes back to the service as a ValidationResult.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.timeline.TimelineActivity;
import com.cyletec.model.domain.timeline.TimelineActivityType;
import com.cyletec.model.domain.timeline.TimelineItem;
import com.cyletec.model.domain.timeline.TimelineRequest;
import com.cyletec.model.domain.timeline.Waypoint;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.VisibleForTesting;

public class TimelineRepositoryImpl implements TimelineRepository {

    private static final String UNCHECKED_WARNING = "unchecked";

    @VisibleForTesting
    protected static final String USER_ACTIVITY_TYPES_PARAM = "userActivityTypes";

    private static final String TAG = "eq";

    private final TimelineApi timelineService;
    private final ObjectMapper objectMapper;

    public TimelineRepositoryImpl(TimelineApi timelineService, ObjectMapper objectMapper) {
        this.timelineService = timelineService;
        this.objectMapper = objectMapper;
    }

    /**
     * Matches on the declared activity type, whereas isWaypoint and the single-entry checks test
     * the activity object's class.
     */
    private static boolean isJourneyLeg(TimelineItem2<? extends TimelineActivity> timelineItem) {
        return TimelineActivityType.JOURNEY_LEG ==
            timelineItem.getUserActivity().getTimelineActivityType();
    }

    private static boolean isWaypoint(TimelineItem2 item) {
        return item.getUserActivity() instanceof Waypoint;
    }

    /**
     * The raw parameter and result let map produce a TimelineItem<Waypoint> without a checked
     * cast; isWaypoint has already filtered the stream.
     */
    private TimelineItem toTimelineItem2(TimelineItem2 item) {
        return this.toTimelineItem(item);
    }

    @Override
    public Single<List<TimelineItem<? extends TimelineActivity>>> getTimeline(
        TimelineRequest request) {
        // buildQueryParameters runs when getTimeline is called, before subscription, so a
        // conversion failure is thrown here rather than arriving as a Single error.
        return this.timelineService
            .getTimeline(this.buildQueryParameters(request))
            .map(DataWrapper::getData)
            .map(TimelineResponse::getTimelineEntries)
            .map(timelineItems -> this.filterAndMapItems(request, timelineItems));
    }

    @Override
    public Single<List<TimelineItem<VibeLeg>>> getLegs(TimelineRequest request) {
        // No unknown-activity filter is needed here, because only JOURNEY_LEG entries pass
        // isJourneyLeg.
        return this.timelineService
            .getTimeline(this.buildQueryParameters(request))
            .map(DataWrapper::getData)
            .map(TimelineResponse::getTimelineEntries)
            .flatMapObservable(Observable::fromIterable)
            .filter(TimelineRepositoryImpl::isJourneyLeg)
            .<TimelineItem<VibeLeg>>map(this::toVibeLegItem)
            .toList();
    }

    @SuppressWarnings(UNCHECKED_WARNING)
    @Override
    public Single<List<TimelineItem<Waypoint>>> getWaypoints(TimelineRequest request) {
        return this.timelineService
            .getTimeline(this.buildQueryParameters(request))
            .map(DataWrapper::getData)
            .map(TimelineResponse::getTimelineEntries)
            .flatMapObservable(Observable::fromIterable)
            .filter(TimelineRepositoryImpl::isWaypoint)
            .<TimelineItem<Waypoint>>map(this::toTimelineItem2)
            .toList();
    }

    @VisibleForTesting
    public Map<String, String> buildQueryParameters(TimelineRequest request) {
        // A null limit becomes 100, so a request that sets no limit produces a query asking for
        // 100 entries.
        var query = new TimelineQuery(request.getStartTimeRange(),
            request.getEndTimeRange(),
            request.getLimit() == null ? 100 : request.getLimit(),
            request.willIncludeIncorrect(),
            request.getActivityTypes(),
            request.getWaypointTypes());
        try {
            // Serialize the query and read it back as a flat map of string parameters.
            String serializedForm = objectMapper.writeValueAsString(query);
            TypeFactory typeFactory = TypeFactory.defaultInstance();
            // Reading the JSON back as Map<String,String> turns the query into string values; a
            // value that Jackson cannot read as a String raises a JsonProcessingException.
            return objectMapper.readValue(serializedForm,
                typeFactory.constructMapType(Map.class, String.class, String.class));
        } catch (JsonProcessingException e) {
            // The checked exception becomes unchecked, so callers need no try block.
            throw new IllegalArgumentException(
                "Unexpected error converting request to query parameters",
                e);
        }
    }

    @SuppressWarnings(UNCHECKED_WARNING)
    private List filterAndMapItems(
        TimelineRequest request, List<TimelineItem2<? extends TimelineActivity>> timelineItems) {
        return timelineItems
            .stream()
            .filter(item -> passesUnknownFilter(request, item))
            .map(this::toTimelineItem)
            .collect(Collectors.toList());
    }

    private TimelineItem toVibeLegItem(TimelineItem2 item) {
        return this.toTimelineItem(item);
    }

    /**
     * If the request includes unknown activities, every item passes; otherwise only items whose
     * activity type is not UNKNOWN pass.
     */
    private static <T extends TimelineActivity> boolean passesUnknownFilter(
        TimelineRequest request,
        TimelineItem2<T> item) {
        if (request.willIncludeUnknownActivities()) {
            return true;
        }
        return TimelineActivityType.UNKNOWN !=
            item.getUserActivity().getTimelineActivityType();
    }

    @Override
    public Single<TimelineItem<Waypoint>> getWaypoint(String entryId) {
        // The message covers the case where the entry exists but its activity is not a Waypoint,
        // which is when the Maybe completes empty.
        var operationName = "Timeline entry is not of type WAYPOINT so UserActivity cannot be " +
            "cast to a Waypoint";
        Maybe<TimelineItem<Waypoint>> operation =
            this.getTimelineItem(entryId).flatMapMaybe(TimelineRepositoryImpl::waypointOrEmpty);
        return RxUtils.toSingleOrError(operationName, operation);
    }

    @Override
    public Single<TimelineItem<VibeLeg>> getLeg(String entryId) {
        var operationName = "Timeline entry is not of type JOURNEY_LEG so UserActivity " +
            "cannot be cast to a VibeLeg";
        Maybe<TimelineItem<VibeLeg>> operation =
            this.getTimelineItem(entryId).flatMapMaybe(TimelineRepositoryImpl::vibeLegOrEmpty);
        return RxUtils.toSingleOrError(operationName, operation);
    }

    /**
     * Copies the id, the start and end times with their time zones, and the feedback; the activity
     * object itself goes to the builder.
     */
    private <T extends TimelineActivity> TimelineItem<T> toTimelineItem(
        TimelineItem2<T> item) {
        return new TimelineItem.Builder<>(item.getUserActivity())
            .withId(item.getId())
            .startAt(item.getStartTime(), item.getStartTimezone())
            .endAt(item.getEndTime(), item.getEndTimezone())
            .withFeedback(item.getFeedback())
            .build();
    }

    private static MaybeSource<TimelineItem<Waypoint>> waypointOrEmpty(
        TimelineItem<? extends TimelineActivity> item) {
        // Generic types are erased at runtime, so the instanceof test on the activity is the only
        // check made before the unchecked cast.
        if (item.getActivity() instanceof Waypoint) {
            // I know that this cast is safe because I just checked it
            @SuppressWarnings("unchecked") var waypointItem = (TimelineItem<Waypoint>) item;
            return Maybe.just(waypointItem);
        } else {
            return Maybe.empty();
        }
    }

    @Override
    public Completable updateItem(String entryId, boolean isCorrect,
        String comment) {
        // The result completes or fails exactly as the service's Completable does.
        return this.timelineService.submitFeedback(entryId, new ValidationResult(isCorrect,
            comment));
    }

    @Override
    public Single<TimelineItem<? extends TimelineActivity>> getTimelineItem(
        String entryId) {
        // Unlike getTimeline, no unknown-activity filter applies here, so an entry of any type is
        // converted.
        return this.timelineService.getTimelineItem(entryId)
            .map(DataWrapper::getData)
            .map(this::toTimelineItem);
    }

    private static MaybeSource<TimelineItem<VibeLeg>> vibeLegOrEmpty(
        TimelineItem<? extends TimelineActivity> item) {
        // Returning empty rather than failing lets getLeg supply its own message through
        // RxUtils.toSingleOrError.
        if (item.getActivity() instanceof VibeLeg) {
            // I know that this cast is safe because I just checked it
            @SuppressWarnings("unchecked") var legItem = (TimelineItem<VibeLeg>) item;
            return Maybe.just(legItem);
        } else {
            return Maybe.empty();
        }
    }
}
