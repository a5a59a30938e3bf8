/*
 * Wraps onDebugAlertClick as a one-argument function that forwards each AlertDomain it receives to
 * the given view model.
 */
package com.garlano.present.feature.navigation

import com.elrotor.domain.alert.model.AlertDomain

private class NavigationViewModelState9(
    private val receiver: NavigationViewModel,
) : Function1<AlertDomain, Unit> {

    override fun invoke(alert: AlertDomain) = receiver.onDebugAlertClick(alert)
}
