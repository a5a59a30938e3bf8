/*
 * Loads the access points of one stop area and turns each into an exit item for the map.
 * addTaskJobs registers a single job. When that job runs, it blocks on the repository call on the
 * IO context and copies each access into a StopAreaExitItem field by field.
 */
package fr.galrotec.feature.aroundme.repository

import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.repositories.PoiTask
import fr.galrotec.domain.poi.repositories.StopAreaAccessPoisRepository
import fr.galrotec.feature.aroundme.model.StopAreaExitItem
import fr.galrotec.library.core.CoroutineContextProvider

import java.util.concurrent.Executor

import kotlinx.coroutines.runBlocking

class ReferentialStopAreaExitTask(
    executor: Executor,
    private val stopAreaAccessPoisRepository: StopAreaAccessPoisRepository,
    private val stopAreaId: String,
    private val coroutineContextProvider: CoroutineContextProvider
) : PoiTask(executor) {
    private fun queryExits(): Collection<IsPoiItem> {
        return runBlocking(coroutineContextProvider.io) {
            // Blocks the thread because jobs return their collection directly. An empty access
            // list gives an empty result, and repository failures are not caught here.
            stopAreaAccessPoisRepository.getStopAreaAccessPois(stopAreaId).map(::toExitItem)
        }
    }

    private fun toExitItem(access: MapPoi.StopAreaAccess): StopAreaExitItem {
        return StopAreaExitItem(
            id = access.id,
            latitude = access.latitude,
            longitude = access.longitude,
            name = access.name,
            number = access.number
        )
    }

    override fun addTaskJobs(taskJobs: MutableCollection<() -> Collection<IsPoiItem>>) {
        taskJobs += { queryExits() }
    }
}
