/*
 * Relays navigation requests to collecting screens over two state flows, one for back-stack moves
 * and one for intents. Each request replaces the previous value as a SingleEvent.
 */
package com.garlano.present.common.navigation

import com.elrotor.domain.common.SingleEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

class MainNavigator {
    /**
     * Starts at null, which the collectors filter out. A StateFlow holds only its latest value, so
     * an earlier event that no one has collected yet is dropped.
     */
    private val backStackEvents = MutableStateFlow<SingleEvent<BackStackNavigation>?>(null)
    private val intentEvents = MutableStateFlow<SingleEvent<RssNavigationIntent>?>(null)

    // Each event is delivered once; already handled events are skipped.
    fun backStackNavigationEvents(): Flow<BackStackNavigation> = backStackEvents.filterNotNull().mapNotNull {
        it.contentIfNotHandled
    }

    /**
     * This follows the same once-only pattern as backStackNavigationEvents, but for intents.
     */
    fun intentNavigationEvents(): Flow<RssNavigationIntent> = intentEvents.filterNotNull().mapNotNull {
        it.contentIfNotHandled
    }

    // True while a screen collects the intents, e.g. the guidance screen is open.
    fun hasIntentCollector(): Boolean = intentEvents.subscriptionCount.value > 0

    fun launchIntent(rssNavigationIntent: RssNavigationIntent) {
        intentEvents.update { SingleEvent(rssNavigationIntent) }
    }

    fun navigate(backStackNavigation: BackStackNavigation) {
        backStackEvents.update { SingleEvent(backStackNavigation) }
    }

}
