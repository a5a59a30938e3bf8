package fr.bramero.app.android.startup.repository

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.module.kotlin.readValue
import fr.bramero.app.android.startup.model.BlockedAppData
import fr.bramero.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import timber.log.Timber

/**
 * Repository regroupant les données de la configuration distante au cours du lancement de l'application.
 *
 * @property remoteConfigReader Lecteur de configuration distante.
 */
class StartupRemoteConfigRepository @Inject constructor(
    private val remoteConfigReader: RemoteConfigReader,
) {

    /**
     * Informations de l'application bloquée.
     */
    fun getBlockedAppData(): BlockedAppData? {
        val jsonBlockedAppData = remoteConfigReader.getString(PARAM_BLOCKED_APP_DATA)

        // A blank parameter means there is no blocked-app data, so null is returned without
        // attempting to parse.
        return if (jsonBlockedAppData.isBlank()) {
            null
        }
        else try {
            remoteConfigReader.mapper.readValue<BlockedAppData>(jsonBlockedAppData)
        }
        catch (e: JsonProcessingException) {
            // Malformed JSON is logged and treated like an absent parameter. Only
            // JsonProcessingException is caught here; other exceptions reach the caller.
            Timber.w(e, "Format JSON invalide pour le paramètre Firebase `$PARAM_BLOCKED_APP_DATA`")
            null
        }
    }

    private companion object {

        /**
         * Nom du paramètre de l'application bloquée.
         */
        const val PARAM_BLOCKED_APP_DATA = "blocked_app_update_dialog_data"

    }

}
