/*
 * Reads the home_card_animation_enabled boolean through the injected RemoteConfigReader to report
 * whether home card animations are enabled.
 */
package fr.galrotec.app.android.homelegacy.card.repository

import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class HomeCardRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader
) {

    fun getHomeCardAnimationsEnabled(): Boolean {
        return reader.getBoolean("home_card_animation_enabled")
    }
}
