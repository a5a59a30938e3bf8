/*
 * Reads three JSON-encoded settings from the remote configuration reader and decodes each into its
 * model, returning the model's default instance whenever the value is blank or does not parse.
 * Each getter follows the same path: it fetches the string for its key, decodes it with the
 * reader's own Json instance, logs a warning on a decoding error, then falls back. The getters
 * keep no state, so each call reads the current value again.
 */
package fr.galrotec.data.itineraries.repositories

import fr.galrotec.domain.itineraries.model.HikingIconsConfig
import fr.galrotec.domain.itineraries.model.HikingIconsDisplayConfig
import fr.galrotec.domain.itineraries.repository.RouteRemoteConfigRepository
import fr.galrotec.library.remote.config.models.RouteVelibButtonConfig
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import kotlinx.serialization.decodeFromString
import timber.log.Timber
import javax.inject.Inject

class RouteRemoteConfigRepositoryImpl @Inject constructor(
    private val reader: RemoteConfigReader
) : RouteRemoteConfigRepository {

    override fun getHikingIconsConfig(): HikingIconsConfig {
        val raw = reader.getString(REMOTE_CONFIG_KEY_HIKING_ICONS)
        // A blank string, such as a key with no value set, skips decoding and goes straight to the
        // default.
        val parsedConfig = if (raw.isNotBlank()) {
            try {
                // kotlinx.serialization reports malformed JSON and mismatched fields as
                // SerializationException, which is a subclass of IllegalArgumentException, so this
                // catch turns those errors into a logged null.
                reader.json.decodeFromString<HikingIconsConfig>(raw)
            } catch (error: IllegalArgumentException) {
                Timber.w(
                    error,
                    "Format JSON invalide pour le paramètre Firebase `${REMOTE_CONFIG_KEY_HIKING_ICONS}`"
                )
                null
            }
        } else {
            null
        }
        // A null from either branch becomes HikingIconsConfig() built from its default arguments,
        // so callers never receive null.
        return parsedConfig ?: HikingIconsConfig()
    }

    override fun getHikingIconsDisplayConfig(): HikingIconsDisplayConfig {
        val raw = reader.getString(REMOTE_CONFIG_KEY_WALK_ICONS)
        val parsedConfig = if (raw.isNotBlank()) {
            try {
                reader.json.decodeFromString<HikingIconsDisplayConfig>(raw)
            } catch (error: IllegalArgumentException) {
                Timber.w(
                    error,
                    "Format JSON invalide pour le paramètre Firebase `${REMOTE_CONFIG_KEY_WALK_ICONS}`"
                )
                null
            }
        } else {
            null
        }
        return parsedConfig ?: HikingIconsDisplayConfig()
    }

    override fun getRouteRoadmapVelibButtonConfig(): RouteVelibButtonConfig {
        val raw = reader.getString(REMOTE_CONFIG_KEY_ROUTE_VELIB_BUTTON)
        val parsedConfig = if (raw.isNotBlank()) {
            try {
                reader.json.decodeFromString<RouteVelibButtonConfig>(raw)
            } catch (error: IllegalArgumentException) {
                Timber.w(
                    error,
                    "Format JSON invalide pour le paramètre Firebase `${REMOTE_CONFIG_KEY_ROUTE_VELIB_BUTTON}`"
                )
                null
            }
        } else {
            null
        }
        return parsedConfig ?: RouteVelibButtonConfig()
    }

    private companion object {
        private const val REMOTE_CONFIG_KEY_HIKING_ICONS = "hiking_icons_config"
        private const val REMOTE_CONFIG_KEY_WALK_ICONS = "itinerary_summary_walk_icons_config"
        private const val REMOTE_CONFIG_KEY_ROUTE_VELIB_BUTTON = "route_velib_button"
    }
}
