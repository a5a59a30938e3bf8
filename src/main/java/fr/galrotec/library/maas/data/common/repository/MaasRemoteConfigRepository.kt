package fr.galrotec.library.maas.data.common.repository

import fr.galrotec.library.maas.data.common.model.VendorConfig
import fr.galrotec.library.remote.config.repository.RemoteConfigReader

import javax.inject.Inject

import timber.log.Timber

/**
 * Repository for accessing MaaS-related configuration values from Firebase Remote Config.
 * Provides access to URLs and settings.
 */
class MaasRemoteConfigRepository @Inject constructor(reader: RemoteConfigReader) {

    private val configReader: RemoteConfigReader = reader

    /**
     * Retrieves the FAQ URL from Remote Config.
     */
    val faqUrl: String
        get() = configReader.getString("faq_url")

    /**
     * Retrieves the scan FAQ URL from Remote Config.
     */
    val scanFaqUrl: String
        get() = configReader.getString("maas_scan_faq")

    /**
     * Retrieves the terms and conditions of sale URL from Remote Config.
     */
    val termsAndConditionsOfSaleUrl: String
        get() = configReader.getString("terms_and_conditions_of_sale_url_bonjour")

    /**
     * Tier configuration read from the single JSON-encoded Remote Config parameter
     * `maas_tier_config`. Returns null when the parameter is blank or not valid JSON.
     */
    val tierConfig: VendorConfig?
        get() = configReader.getString(KEY_TIER_CONFIG)
            .takeIf { it.isNotBlank() }
            ?.let { raw ->
                try {
                    // Parses with the reader's own Json setup, so rules such as how unknown keys
                    // are handled come from that configuration.
                    configReader.json.decodeFromString(VendorConfig.serializer(), raw)
                } catch (e: IllegalArgumentException) {
                    // kotlinx.serialization reports malformed JSON and schema mismatches as
                    // IllegalArgumentException subtypes. Logging and returning null lets callers
                    // treat a bad value like a missing one.
                    Timber.w(e, "Format JSON invalide pour le paramètre Firebase `$KEY_TIER_CONFIG`")
                    null
                }
            }

    private companion object {
        const val KEY_TIER_CONFIG = "maas_tier_config"
    }
}
