package com.garlano.present.feature.navigation

import com.elrotor.domain.alert.model.AlertDomain

/**
 * Invoking this object hands the alert directly to the view model's onSkipAlertClick handler.
 */
private class SkipAlertClickRef2(
    private val viewModel: NavigationViewModel
) : (AlertDomain) -> Unit {
    override fun invoke(alert: AlertDomain) {
        viewModel.onSkipAlertClick(alert)
    }
}
