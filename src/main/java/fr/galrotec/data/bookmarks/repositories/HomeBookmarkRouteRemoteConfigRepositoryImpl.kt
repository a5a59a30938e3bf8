/*
 * Exposes one remote configuration flag as a boolean property; the getter asks the injected reader
 * on every access instead of storing the value.
 */
package fr.galrotec.data.bookmarks.repositories

import fr.galrotec.domain.bookmark.repositories.HomeBookmarkRouteRemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class HomeBookmarkRouteRemoteConfigRepositoryImpl @Inject constructor(
    private val reader: RemoteConfigReader
) : HomeBookmarkRouteRemoteConfigRepository {

    /**
     * Because nothing is cached, changes to the remote value show up on the next read.
     */
    override val homeCardBookmarkLaunchRi: Boolean
        get() = reader.getBoolean("home_card_bookmark_launch_ri")
}
