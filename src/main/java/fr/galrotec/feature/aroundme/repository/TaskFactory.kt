/*
 * Creates the around-me PoiTask subclasses by combining the injected shared dependencies, held
 * once in a singleton, with the per-request arguments that each call supplies. Every method builds
 * a new task instance and caches nothing between calls. A moved map region, a changed zoom level
 * or a changed filter therefore needs a fresh call to get a matching task.
 */
package fr.galrotec.feature.aroundme.repository

import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityProvidersRepository
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.poi.TransitPoisLegacy
import fr.galrotec.domain.poi.repositories.StopAreaAccessPoisRepository
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryMicromobilityPoisApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.design.manager.DistinctGolDrawableProvider
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

import java.util.concurrent.Executor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TaskFactory @Inject constructor(
    private val executor: Executor,
    private val referentialDao: ReferentialDao,
    private val bookmarkRepository: BookmarkRepository,
    @DistinctGolDrawableProvider private val distinctGroupOfLinesIconProvider: GroupOfLinesDrawableProvider,
    private val micromobilityPoisApi: PointsOfInterestQueryMicromobilityPoisApi,
    @TransitPoisLegacy private val stopAreaAccessPoisRepository: StopAreaAccessPoisRepository,
    private val transportIconManager: TransportIconManager,
    private val micromobilityProvidersRepository: MicromobilityProvidersRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) {
    /**
     * The region and the three flags are fixed for the task's lifetime; the flags decide which
     * loaders ReferentialTask registers.
     */
    fun referentialTask(
        visibleRegion: LatLngBounds,
        loadStopAreas: Boolean,
        loadBusStops: Boolean,
        loadNoctilienStops: Boolean
    ): ReferentialTask {
        return ReferentialTask(
            executor,
            referentialDao,
            bookmarkRepository,
            distinctGroupOfLinesIconProvider,
            visibleRegion,
            loadStopAreas,
            loadBusStops,
            loadNoctilienStops,
            transportIconManager
        )
    }

    /**
     * Takes no per-call arguments, yet each call still returns a new instance that shares the same
     * bookmark repository.
     */
    fun userTask(): UserTask {
        return UserTask(executor, bookmarkRepository)
    }

    /**
     * Builds a task for one stop area's exits, using the legacy-qualified access pois repository
     * and the coroutine context provider.
     */
    fun referentialStopAreaExitTask(stopAreaId: String): ReferentialStopAreaExitTask {
        return ReferentialStopAreaExitTask(
            executor,
            stopAreaAccessPoisRepository,
            stopAreaId,
            coroutineContextProvider
        )
    }

    /**
     * The filter may be null and is passed through unchanged, together with the bounds and zoom
     * level.
     */
    fun micromobilityTask(
        bounds: LatLngBounds,
        zoomLevel: ZoomLevel,
        transportModeFilter: TransportModeFilter?
    ): MicromobilityTask {
        return MicromobilityTask(
            executor,
            micromobilityPoisApi,
            bounds,
            zoomLevel,
            transportModeFilter,
            micromobilityProvidersRepository,
            coroutineContextProvider
        )
    }
}
