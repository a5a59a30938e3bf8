/*
 * Holds a bookmark route search outcome as a single integer duration.
 */
package fr.galrotec.domain.home.bookmarks.models

data class HomeBookmarkRouteSearchResult(
    val duration: Int
)
