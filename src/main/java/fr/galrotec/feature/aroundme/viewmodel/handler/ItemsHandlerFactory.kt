/*
 * Creates the four item handlers for one view model, each sharing the injected task factory and
 * clock; only the micromobility handler also gets the remote configuration that supplies its
 * refresh interval.
 */
package fr.galrotec.feature.aroundme.viewmodel.handler

import fr.galrotec.domain.poi.repositories.PoiRemoteConfigRepository
import fr.galrotec.feature.aroundme.repository.TaskFactory
import fr.galrotec.feature.aroundme.viewmodel.AroundMeMarkerViewModel
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject

class ItemsHandlerFactory @Inject constructor(
	private val taskFactory: TaskFactory,
	private val remoteConfigRepository: PoiRemoteConfigRepository,
	private val timeRepository: TimeRepository
) {

	/**
	 * Each call builds new handlers and does not cancel messages pending on an earlier set.
	 */
	fun init(viewModel: AroundMeMarkerViewModel): Set<AbstractItemsHandler> {
		return setOf(
			ReferentialItemsHandler(viewModel, taskFactory, timeRepository),
			UserItemsHandler(viewModel, taskFactory, timeRepository),
			SelectedStopAreaExitItemsHandler(viewModel, taskFactory, timeRepository),
			MicromobilityItemsHandler(
				viewModel,
				taskFactory,
				remoteConfigRepository,
				timeRepository
			)
		)
	}
}
