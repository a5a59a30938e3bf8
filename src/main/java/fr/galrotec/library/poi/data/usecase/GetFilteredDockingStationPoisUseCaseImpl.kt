/*
 * Fetches docking station POIs for the visible map region on the IO context, but only once the map
 * is zoomed in far enough. The zoom threshold comes from startZoomLevel and is lower when a POI
 * filter is set. Below the threshold an empty successful Result is returned and the repository is
 * not called.
 */
package fr.galrotec.library.poi.data.usecase

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.repositories.DockingStationPoisRepository
import fr.galrotec.domain.poi.usecases.GetFilteredDockingStationPoisUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

class GetFilteredDockingStationPoisUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: DockingStationPoisRepository
) : GetFilteredDockingStationPoisUseCase {

    /**
     * A filter lowers the threshold from 15 to 13, so filtered stations appear at a wider zoom.
     */
    @VisibleForTesting
    fun startZoomLevel(hasPoiFilter: Boolean): Float {
        return if (hasPoiFilter) {
            13f
        } else {
            15f
        }
    }

    override suspend fun invoke(
        params: GetFilteredDockingStationPoisUseCase.Params
    ): Result<List<MapPoi.DockingStation>> {
        return withContext(contextProvider.io) {

            // Example: zoom 14 with a filter passes (14 ≥ 13), but without a filter it is skipped
            // (14 < 15). An unfiltered zoom of exactly 15 passes because the test is a strict
            // less-than.
            if (
                params.zoomLevelInGoogleScale < startZoomLevel(params.filter != null)
            ) {
                Timber.d("[POI-DATA] Current zoom level %s does not trigger docking station POIs fetch", params.zoomLevelInGoogleScale)
                return@withContext Result.success(listOf())
            }

            // Bounds go as south-west latitude and longitude, then north-east latitude and
            // longitude, and the filter is reduced to a has-filter flag. The repository's Result
            // is returned unchanged.
            repository.getDockingStationPois(
                params.visibleRegionBounds.southWest.latitude,
                params.visibleRegionBounds.southWest.longitude,
                params.visibleRegionBounds.northEast.latitude,
                params.visibleRegionBounds.northEast.longitude,
                params.zoomLevelInGoogleScale.toDouble(),
                params.filter != null
            )
        }
    }
}
