package fr.galrotec.library.poi.data.repository

import fr.galrotec.domain.poi.models.PoiItems
import fr.galrotec.domain.poi.repositories.PoiTask
import fr.galrotec.library.database.referential.entity.LineWithSvg
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

/**
 * Contract to access data relative to POIs (bus lines located in the displayed map area, train lines located in the displayed map area) stored on the
 * device.
 */
interface PoiRepository {
    /**
     * Loads rail lines of interest located in the given area from the referential database.
     * This method should not be called on the UI thread. This method does not check if the area is too big to show
     * anything useful (i.e. above a certain threshold) or if it is zoomed on the same area.
     */
    fun loadNearbyRailLines(nearbyBounds: LatLngBounds): List<LineWithSvg>

    /**
     * Loads bus lines of interest located in the given area from the referential database.
     * This method should not be called on the UI thread. This method does not check if the area is too big to show
     * anything useful (i.e. above a certain threshold) or if it is zoomed on the same area.
     */
    fun loadNearbyBusLines(nearbyBounds: LatLngBounds): List<LineWithSvg>

    /**
     * Loads points that are interesting and which are in the displayed map area.
     *
     * @param tasks tasks that requires the current displayed map area to find POIs in it (bike docking stations and rental points...)
     */
    fun loadPoiItems(tasks: Collection<PoiTask>, onItemsLoaded: (PoiItems) -> Unit)

    /**
     * Cancels the long running and potentially not useful tasks that lookup for POIs like bike docking stations and rental points.
     * This should be called when the screen of interest is not foreground anymore.
     */
    fun cancelAroundMeTasks()
}
