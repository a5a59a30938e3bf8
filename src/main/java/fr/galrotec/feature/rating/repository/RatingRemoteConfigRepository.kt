/*
 * Reads the rating dialog settings from remote config as a JSON string and always returns a
 * RatingDialogConfiguration. When the payload is blank or cannot be decoded, it falls back to the
 * default-constructed value.
 */
package fr.galrotec.feature.rating.repository

import fr.galrotec.feature.rating.model.RatingDialogConfiguration
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import timber.log.Timber

class RatingRemoteConfigRepository @Inject constructor(
    private val remoteConfigReader: RemoteConfigReader,
) {
    fun getRatingDialogConfig(): RatingDialogConfiguration {
        val payload = remoteConfigReader.getString(KEY_RATING_DIALOG_CONFIGURATION)
        val parsedConfig = if (payload.isBlank()) {
            null
        } else {
            try {
                remoteConfigReader.json.decodeFromString<RatingDialogConfiguration>(payload)
            } catch (exception: IllegalArgumentException) {
                Timber.w(exception, "Format JSON invalide pour le paramètre Firebase `$KEY_RATING_DIALOG_CONFIGURATION`")
                null
            }
        }
        return parsedConfig ?: RatingDialogConfiguration()
    }

    private companion object {
        const val KEY_RATING_DIALOG_CONFIGURATION = "rating_pop_up_configuration"
    }
}
