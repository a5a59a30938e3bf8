/*
 * Exposes one read-only Boolean flag, homeCardBookmarkLaunchRi, to its callers.
 */
package fr.galrotec.domain.bookmark.repositories

interface HomeBookmarkRouteRemoteConfigRepository {
    val homeCardBookmarkLaunchRi: Boolean
}
