/*
 * Loads referential stop items on every build, since shouldLoadItems is always true, with no timed
 * refresh because the interval is zero.
 */
package fr.galrotec.feature.aroundme.viewmodel.handler

import fr.galrotec.domain.poi.repositories.PoiTask
import fr.galrotec.feature.aroundme.repository.TaskFactory
import fr.galrotec.feature.aroundme.viewmodel.AroundMeMarkerViewModel
import fr.galrotec.feature.aroundme.viewmodel.ItemsHandlerContext
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.map.sdk.api.MapController

class ReferentialItemsHandler(
    viewModel: AroundMeMarkerViewModel,
    taskFactory: TaskFactory,
    timeRepository: TimeRepository
) : AbstractItemsHandler(viewModel, taskFactory, timeRepository) {

    /**
     * Strong reference read directly for the filter flags, unlike the base class's weak lookup.
     */
    private val viewModel: AroundMeMarkerViewModel = viewModel
    private val intervalSeconds = 0

    override fun getIntervalInSeconds(): Int {
        return this.intervalSeconds
    }

    override fun getTask(map: MapController): PoiTask {
        val zoomLevel = map.cameraZoom
        val bounds = map.getCameraLatLngBounds()

        return taskFactory.referentialTask(
            visibleRegion = bounds,
            loadStopAreas = viewModel.isStopAreaFiltered && zoomLevel >= 0f,
            loadBusStops = viewModel.isBusFiltered && zoomLevel >= 13f,
            loadNoctilienStops = viewModel.isNoctilienFiltered && zoomLevel >= 13f
        )
    }

    override fun shouldLoadItems(map: MapController, context: ItemsHandlerContext): Boolean {
        return true
    }
}
