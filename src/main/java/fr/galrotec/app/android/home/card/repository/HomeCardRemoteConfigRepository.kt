/*
 * Reads from remote configuration whether home card animations are enabled, fetching the flag on
 * every access.
 */
package fr.galrotec.app.android.home.card.repository

import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

internal class HomeCardRemoteConfigRepository @Inject constructor(
    private val remoteConfigReader: RemoteConfigReader
) {

    val homeCardAnimationsEnabled: Boolean
        get() = remoteConfigReader.getBoolean("home_card_animation_enabled")
}
