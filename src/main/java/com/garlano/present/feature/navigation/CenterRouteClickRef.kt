/*
 * Wraps the view model as a function object; each call passes the nullable route straight to
 * onCenterRouteClick.
 */
package com.garlano.present.feature.navigation

import com.elrotor.domain.navigation.model.NavigationRoute

private class CenterRouteClickRef(
    private val viewModel: NavigationViewModel
) : (NavigationRoute?) -> Unit {
    override fun invoke(route: NavigationRoute?) {
        viewModel.onCenterRouteClick(route)
    }
}
