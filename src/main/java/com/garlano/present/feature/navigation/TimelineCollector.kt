package com.garlano.present.feature.navigation

import com.elrotor.domain.timeline.model.TimelineDomain
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class TimelineCollector(
    val viewModel: NavigationViewModel
) : FlowCollector<TimelineDomain> {

    /**
     * Called for each emitted value in order to update the current navigation state
     *
     * @param value The value to be emitted.
     *
     */
    override suspend fun emit(value: TimelineDomain) {
        // Only timeline is replaced. The update retries on contention, so concurrent state writes
        // are not lost.
        viewModel.model.update {
            it.copy(
                timeline = value,
            )
        }
    }

}
