/*
 * Exposes one boolean remote-config flag, read from the reader on every call with nothing cached
 * here.
 */
package fr.galrotec.app.android.home.bookmark.route.repository

import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class HomeBookmarkRouteRemoteConfigRepository @Inject constructor(
    private val remoteConfigReader: RemoteConfigReader
) {
    fun getHomeCardBookmarkLaunchRi(): Boolean =
        remoteConfigReader.getBoolean("home_card_bookmark_launch_ri")
}
