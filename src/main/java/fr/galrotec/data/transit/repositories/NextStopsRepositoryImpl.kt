/*
 * Fetches next-stop data from two generated backend APIs and turns the responses into domain
 * models. Each method builds a request from its input, calls an API, converts the call to a
 * Result, then maps the response inside mapCatching. A failed call and an exception thrown while
 * mapping both end as a failed Result. The class keeps no state beyond the two injected APIs.
 */
package fr.galrotec.data.transit.repositories

import fr.galrotec.data.transit.mappers.toDomain
import fr.galrotec.data.transit.mappers.toRequest
import fr.galrotec.data.transit.mappers.toRequestMode
import fr.galrotec.domain.transit.models.RequestMode
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.models.TransitNextStopsView
import fr.galrotec.domain.transit.repositories.NextStopsRepository
import fr.galrotec.library.api.bff.generated.apis.NextStopsPreviewNextStopsBatchApi
import fr.galrotec.library.api.bff.generated.apis.NextStopsViewNextStopsApi
import fr.galrotec.library.api.bff.generated.models.RemoteNextStopsRequestTransitIdV1
import fr.galrotec.library.api.bff.generated.models.RemoteViewNextStopsRequestV2
import fr.galrotec.library.core.api.call.toResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Instant

@Singleton
class NextStopsRepositoryImpl @Inject constructor(
    private val nextStopsApi: NextStopsViewNextStopsApi,
    private val previewNextStopsBatchApi: NextStopsPreviewNextStopsBatchApi,
) : NextStopsRepository {

    /**
     * Sends all inputs in one batch request; the count and order of the returned previews come
     * from the response mapper.
     */
    override suspend fun getNextStopsPreviews(inputs: List<TransitNextStopsInput>): Result<List<TransitNextStopsPreview>> {
        return previewNextStopsBatchApi.previewNextStopsBatchV1(inputs.toRequest()).toResult()
            .mapCatching { response ->
                response.toDomain()
            }
    }

    override suspend fun getNextStopsView(
        transitId: String,
        time: Instant?,
        mode: RequestMode
    ): Result<TransitNextStopsView> {
        // Tags transitId with type TRANSIT so the request treats it as a transit id.
        val callId = RemoteNextStopsRequestTransitIdV1(
            transitId,
            RemoteNextStopsRequestTransitIdV1.RemoteIdType.TRANSIT
        )
        // A null time is passed into the request unchanged.
        val suggestParams = RemoteViewNextStopsRequestV2(
            callId,
            mode.toRequestMode(),
            time
        )
        return nextStopsApi.viewNextStopsV8(request = suggestParams).toResult()
            .mapCatching { response ->
                response.toDomain()
            }
    }

}
