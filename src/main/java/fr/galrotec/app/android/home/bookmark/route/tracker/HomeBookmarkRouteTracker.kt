/*
 * Reports a tap on a home bookmark to analytics as a fixed home/favoris event, using the
 * bookmark's type as the event name.
 */
package fr.galrotec.app.android.home.bookmark.route.tracker

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.feature.bookmark.route.tracker.toBookmarkType
import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject

class HomeBookmarkRouteTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
){
    fun trackUserRouteSearch(addressBookmark: AddressBookmark){
        analyticsManager.trackEvent(
            event = "home",
            action = "favoris",
            name = addressBookmark.toBookmarkType()
        )
    }
}
