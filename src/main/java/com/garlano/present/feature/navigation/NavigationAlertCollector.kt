package com.garlano.present.feature.navigation

import com.elrotor.domain.alert.model.AlertDomain
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class NavigationAlertCollector(
    val viewModel: NavigationViewModel
) : FlowCollector<AlertDomain?> {

    /**
     * Called for each emitted value in order to update the current navigation state
     *
     * @param value The value to be emitted.
     *
     */
    override suspend fun emit(value: AlertDomain?) {
        // alertCount is incremented inside the atomic update, so each concurrent emission adds
        // exactly one and even an equal alert changes the state.
        viewModel.model.update {
            it.copy(
                alert = value,
                alertCount = it.alertCount + 1,
            )
        }
    }

}
