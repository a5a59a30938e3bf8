package fr.galrotec.app.android.home.bookmark.route.model

import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.library.navigation.extras.EditBookmarkExtras

/**
 * Define the different actions that can be received for the home bookmarks
 */
sealed class HomeBookmarkAction {
    /** We should navigate to the bookmark screen
     * @property extras [EditBookmarkExtras]*/
    data class NavigateToBookmark(val extras: EditBookmarkExtras) : HomeBookmarkAction()
    /** We should show the actions available for the selected bookmark
     * @property extras [EditBookmarkExtras]*/
    data class ShowBookmarkActions(val extras: EditBookmarkExtras) : HomeBookmarkAction()
    /** We should navigate to the route search
     * @property routeSearchPoint [RouteSearchPoint.Saved] to search a route with
     * */
    data class NavigateToRouteSearch(val routeSearchPoint: RouteSearchPoint.Saved) : HomeBookmarkAction()
    /** Show an error */
    object ShowError : HomeBookmarkAction()
}
