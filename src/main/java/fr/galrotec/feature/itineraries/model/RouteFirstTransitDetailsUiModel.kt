/*
 * Identifies a route's first transit by id and station name, with nullable next stops data.
 */
package fr.galrotec.feature.itineraries.model

import fr.galrotec.feature.transit.model.NextStopsUiModel

data class RouteFirstTransitDetailsUiModel(
    val transitId: String,
    val stationName: String,
    val nextStops: NextStopsUiModel?,
)
