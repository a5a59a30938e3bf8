/*
 * Sends widget add, removal and user refresh events to analytics under one shared category.
 */
package fr.galrotec.feature.widget.bookmark.stations.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject

/**
 * Widget tracker
 */
class WidgetTracker @Inject constructor(private val analyticsManager: AnalyticsManager) {
    /**
     * Every event pairs this category with one action label below.
     */
    companion object {
        private const val categoryName = "widget_messtations"
        private const val installAction = "ajout"
        private const val uninstallAction = "suppression"
        private const val refreshAction = "actualisation"
    }

    fun trackWidgetInstall() {
        analyticsManager.trackEvent(categoryName, installAction)
    }

    /**
     * Callers decide which refreshes count as user-made; this only sends the refresh action.
     */
    fun trackWidgetRefreshByUser() {
        analyticsManager.trackEvent(categoryName, refreshAction)
    }

    fun trackWidgetUninstall() {
        analyticsManager.trackEvent(categoryName, uninstallAction)
    }
}
