package com.cyletec.internal;

import com.cyletec.model.domain.timeline.TimelineActivityType;
import com.cyletec.model.domain.timeline.WaypointType;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.jcip.annotations.Immutable;

/**
 * Query for the Timeline, allows to select activities of certain types and ranges. It can also be used to set limits.
 */
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class TimelineQuery {

	/**
	 * The sets start empty and are filled only in the constructor. A null collection argument
	 * leaves its set empty.
	 */
	@JsonProperty("journeyConfidences")
	@JsonSerialize(using = EnumCollectionSerializer.class)
	private final Set<Likelihood> journeyConfidences = new HashSet<>();

	@JsonProperty("userActivityTypes")
	@JsonSerialize(using = EnumCollectionSerializer.class)
	private final Set<TimelineActivityType> userActivityTypes = new HashSet<>();

	@JsonProperty("waypointTypes")
	@JsonSerialize(using = EnumCollectionSerializer.class)
	private final Set<WaypointType> waypointTypes = new HashSet<>();

	@JsonProperty("sinceTimestamp")
	@JsonSerialize(using = InstantEpochMillisSerializer.class)
	private final Instant sinceTimestamp;

	@JsonProperty("beforeTimestamp")
	@JsonSerialize(using = InstantEpochMillisSerializer.class)
	private final Instant beforeTimestamp;

	@JsonProperty("detailLevel")
	private final DetailLevel detailLevel;

	@JsonProperty("limit")
	private final int limit;

	@JsonProperty("includeIncorrect")
	private final boolean includeIncorrect;

	/**
	 * Only for deserialization
	 */
	@SuppressWarnings("unused")
	private TimelineQuery() {
		// Class-level NON_DEFAULT compares field values against those this constructor produces
		// when serializing. Changing these defaults changes which fields appear in the JSON.
		this(null, null, DetailLevel.MEDIUM, 0, true, null, null, null);
	}

	/**
	 * @return the activity type that are queried
	 */
	public Set<TimelineActivityType> getUserActivityTypes() {
		return Collections.unmodifiableSet(this.userActivityTypes);
	}

	/**
	 * @return the detail level that is queried
	 */
	public DetailLevel getDetailLevel() {
		return this.detailLevel;
	}

	/**
	 * @return the upper limit timestamp that is queried
	 */
	public Instant getBeforeTimestamp() {
		return this.beforeTimestamp;
	}

	/**
	 * @return the journey confidences that are queried
	 */
	public Set<Likelihood> getJourneyConfidences() {
		return journeyConfidences;
	}

	/**
	 * @return the limit that is queried
	 */
	public int getLimit() {
		return this.limit;
	}

	/**
	 * @return the lower limit timestamp that is queried
	 */
	public Instant getSinceTimestamp() {
		return this.sinceTimestamp;
	}

	/**
	 * @return the waypoint types that are queried
	 */
	public Set<WaypointType> getWaypointTypes() {
		return Collections.unmodifiableSet(this.waypointTypes);
	}

	/**
	 * @return whether incorrect entries should be included
	 */
	public boolean isIncludeIncorrect() {
		return this.includeIncorrect;
	}

	/**
	 * Constructor for a Timeline-Query
	 *
	 * @param sinceTimestamp    the lower limit date
	 * @param beforeTimestamp   the upper limit date
	 * @param limit             the limit of the query
	 * @param includeIncorrect  whether incorrect entries should be included
	 * @param activityTypes     the activity types to query
	 * @param waypointTypes     the waypoint types to query
	 */
	public TimelineQuery(final Instant sinceTimestamp,
						 final Instant beforeTimestamp,
						 final int limit,
						 final boolean includeIncorrect,
						 final Collection<TimelineActivityType> activityTypes,
						 final Collection<WaypointType> waypointTypes) {
		// Passing null confidences means only CERTAIN journeys are queried, at MEDIUM detail.
		this(sinceTimestamp, beforeTimestamp, DetailLevel.MEDIUM, limit, includeIncorrect, null, activityTypes, waypointTypes);
	}

	/**
	 * Constructor for a Timeline-Query
	 *
	 * @param sinceTimestamp    the lower limit date
	 * @param beforeTimestamp   the upper limit date
	 * @param detailLevel       the detail level
	 * @param limit             the limit of the query
	 * @param includeIncorrect  whether incorrect entries should be included
	 * @param confidences       the confidences of the journeys to query. If {@code null}, certain journeys are queried.
	 * @param activityTypes     the activity types to query
	 * @param waypointTypes     the waypoint types to query
	 */
	public TimelineQuery(final Instant sinceTimestamp,
						 final Instant beforeTimestamp,
						 final DetailLevel detailLevel,
						 final int limit,
						 final boolean includeIncorrect,
						 final Collection<Likelihood> confidences,
						 final Collection<TimelineActivityType> activityTypes,
						 final Collection<WaypointType> waypointTypes) {
		this.sinceTimestamp = sinceTimestamp;
		this.beforeTimestamp = beforeTimestamp;
		this.detailLevel = detailLevel;
		this.limit = limit;
		this.includeIncorrect = includeIncorrect;
		// Null and empty are different: null gives {CERTAIN}, while an empty collection leaves the
		// set empty.
		if (confidences == null) {
			this.journeyConfidences.add(Likelihood.CERTAIN);
		} else {
			// Elements are copied into the query's own set, so duplicates collapse and later
			// changes to the caller's collection have no effect.
			this.journeyConfidences.addAll(confidences);
		}
		if (activityTypes != null) {
			this.userActivityTypes.addAll(activityTypes);
		}

		if (waypointTypes != null) {
			this.waypointTypes.addAll(waypointTypes);
		}
	}
}
