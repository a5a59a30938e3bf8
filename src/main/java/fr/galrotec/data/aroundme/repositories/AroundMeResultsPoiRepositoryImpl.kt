/*
 * Queries static points of interest inside a north-east and south-west bounding box. Each outcome
 * is returned to the caller and also published on a shared state flow. A query resets the flow to
 * Loading and stores its request. It then maps the response to domain POIs and publishes Success,
 * a NoResult failure, Offline or ServiceUnavailable. As a singleton, all collectors see the latest
 * query, and refreshResultsPoi resends the stored request.
 */
package fr.galrotec.data.aroundme.repositories

import fr.galrotec.data.aroundme.converters.toDomain
import fr.galrotec.domain.aroundme.model.AroundMePoiStaticError
import fr.galrotec.domain.aroundme.model.AroundMePoiStaticResult
import fr.galrotec.domain.aroundme.model.PoiStatic
import fr.galrotec.domain.aroundme.model.StaticPoisRequest
import fr.galrotec.domain.aroundme.repository.AroundMeResultsPoiRepository
import fr.galrotec.library.api.bff.common.toRemoteGeographicCoordinates
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryStaticPoisApi
import fr.galrotec.library.api.bff.generated.models.RemoteQueryStaticPoisRequestV1
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.api.model.NetworkException
import fr.galrotec.library.core.api.call.BetaApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

@Singleton
class AroundMeResultsPoiRepositoryImpl @Inject constructor(
    private val staticPoisApi: PointsOfInterestQueryStaticPoisApi
) : AroundMeResultsPoiRepository {

    /**
     * Holds the last request so refreshResultsPoi can resend it. It stays uninitialized until the
     * first query.
     */
    lateinit var staticPoiRequest: StaticPoisRequest

    private val mutableResults = MutableStateFlow<AroundMePoiStaticResult>(AroundMePoiStaticResult.Loading)
    override fun getAroundMeResults(): StateFlow<AroundMePoiStaticResult> = mutableResults.asStateFlow()

    @OptIn(BetaApi::class)
    override suspend fun getAroundMeResultsPoi(
        request: StaticPoisRequest
    ): Result<List<PoiStatic>> {
        // Observers lose the previous result here, even when a refresh repeats the same request.
        mutableResults.value = AroundMePoiStaticResult.Loading
        staticPoiRequest = request
        return staticPoisApi.queryStaticPoisV1(
            RemoteQueryStaticPoisRequestV1(
                northEastCoordinates = request.northEastCoordinates.toRemoteGeographicCoordinates(),
                identifier = request.identifier,
                southWestCoordinates = request.southWestCoordinates.toRemoteGeographicCoordinates()
            )
        ).toResult().mapCatching { remoteStaticPoi ->
            remoteStaticPoi.pois.map { it.toDomain() }.apply {
                // An empty list still returns a successful Result, but observers see a NoResult
                // failure.
                if (isEmpty()) {
                    mutableResults.value = AroundMePoiStaticResult.Failure(
                        error = AroundMePoiStaticError.NoResult.INSTANCE
                    )
                } else {
                    mutableResults.value = AroundMePoiStaticResult.Success(
                        pois = this
                    )
                }
            }
        }.onFailure { exception ->
            mutableResults.value = AroundMePoiStaticResult.Failure(
                error = when (exception) {
                    is NetworkException -> AroundMePoiStaticError.Offline.INSTANCE
                    else -> AroundMePoiStaticError.ServiceUnavailable.INSTANCE
                }
            )
            Timber.e(exception)
        }
    }

    override suspend fun refreshResultsPoi() {
        // Does nothing before the first query. Otherwise the re-query's Result is dropped, and
        // only the flow update is visible.
        if (!::staticPoiRequest.isInitialized) return

        getAroundMeResultsPoi(
            request = staticPoiRequest
        )
    }
}
