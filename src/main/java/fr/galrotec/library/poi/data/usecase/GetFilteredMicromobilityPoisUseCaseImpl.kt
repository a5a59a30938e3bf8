/*
 * Produces a stream of micromobility POIs for the visible region that keeps refreshing while it is
 * collected. The zoom check runs as soon as invoke is called and returns a one-shot empty flow
 * below the threshold. Otherwise a cold flow fetches on the IO context, emits, and then loops
 * forever, waiting between fetches for an interval read from remote config. The same params are
 * reused for every fetch, so a new viewport needs a new invoke call, and the collector must cancel
 * the old flow.
 */
package fr.galrotec.library.poi.data.usecase

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.repositories.MicromobilityPoisRepository
import fr.galrotec.domain.poi.repositories.PoiRemoteConfigRepository
import fr.galrotec.domain.poi.usecases.GetFilteredMicromobilityPoisUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GetFilteredMicromobilityPoisUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val micromobilityRepository: MicromobilityPoisRepository,
    private val remoteConfigRepository: PoiRemoteConfigRepository
) : GetFilteredMicromobilityPoisUseCase {

    /**
     * Same thresholds as the docking station use case: 13 with a filter, 15 without.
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
        params: GetFilteredMicromobilityPoisUseCase.Params
    ): Flow<List<MapPoi.Micromobility>> {

        // This check runs before the flow is built, so the gate is decided once per invoke call
        // and is not re-checked on each collection.
        if (params.zoomLevelInGoogleScale < startZoomLevel(params.poiFilter != null)) {
            Timber.d("[POI-DATA] Current zoom level %s does not trigger Tier kick-scooter POIs fetch", params.zoomLevelInGoogleScale)
            return flowOf(listOf())
        }

        // Emits once immediately, then refreshes at the remote-configured interval
        return flow {

            emit(
                withContext(contextProvider.io) {
                    micromobilityRepository.getMicromobilityPois(
                        params.visibleRegionBounds,
                        params.zoomLevelInGoogleScale,
                        params.poiFilter
                    )
                }
            )

            // This loop never ends on its own; it stops only when the collecting coroutine is
            // cancelled at a suspension point such as delay.
            while (true) {
                // The interval is in seconds and is re-read on each pass, so a value of 30 gives
                // 30000 ms, and a changed remote value applies from the next wait.
                delay(
                    TimeUnit.SECONDS.toMillis(
                        remoteConfigRepository.getTierKickScooterMinRefreshTime().toLong()
                    )
                )

                emit(
                    withContext(contextProvider.io) {
                        micromobilityRepository.getMicromobilityPois(
                            params.visibleRegionBounds,
                            params.zoomLevelInGoogleScale,
                            params.poiFilter
                        )
                    }
                )
            }
        }
    }
}
