/*
 * Reads the blocked-app dialog settings from remote config and decodes them into BlockedAppData
 * with the reader's own JSON format.
 */
package fr.galrotec.app.android.startup.repository

import fr.galrotec.app.android.startup.model.BlockedAppData
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import timber.log.Timber

class StartupRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader
) {

    fun getBlockedAppData(): BlockedAppData? {
        val key = "blocked_app_update_dialog_data"
        val json = reader.getString(key)
        var blockedAppData: BlockedAppData? = null
        // A blank value is treated as absent and yields null without decoding. Malformed JSON is
        // logged as a warning and also yields null, while any other exception propagates.
        if (json.isNotBlank()) {
            try {
                val jsonFormat = reader.json
                blockedAppData = jsonFormat.decodeFromString<BlockedAppData>(json)
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Format JSON invalide pour le paramètre Firebase `$key`")
            }
        }
        return blockedAppData
    }
}
