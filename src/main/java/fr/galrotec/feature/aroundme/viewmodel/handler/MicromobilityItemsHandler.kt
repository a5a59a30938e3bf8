/*
 * Loads micromobility items for the visible map bounds and refreshes on a remotely configured
 * interval. Loading requires the micromobility filter to be on and a non-negative zoom. It then
 * happens when the camera moved, the interval has elapsed or the zoom crossed level 16 or 17.
 * lastZoom is updated on every check, even when nothing is loaded.
 */
package fr.galrotec.feature.aroundme.viewmodel.handler

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.poi.repositories.PoiRemoteConfigRepository
import fr.galrotec.domain.poi.repositories.PoiTask
import fr.galrotec.feature.aroundme.repository.TaskFactory
import fr.galrotec.feature.aroundme.viewmodel.AroundMeMarkerViewModel
import fr.galrotec.feature.aroundme.viewmodel.ItemsHandlerContext
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.map.sdk.api.MapController

class MicromobilityItemsHandler(
	aroundMeMarkerViewModel: AroundMeMarkerViewModel,
	taskFactory: TaskFactory,
	private val remoteConfigRepository: PoiRemoteConfigRepository,
	private val timeRepository: TimeRepository
) : AbstractItemsHandler(aroundMeMarkerViewModel, taskFactory, timeRepository) {
    /**
     * Starts at 0, so the first check at zoom 16 or more counts as a threshold crossing.
     */
    private var lastZoom = 0f

    override fun getIntervalInSeconds(): Int {
        return remoteConfigRepository.tierKickScooterMinRefreshTime
    }

    override fun getTask(map: MapController): PoiTask {
        val bounds = map.getCameraLatLngBounds()
        val zoomLevel = map.cameraZoomLevel

        return taskFactory.micromobilityTask(
            bounds = bounds,
            zoomLevel = zoomLevel,
            transportModeFilter = aroundMeMarkerViewModel?.filter as? TransportModeFilter,
        )
    }

	/**
	 * Indique si l'intervalle de rafraîchissement (en secondes) s'est écoulé depuis le dernier chargement
	 * @return true si aucun chargement n'a eu lieu ou si le temps écoulé dépasse strictement l'intervalle de rafraîchissement
	 */
	@VisibleForTesting
	fun hasWaitedEnough(): Boolean {
		// With an interval of 30 and a last load at 12000 ms, a now of 42000 gives exactly 30000
		// ms and fails, while 42001 passes. If the interval was zero or less from the start,
		// lastTimestamp is never set and this returns true.
		return lastTimestamp == null || timeRepository.now().timeInMillis - lastTimestamp!!.timeInMillis > 1000 * getIntervalInSeconds()
	}

    override fun shouldLoadItems(map: MapController, context: ItemsHandlerContext): Boolean {
        val currentZoom = map.cameraZoom
        // Computed before lastZoom is overwritten; after the overwrite it would compare the zoom
        // with itself.
        val isThresholdCrossed = isZoomThresholdCrossed(currentZoom)
        this.lastZoom = currentZoom


        return aroundMeMarkerViewModel?.isMicromobilityFiltered == true && currentZoom >= 0f &&
		        (hasPositionChanged(map) || hasWaitedEnough() || isThresholdCrossed)
    }

	private fun hasPositionChanged(map: MapController): Boolean {
		return lastPosition != map.cameraPosition
	}

	/**
	 * Zooming from 15.5 to 16.2, from 16.5 to 17.1 or from 17.5 to 16.5 counts; zooming from 17.5
	 * to 15 or from 16.2 to 16.8 does not.
	 */
	private fun isZoomThresholdCrossed(currentZoomLevel: Float): Boolean {
		// Seuils de zoom spécifiques à Micromobilité
		return (lastZoom < 17f && currentZoomLevel >= 17f) || // Zoom avant au-delà de 17
				(lastZoom < 16f && currentZoomLevel >= 16f) ||  // Zoom avant au-delà de 16
				(lastZoom >= 17f && currentZoomLevel < 17f && currentZoomLevel >= 16f) // Dézoom partiel entre 16 et 17
	}

}
