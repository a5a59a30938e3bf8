/*
 * Sends analytics for the route filter edit screen. It records a screen view on display, and
 * events on close and on validate that carry whether the filters changed. The accessibility switch
 * sends both a user property and an event. All of these share one event category.
 */
package fr.galrotec.feature.route.options.filter.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.util.toLong

import javax.inject.Inject

class RouteFiltersEditTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager
) {

    private companion object {
        private const val preferencesEventCategory = "preferences_voyage"
        private const val accessibilityEventName = "pmr"
    }

    fun onDisplay() {
        analyticsManager.trackScreenView(
            contentGroup = preferencesEventCategory,
            screenName = "recherche_itineraires"
        )
    }

    /**
     * The changed flag is sent as the string form of its toLong conversion, not as the Boolean
     * text.
     */
    fun onCloseRouteFiltersEdition(hasFilterChanged: Boolean) {
        analyticsManager.trackEvent(
            eventCategory = preferencesEventCategory,
            eventName = "fermeture",
            eventValue = hasFilterChanged.toLong().toString()
        )
    }

    fun onValidateRouteFiltersEdition(hasFilterChanged: Boolean) {
        analyticsManager.trackEvent(
            eventCategory = preferencesEventCategory,
            eventName = "valider",
            eventValue = hasFilterChanged.toLong().toString()
        )
    }

    /**
     * Stores the new state as a user property first, then sends an event with no value, named with
     * the same key.
     */
    fun onSwitchAccessibility(newAccessibilityFilterState: Boolean) {
        analyticsManager.trackUserProperty(
            name = accessibilityEventName,
            value = newAccessibilityFilterState.toString()
        )
        analyticsManager.trackEvent(
            eventCategory = preferencesEventCategory,
            eventName = accessibilityEventName
        )
    }
}
