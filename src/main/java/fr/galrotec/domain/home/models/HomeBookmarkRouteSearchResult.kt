/*
 * Wraps a single integer duration as the result of a bookmark route search.
 */
package fr.galrotec.domain.home.models

data class HomeBookmarkRouteSearchResult(val duration: Int)
