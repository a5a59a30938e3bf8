/*
 * Loads the exits of the stop area whose id the view model currently displays, and only while that
 * id is set. An interval of zero means it is never refreshed on a timer, only rebuilt by
 * buildTask.
 */
package fr.galrotec.feature.aroundme.viewmodel.handler

import fr.galrotec.feature.aroundme.repository.ReferentialStopAreaExitTask
import fr.galrotec.feature.aroundme.repository.TaskFactory
import fr.galrotec.feature.aroundme.viewmodel.AroundMeMarkerViewModel
import fr.galrotec.feature.aroundme.viewmodel.ItemsHandlerContext
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.map.sdk.api.MapController

class SelectedStopAreaExitItemsHandler(
    viewModel: AroundMeMarkerViewModel,
    taskFactory: TaskFactory,
    timeRepository: TimeRepository
) : AbstractItemsHandler(viewModel, taskFactory, timeRepository) {

    private val viewModel: AroundMeMarkerViewModel = viewModel
    private val intervalSeconds = 0

    override fun getTask(map: MapController): ReferentialStopAreaExitTask? {
        // The id is read again here, so if it became null after shouldLoadItems, the result is
        // null rather than a task.
        val stopAreaCode = viewModel.displayedExitStopAreaId
        if (stopAreaCode != null) {
            return taskFactory.referentialStopAreaExitTask(stopAreaCode)
        } else {
            return null
        }
    }

	override fun getIntervalInSeconds(): Int {
		return this.intervalSeconds
	}

	override fun shouldLoadItems(map: MapController, context: ItemsHandlerContext): Boolean {
        return viewModel.displayedExitStopAreaId != null
    }
}
