/*
 * Reads Around Me settings from remote config through RemoteConfigReader, and each getter reads
 * its key again on every call instead of caching it. Values holding JSON are decoded with the
 * reader's json instance. A blank value, or one that fails to decode with IllegalArgumentException
 * (logged as a warning), falls back to a default. The getters share no state except the reader.
 */
package fr.galrotec.data.aroundme.repository

import fr.galrotec.domain.aroundme.model.ScanBtnConfiguration
import fr.galrotec.domain.aroundme.repository.AroundMeRemoteConfigRepository
import fr.galrotec.library.remote.config.models.RouteVelibButtonConfig
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import timber.log.Timber

internal class AroundMeRemoteConfigRepositoryImpl @Inject constructor(
    private val reader: RemoteConfigReader,
) : AroundMeRemoteConfigRepository {

    /**
     * 0 is passed to getInt as the fallback value for this key.
     */
    override fun getAddressSquareSearchSide() =
        reader
            .getInt("aroundme_address_square_search_side", 0)

    override fun getVelibUrl(): String? {
        val remoteConfigValue =
            reader.getString("route_velib_button")

        // Blank strings skip decoding, so an empty value and malformed JSON both give a null
        // config and make getVelibUrl return null.
        val config: RouteVelibButtonConfig? = if (remoteConfigValue.isNotBlank()) {
            try {
                reader.json.decodeFromString<RouteVelibButtonConfig>(remoteConfigValue)
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Format JSON invalide pour le paramètre Firebase `route_velib_button`")
                null
            }
        } else {
            null
        }

        return config?.redirectionUrl
    }

    override val getScanBtnConfiguration: ScanBtnConfiguration
        get() = reader.getString(
            "scan_button_adm"
        ).let {
            when {
                // Only an exactly empty string maps to NoText; a whitespace-only value still
                // becomes Text, unlike the isNotBlank checks used by the other getters.
                it.isEmpty() -> ScanBtnConfiguration.NoText
                else -> ScanBtnConfiguration.Text(
                    text = it
                )
            }
        }

    override val isAroundMeMigrationBffEnabled: Boolean
        get() {
            val remoteConfigValue =
                reader
                    .getString(key = "is_adm_migration_bff_enabled")

            val isEnabled: Boolean? =
                if (remoteConfigValue.isNotBlank()) {
                    try {
                        reader.json.decodeFromString<Boolean>(remoteConfigValue)
                    } catch (e: IllegalArgumentException) {
                        Timber.w(e, "Format JSON invalide pour le paramètre Firebase `is_adm_migration_bff_enabled`")
                        null
                    }
                } else {
                    null
                }

            // A missing, blank or undecodable value defaults to true, so the flag is off only when
            // the config decodes to false.
            return isEnabled ?: true
        }
}
