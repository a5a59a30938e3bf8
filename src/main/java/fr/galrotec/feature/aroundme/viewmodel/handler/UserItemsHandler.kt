/*
 * Loads the user task, which does not depend on the map, once per build and without timed refresh,
 * since the interval is zero.
 */
package fr.galrotec.feature.aroundme.viewmodel.handler

import fr.galrotec.feature.aroundme.repository.TaskFactory
import fr.galrotec.feature.aroundme.repository.UserTask
import fr.galrotec.feature.aroundme.viewmodel.AroundMeMarkerViewModel
import fr.galrotec.feature.aroundme.viewmodel.ItemsHandlerContext
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.map.sdk.api.MapController

class UserItemsHandler(
    viewModel: AroundMeMarkerViewModel,
    taskFactory: TaskFactory,
    timeRepository: TimeRepository
) : AbstractItemsHandler(viewModel, taskFactory, timeRepository) {

    private val intervalSeconds = 0

    override fun getTask(map: MapController): UserTask {
        return taskFactory.userTask()
    }

    override fun getIntervalInSeconds(): Int {
        return this.intervalSeconds
    }

    override fun shouldLoadItems(map: MapController, context: ItemsHandlerContext): Boolean {
        // Every context except SCHEDULES loads; for SCHEDULES, buildTask returns null and
        // schedules nothing.
        return context != ItemsHandlerContext.SCHEDULES
    }
}
