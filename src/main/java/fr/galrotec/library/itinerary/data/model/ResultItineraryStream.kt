/*
 * Outcomes the itinerary stream delivers: decoded payloads as Success, or one of four data-less
 * signals for failure, no result, error and completion.
 */
package fr.galrotec.library.itinerary.data.model

import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamV3

sealed interface ResultItineraryStream {
    data class Success(val data: RemoteItinerariesStreamV3) : ResultItineraryStream
    data object Failure : ResultItineraryStream
    data object NoResult : ResultItineraryStream
    data object Error : ResultItineraryStream
    data object Complete : ResultItineraryStream
}
