/*
 * Sends one tracking event request and reports only success or failure through Result.
 */
package fr.galrotec.domains.exempted.event.repositories

import fr.galrotec.domains.exempted.event.models.TrackEventRequest

interface ExemptedEventRepository {

    suspend fun sendTrackEvent(request: TrackEventRequest): Result<Unit>
}
