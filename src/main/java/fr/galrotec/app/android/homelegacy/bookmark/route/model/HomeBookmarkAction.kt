/*
 * Lists the outcomes a home bookmark interaction can produce as a sealed hierarchy, so a when over
 * them can be exhaustive.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.model

import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.library.navigation.extras.EditBookmarkExtras

sealed class HomeBookmarkAction {
    data class NavigateToBookmark(val extras: EditBookmarkExtras) : HomeBookmarkAction()
    data class NavigateToRouteSearch(val routeSearchPoint: RouteSearchPoint.Saved) : HomeBookmarkAction()
    data class ShowBookmarkActions(val extras: EditBookmarkExtras) : HomeBookmarkAction()
    /**
     * It carries no data, so one shared object stands for every error.
     */
    object ShowError : HomeBookmarkAction()
}
