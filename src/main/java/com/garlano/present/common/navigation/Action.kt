/*
 * Two kinds of navigation request, each dispatched to MainNavigator by ActionHandler.
 */
package com.garlano.present.common.navigation

sealed interface Action {
    data class Navigate(val backStackNavigation: BackStackNavigation) : Action

    data class LaunchIntent(val rssNavigationIntent: RssNavigationIntent) : Action
}
