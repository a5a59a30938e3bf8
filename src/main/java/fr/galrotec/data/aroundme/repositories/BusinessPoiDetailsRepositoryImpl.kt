/*
 * Loads a point of interest's static details and publishes each load's progress through one shared
 * StateFlow, in addition to returning the Result to the caller. The instance is a singleton, so
 * every collector sees the same flow and the last requested id.
 */
package fr.galrotec.data.aroundme.repositories

import fr.galrotec.data.aroundme.converters.toDomain
import fr.galrotec.domain.aroundme.model.AroundMeBusinessPoiResult
import fr.galrotec.domain.aroundme.model.BusinessPoiDetails
import fr.galrotec.domain.aroundme.repository.BusinessPoiDetailsRepository
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestGetPoiStaticDetailsApi
import fr.galrotec.library.core.api.call.toResult

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

@Singleton
class BusinessPoiDetailsRepositoryImpl @Inject constructor(
    private val businessPoiDetailsApi: PointsOfInterestGetPoiStaticDetailsApi,
) : BusinessPoiDetailsRepository {
    /**
     * Set on every load, including loads that fail. refreshBusinessPoiDetails checks it before
     * use.
     */
    lateinit var poiId: String
    /**
     * Starts as Loading, so collectors that subscribe before any load also see Loading.
     */
    private val poiDetailsFlow = MutableStateFlow<AroundMeBusinessPoiResult>(AroundMeBusinessPoiResult.Loading)

    override fun getAroundMeBusinessPoiDetails(): StateFlow<AroundMeBusinessPoiResult> =
        poiDetailsFlow.asStateFlow()

    override suspend fun loadBusinessPoiDetails(stationId: String): Result<BusinessPoiDetails> =
        run {
            // Resets the flow to Loading before the request, so observers never keep showing the
            // previous result while a new one loads.
            poiDetailsFlow.value = AroundMeBusinessPoiResult.Loading
            poiId = stationId
            businessPoiDetailsApi.getPoiStaticDetailsV1(stationId).toResult()
        }.mapCatching {
            it.toDomain()
        }.onFailure {
            poiDetailsFlow.value = AroundMeBusinessPoiResult.Failure
            Timber.e(it)
        }.onSuccess {
            poiDetailsFlow.value = AroundMeBusinessPoiResult.Success(it)
        }

    // Reloads the last requested point of interest, if any was requested yet.
    override suspend fun refreshBusinessPoiDetails() {
        if (this::poiId.isInitialized) {
            loadBusinessPoiDetails(poiId)
        }
    }
}
