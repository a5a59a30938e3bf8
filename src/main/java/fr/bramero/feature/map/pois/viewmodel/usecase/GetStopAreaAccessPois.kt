/*
 * Loads the access points of one stop area and pairs each with a marker view builder sized for the
 * given zoom level. The repository fetch runs on the IO context, then building the markers runs on
 * the default context, so callers only suspend and get back the finished map.
 */
package fr.bramero.feature.map.pois.viewmodel.usecase

import fr.bramero.feature.map.pois.model.MapPoi
import fr.bramero.feature.map.pois.repository.StopAreaAccessPoisRepository
import fr.bramero.feature.map.pois.ui.builder.IsMarkerViewBuilder
import fr.bramero.feature.map.pois.viewmodel.provider.StopAreaAccessMarkerViewBuilderProvider
import fr.bramero.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetStopAreaAccessPois @Inject internal constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: StopAreaAccessPoisRepository,
    internal val markerViewBuilderProvider: StopAreaAccessMarkerViewBuilderProvider
) {

    internal suspend fun getUseCaseResult(
        stopAreaId: String,
        zoomLevelInGoogleScale: Float
    ): Map<MapPoi.StopAreaAccess, IsMarkerViewBuilder> =
        withContext(contextProvider.io) { repository.getStopAreaAccessPois(stopAreaId) }
            .let { stopAreaAccessPois ->
                withContext(contextProvider.default) {
                    // The map is keyed by each access, so equal accesses returned twice collapse
                    // into one entry, with the later builder kept; an empty list gives an empty
                    // map.
                    stopAreaAccessPois.associateWith { stopAreaAccess ->
                        markerViewBuilderProvider.getMarkerViewBuilder(
                            stopAreaAccess,
                            zoomLevelInGoogleScale
                        )
                    }
                }
            }
}
