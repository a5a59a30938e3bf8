/*
 * Loads Vélib' station POIs for the visible map region on the IO context, but only once the zoom
 * level reaches a threshold, which startZoomLevel lowers when a filter is set. Below that
 * threshold an empty successful list is returned without calling the repository.
 */
package fr.galrotec.library.poi.data.usecase

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.repositories.VelibStationPoisRepository
import fr.galrotec.domain.poi.usecases.GetFilteredVelibStationPoisUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * These thresholds are in the same scale as zoomLevelInGoogleScale; a zoom below the chosen
 * threshold means no fetch.
 */
private const val DEFAULT_ZOOM_LEVEL = 15.0F
private const val FILTERED_ZOOM_LEVEL = 13.0F

class GetFilteredVelibStationPoisUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val velibStationPoisRepository: VelibStationPoisRepository
) : GetFilteredVelibStationPoisUseCase {

    override suspend operator fun invoke(param: GetFilteredVelibStationPoisUseCase.Params): Result<List<MapPoi.BikeStation>> = withContext(coroutineContextProvider.io) {
        // Example: with no filter at zoom 14, 14 < 15, so an empty success is returned; with a
        // filter the threshold is 13, so zoom 14 fetches. A zoom exactly at the threshold also
        // fetches.
        if (param.zoomLevelInGoogleScale < startZoomLevel(isVelibStationsFilterEnabled = param.filter != null)) {
            Timber.d("[POI-DATA] Current zoom level %s does not trigger Vélib' station POIs fetch", param.zoomLevelInGoogleScale)
            Result.success(emptyList())
        } else {
            velibStationPoisRepository.getVelibStationPois(
                southWestLatitude = param.visibleRegionBounds.southWest.latitude,
                southWestLongitude = param.visibleRegionBounds.southWest.longitude,
                northEastLatitude = param.visibleRegionBounds.northEast.latitude,
                northEastLongitude = param.visibleRegionBounds.northEast.longitude,
                zoomLevel = param.zoomLevelInGoogleScale.toDouble(),
                filterEnabled = param.filter != null
            )
        }
    }

    @VisibleForTesting
    fun startZoomLevel(isVelibStationsFilterEnabled: Boolean): Float {
        return if (isVelibStationsFilterEnabled) FILTERED_ZOOM_LEVEL else DEFAULT_ZOOM_LEVEL
    }
}
