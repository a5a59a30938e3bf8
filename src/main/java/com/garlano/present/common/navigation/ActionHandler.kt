/*
 * Forwards each Action to MainNavigator: back-stack changes go to navigate and intents go to
 * launchIntent.
 */
package com.garlano.present.common.navigation

class ActionHandler(
    private val mainNavigator: MainNavigator,
) {
    fun handle(action: Action) {
        // The when is exhaustive over the sealed Action, so any new subtype must be handled here.
        when (action) {
            is Action.Navigate -> mainNavigator.navigate(action.backStackNavigation)
            is Action.LaunchIntent -> mainNavigator.launchIntent(action.rssNavigationIntent)
        }
    }
}
