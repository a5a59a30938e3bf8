/*
 * Fetches next-stop data from two generated backend endpoints and turns each response into a
 * domain NextStopsModel: one endpoint gives a preview, the other a full view. Both methods build
 * the same identifier payload. It is a transit id when one is given; otherwise it is the stop
 * area, line and direction ids, with null ids sent as empty strings. A Response goes to the
 * matching converter only when isResponseBodyValid returns a non-null body. A Failure, or a null
 * from that check, yields null, so callers get no error detail.
 */
package fr.galrotec.library.nextstops.data.repositories

import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.domain.nextstops.repositories.NextStopsRepository
import fr.galrotec.library.api.bff.generated.apis.NextStopsPreviewNextStopsApi
import fr.galrotec.library.api.bff.generated.apis.NextStopsViewNextStopsApi
import fr.galrotec.library.api.bff.generated.models.RemoteNextStopsRequestStructureIdsV1
import fr.galrotec.library.api.bff.generated.models.RemoteNextStopsRequestTransitIdV1
import fr.galrotec.library.api.bff.generated.models.RemotePreviewNextStopsRequestV3
import fr.galrotec.library.api.bff.generated.models.RemoteViewNextStopsRequestV2
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.isResponseBodyValid
import fr.galrotec.library.nextstops.data.converter.RemotePreviewResponseToModelConverter
import fr.galrotec.library.nextstops.data.converter.RemoteViewResponseToModelConverter

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.datetime.Instant

/**
 * The class holds no state beyond its injected APIs and converters. Each call makes exactly one
 * request and caches nothing.
 */
@Singleton
internal class NextStopsRepositoryImpl @Inject constructor(
    private val nextStopsApi: NextStopsViewNextStopsApi,
    private val previewNextStopsApi: NextStopsPreviewNextStopsApi,
    private val remoteViewResponseToModelConverter: RemoteViewResponseToModelConverter,
    private val remotePreviewResponseToModelConverter: RemotePreviewResponseToModelConverter,
) : NextStopsRepository {

    // A non-empty transit id takes precedence over the stop area / line / direction triple.
    override suspend fun getNextStopsPreview(
        stopAreaId: String?,
        lineId: String?,
        directionId: String?,
        transitId: String?,
        startDate: Instant?,
    ): NextStopsModel? =
        when (val result = previewNextStopsApi.previewNextStopsV6(
            remotePreviewNextStopsRequestV3 = RemotePreviewNextStopsRequestV3(
                if (transitId.isNullOrEmpty()) RemoteNextStopsRequestStructureIdsV1(stopAreaId.orEmpty(), lineId.orEmpty(), directionId.orEmpty(), RemoteNextStopsRequestStructureIdsV1.RemoteIdType.STRUCTURE)
                else RemoteNextStopsRequestTransitIdV1(transitId, RemoteNextStopsRequestTransitIdV1.RemoteIdType.TRANSIT),
                startDate,
            ),
        )) {
            is ApiResult.Response -> result.isResponseBodyValid()?.let { remotePreviewResponseToModelConverter.convertOrNull(it) }
            is ApiResult.Failure -> null
        }

    /**
     * This builds the same ids as the preview and also sends the mode. An empty transitId counts
     * as absent: with stopAreaId "A", lineId null and directionId "D", the request carries the ids
     * "A", "" and "D". A valid body goes through convert rather than convertOrNull.
     */
    override suspend fun getNextStopsView(
        stopAreaId: String?,
        lineId: String?,
        directionId: String?,
        transitId: String?,
        startDate: Instant?,
        mode: RemoteViewNextStopsRequestV2.RemoteMode,
    ): NextStopsModel? =
        when (val result = nextStopsApi.viewNextStopsV6(
            remoteViewNextStopsRequestV2 = RemoteViewNextStopsRequestV2(
                if (transitId.isNullOrEmpty()) RemoteNextStopsRequestStructureIdsV1(stopAreaId.orEmpty(), lineId.orEmpty(), directionId.orEmpty(), RemoteNextStopsRequestStructureIdsV1.RemoteIdType.STRUCTURE)
                else RemoteNextStopsRequestTransitIdV1(transitId, RemoteNextStopsRequestTransitIdV1.RemoteIdType.TRANSIT),
                mode,
                startDate,
            ),
        )) {
            is ApiResult.Response -> result.isResponseBodyValid()?.let { remoteViewResponseToModelConverter.convert(it) }
            is ApiResult.Failure -> null
        }
}
