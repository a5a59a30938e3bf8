package com.garlano.present.feature.navigation

import com.elrotor.domain.alert.model.AlertDomain

/**
 * Callable that forwards the given alert to the view model's onSkipAlertClick and adds no other
 * behavior.
 */
private class SkipAlertClickRef(
    private val viewModel: NavigationViewModel
) : (AlertDomain) -> Unit {
    override fun invoke(alert: AlertDomain) {
        viewModel.onSkipAlertClick(alert)
    }
}
