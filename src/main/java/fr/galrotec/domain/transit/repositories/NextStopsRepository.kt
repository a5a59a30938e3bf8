/*
 * Declares a suspending source for next stops, with one batch lookup for previews and one for a
 * single detailed view. Both return a Result, so failures come back as values rather than thrown
 * exceptions.
 */
package fr.galrotec.domain.transit.repositories

import fr.galrotec.domain.transit.models.RequestMode
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.models.TransitNextStopsView

import kotlin.time.Instant

interface NextStopsRepository {
    suspend fun getNextStopsPreviews(
        inputs: List<TransitNextStopsInput>
    ): Result<List<TransitNextStopsPreview>>

    /**
     * Callers that omit arguments get no start date and NEXT mode.
     */
    suspend fun getNextStopsView(
        transitId: String,
        startDate: Instant? = null,
        mode: RequestMode = RequestMode.NEXT
    ): Result<TransitNextStopsView>
}
