/*
 * Sends this feature's analytics through the injected AnalyticsManager: one screen view when the
 * edit screen is shown, plus events for adding, saving and deleting bookmarked stations. Every
 * event shares the same category constant, and only the add events carry a name.
 */
package fr.bramero.feature.bookmark.stations.tracker

import fr.bramero.feature.bookmark.stations.model.BookmarkStopPoint
import fr.bramero.library.analytics.AnalyticsManager
import fr.bramero.library.analytics.model.TrackedScreenView
import javax.inject.Inject

class BookmarkStationTracker @Inject constructor(private val analyticsManager: AnalyticsManager) {

    /**
     * Sends one event per bookmark, named as lineCode and directionName joined by an underscore,
     * so an empty list sends nothing and two bookmarks send two events.
     */
    fun trackAddBookmarkStation(bookmarks: List<BookmarkStopPoint>) {
        bookmarks.forEach { bookmark ->
            analyticsManager.trackEvent(
                category = stationsCategory,
                action = scheduleAction,
                name = "${bookmark.lineCode}_${bookmark.directionName}"
            )
        }
    }

    fun trackBookmarkStationEditAccess() {
        analyticsManager.trackScreenView(screenView = editScreenView)
    }

    fun trackDeleteBookmark() {
        analyticsManager.trackEvent(category = stationsCategory, action = deleteAction)
    }

    fun trackSaveBookmark() {
        analyticsManager.trackEvent(category = stationsCategory, action = saveAction)
    }

    companion object {

        private const val stationsCategory = "messtations"
        private const val scheduleAction = "favoris_horaires"
        private const val saveAction = "valider_ajout"
        private const val deleteAction = "supprimer"

        /**
         * Built once in the companion and reused for every screen-view call.
         */
        private val editScreenView =
            TrackedScreenView(
                "creation_station_favorite",
                "stations"
            )
    }
}
