/*
 * Holds the fetched configuration as a process-wide map from ConfigName to string, which
 * ConfigurationService fills. The typed getters read that map and differ in how they treat a
 * missing key.
 */
package com.cysafen.sdk.ugap.configure.model

import com.cysafen.sdk.ugap.configure.exception.MissingConfigurationFieldException

object Config {
    var configMap: HashMap<ConfigName, String> = HashMap()

    fun get(name: ConfigName): String {
        if (configMap.containsKey(name).not()) {
            when (name) {
                // Only these two names have fallbacks when absent: an empty string for the
                // signature and a fixed value for ceb. Every other missing name throws.
                ConfigName.CERTIFICATE_SIGNATURE_SHA -> return ""
                ConfigName.ceb -> return "10TW-ViaNavigo00001"
                else -> throw MissingConfigurationFieldException()
            }
        } else {
            return configMap[name] as String
        }
    }

    fun getBoolean(name: ConfigName): Boolean {
        return if (configMap.containsKey(name).not()) {
            false
        } else {
            // Only a value equal to "true", ignoring case, gives true; any other text gives false.
            configMap[name].toBoolean()
        }
    }

    fun getInteger(name: ConfigName): Int {
        if (configMap.containsKey(name).not()) {
            throw MissingConfigurationFieldException()
        } else {
            // A non-numeric value throws NumberFormatException here.
            return configMap[name]?.toInt() as Int
        }
    }

    /**
     * ConfigurationService checks this before fetching, so any entry at all counts as configured.
     */
    fun shouldAskForConfiguration(): Boolean {
        return configMap.isEmpty()
    }

    // List of keys used to read the /configuration response; names must match the JSON fields
    enum class ConfigName {
        BASE_URL,
        FCM_API_KEY,
        FCM_APP_ID,
        FCM_SENDER_ID,
        MELRODEX_PREPROD,
        AOM_WORKER_DELAY_ON,
        PROXY_API_KEY,
        SERVICE_NFC_ID,
        CERTIFICATE_SIGNATURE_SHA,
        ceb,
    }
}
