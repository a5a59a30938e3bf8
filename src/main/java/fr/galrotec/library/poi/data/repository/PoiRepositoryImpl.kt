/*
 * Serves rail and bus lines in a map area straight from the referential DAO, and runs POI lookup
 * tasks on an injected executor. Each loadPoiItems call first cancels the previous call's tasks,
 * then keeps every new FutureTask in a shared list so that cancelAroundMeTasks can stop it.
 */
package fr.galrotec.library.poi.data.repository

import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import fr.galrotec.domain.poi.models.PoiItems
import fr.galrotec.domain.poi.repositories.PoiTask
import fr.galrotec.library.core.domain.IsGroupOfLines
import fr.galrotec.library.core.utils.Futures
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.database.referential.entity.LineWithSvg
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PoiRepositoryImpl @Inject constructor(
    private val executor: Executor,
    private val referentialDao: ReferentialDao
) : PoiRepository {
    /**
     * This is a plain list shared across calls of the singleton, and only the UiThread-annotated
     * methods change it.
     */
    private val pendingTasks: MutableList<FutureTask<PoiItems>> = mutableListOf()

    private fun FutureTask<PoiItems>.deliverItems(onItemsLoaded: (PoiItems) -> Unit) {
        // A null from Futures.get skips the callback, so onItemsLoaded runs only for tasks that
        // give items.
        Futures.get(this)?.let(onItemsLoaded)
    }

    @WorkerThread
    override fun loadNearbyBusLines(nearbyBounds: LatLngBounds): List<LineWithSvg> = referentialDao.allBusLinesInArea(
        IsGroupOfLines.IDS_ALL_BUS_TYPE,
        nearbyBounds.latitudeSouth,
        nearbyBounds.longitudeWest,
        nearbyBounds.latitudeNorth,
        nearbyBounds.longitudeEast
    )

    @WorkerThread
    override fun loadNearbyRailLines(nearbyBounds: LatLngBounds): List<LineWithSvg> = referentialDao.allRailLinesInArea(
        intArrayOf(1, 2, 3, 4),
        nearbyBounds.latitudeSouth,
        nearbyBounds.longitudeWest,
        nearbyBounds.latitudeNorth,
        nearbyBounds.longitudeEast
    )

    /**
     * Cancels each pending future, then empties the list so a later call does not cancel them
     * again.
     */
    @UiThread
    override fun cancelAroundMeTasks() = pendingTasks.apply { forEach(Futures::cancelTask) }.clear()

    @UiThread
    override fun loadPoiItems(tasks: Collection<PoiTask>, onItemsLoaded: (PoiItems) -> Unit) {
        Timber.d("[AroundMe] Chargement des éléments autour de moi avec les tâches suivantes : %s", tasks)
        cancelAroundMeTasks()

        tasks
            .map { task -> FutureTask<PoiItems> { task.items } }
            .forEach {
                pendingTasks.add(it)
                executor.execute(it)
                // A second job on the same executor waits on the task just submitted, so the
                // callback runs on whatever thread the executor uses, not the UI thread.
                executor.execute(
                    { it.deliverItems(onItemsLoaded) }
                )
            }
    }
}
