/*
 * Sends one "home"/"favoris" analytics event when a route search starts from an address bookmark,
 * labelled by HomeBookmarkTrackerImplKt.bookmarkTypeLabel.
 */
package fr.galrotec.feature.home.analytics

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.home.analytics.HomeBookmarkTracker
import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject

internal class HomeBookmarkTrackerImpl @Inject constructor(
    private val analytics: AnalyticsManager,
) : HomeBookmarkTracker {

    override fun trackUserRouteSearch(addressBookmark: AddressBookmark) {
        analytics.trackEvent(
            eventCategory = "home",
            eventAction = "favoris",
            eventLabel = HomeBookmarkTrackerImplKt.bookmarkTypeLabel(addressBookmark),
        )
    }
}
