/*
 * Sends a tracking event by mapping the domain request to the remote model, calling the exempted
 * tracking API and reducing the response to a Result with no value.
 */
package fr.galrotec.data.exempted.event.repositories

import fr.galrotec.data.exempted.event.mappers.toTrackEventMetadata
import fr.galrotec.domains.exempted.event.models.TrackEventRequest
import fr.galrotec.domains.exempted.event.repositories.ExemptedEventRepository
import fr.galrotec.library.api.bff.generated.apis.ExemptedTrackingTrackEventApi
import fr.galrotec.library.core.api.call.toEmptyResult
import javax.inject.Inject
import timber.log.Timber

class ExemptedEventRepositoryImpl @Inject constructor(
    private val exemptedTrackingApi: ExemptedTrackingTrackEventApi,
) : ExemptedEventRepository {
    override suspend fun sendTrackEvent(request: TrackEventRequest): Result<Unit> {
        return exemptedTrackingApi.trackEventV1(request.toTrackEventMetadata()).toEmptyResult()
            .onFailure {
                // A failure is logged, and onFailure returns the same Result, so the caller still
                // receives the failure.
                Timber.e(it)
            }
    }
}
