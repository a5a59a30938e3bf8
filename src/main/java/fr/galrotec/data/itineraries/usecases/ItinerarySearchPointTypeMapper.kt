/*
 * Maps a RouteSearchPoint to a stop id and a stop type string for itinerary search. Both functions
 * give an empty string unless the point is Saved and has a stop-like history type.
 */
package fr.galrotec.data.itineraries.usecases

import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint

private const val stopAreaType = "STOP_AREA"
private const val stopPlaceType = "STOP_PLACE"
private const val stopPointType = "STOP_POINT"

/**
 * Only the STOP_AREA, STOP_PLACE and BUS_STOP history types yield the originId. Any other point,
 * or a null originId, becomes an empty string through orEmpty.
 */
fun RouteSearchPoint.getSearchPointId() =
    (this as? RouteSearchPoint.Saved)?.historyPointType?.let {
        if (it == HistoryPoint.Type.STOP_AREA || it == HistoryPoint.Type.STOP_PLACE || it == HistoryPoint.Type.BUS_STOP) {
            (this as RouteSearchPoint.Saved).originId
        } else {
            null
        }
    }.orEmpty()

fun RouteSearchPoint.getSearchPointType() =
    (this as? RouteSearchPoint.Saved)?.historyPointType?.let {
        when (it) {
            HistoryPoint.Type.STOP_AREA -> stopAreaType
            HistoryPoint.Type.STOP_PLACE -> stopPlaceType
            // BUS_STOP maps to the STOP_POINT string, and the id function accepts the same three
            // types, so id and type are both set or both empty.
            HistoryPoint.Type.BUS_STOP -> stopPointType
            else -> null
        }
    }.orEmpty()
