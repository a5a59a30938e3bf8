/*
 * Holds the line and station filters of an itinerary search, serializable and writable to a
 * Parcel. merge combines two option sets by id, and toLineStationExcludedIds reduces a set to the
 * ids flagged as excluded.
 */
package fr.galrotec.domain.itineraries.model.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RouteLineStationOptions(
	val lineFilters: List<LineFilter>,
	val stationFilters: List<StationFilter>,
	val maxLinesAndStationsFilters: Int,
): Parcelable {
	companion object {
		/**
		 * No filters and a zero limit, so isEmpty returns true for it.
		 */
		val EMPTY = RouteLineStationOptions(emptyList(), emptyList(), 0)
	}

	// Starts from the other's filters, carries over this instance's exclusion flags,
	// and keeps this instance's excluded filters that the other doesn't have.
	fun merge(other: RouteLineStationOptions): RouteLineStationOptions {
		// Keyed by lineId, so when other repeats an id only its last filter stays. Example: this
		// has A and C excluded, other has A and B included, giving A excluded, B included, C
		// excluded.
		val mergedLines = this.lineFilters
			.fold(other.lineFilters.associateBy { it.lineId }.toMutableMap()) { acc, filter ->
				if (acc.containsKey(filter.lineId)) {
					acc[filter.lineId] = acc.getValue(filter.lineId).copy(
						isExcluded = filter.isExcluded,
					)
				} else if (filter.isExcluded) {
					acc[filter.lineId] = filter
				}
				acc
			}
		val mergedStations = this.stationFilters
			.fold(other.stationFilters.associateBy { it.id }.toMutableMap()) { acc, filter ->
				if (acc.containsKey(filter.id)) {
					acc[filter.id] = acc.getValue(filter.id).copy(
						isExcluded = filter.isExcluded,
					)
				} else if (filter.isExcluded) {
					acc[filter.id] = filter
				}
				acc
			}


		// The limit always comes from other.
		return RouteLineStationOptions(
			lineFilters = mergedLines.values.toList(),
			stationFilters = mergedStations.values.toList(),
			maxLinesAndStationsFilters = other.maxLinesAndStationsFilters,
		)
	}

	fun toLineStationExcludedIds(): LineStationExcludedIds {
		val excludedLineIds = lineFilters.filter { it.isExcluded }.map { it.lineId }
		val excludedStationIds = stationFilters.filter { it.isExcluded }.map { it.id }
		return LineStationExcludedIds(excludedLineIds, excludedStationIds)
	}

	/**
	 * The limit is not checked, so a nonzero limit with no filters still counts as empty.
	 */
	fun isEmpty() = lineFilters.isEmpty() && stationFilters.isEmpty()
}
