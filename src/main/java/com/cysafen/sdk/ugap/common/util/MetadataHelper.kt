/*
 * Supplies configuration-derived metadata: an unwrapped proxy API key read from DbManager with
 * Config as fallback, the base URL from Config, and the secure-element target matching a source
 * type and SE type.
 */
package com.cysafen.sdk.ugap.common.util

import android.util.Base64
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.configure.exception.MissingConfigurationFieldException
import com.cysafen.sdk.ugap.configure.model.Config
import com.cysafen.sdk.ugap.melrodex.uicc.model.SETarget
import com.cysafen.sdk.ugap.melrodex.uicc.model.SEType
import java.nio.charset.Charset

object MetadataHelper {

    enum class Key(var str: String) {
        SERVICE_NFC_ID("service_nfc_id");
    }

    /**
     * Base64-decodes the input, keeps the second half of the text and reverses it; e.g. decoded
     * "abcdef" keeps "def" and returns "fed", and for odd lengths the middle character stays in
     * the kept half.
     */
    private fun unwrapApiKey(proxyApiKey: String): String {
        val proxyApiKeyDecoded = Base64.decode(proxyApiKey, Base64.NO_WRAP)
        val apiKeyWrapped = String(proxyApiKeyDecoded, Charset.defaultCharset())
        val fix1 = apiKeyWrapped.substring(apiKeyWrapped.length shr 1)
        return fix1.reversed()
    }


    /**
     * Config.get runs first as the fallback argument, even when the database holds a key; a
     * MissingConfigurationFieldException raised there or in the lookup leaves the key as "".
     */
    fun getApiKey(): String {
        var apiKey: String
        try {
            apiKey = unwrapApiKey(DbManager.getString("PROXY_API_KEY", Config.get(Config.ConfigName.PROXY_API_KEY)))
        } catch (exception: MissingConfigurationFieldException) {
            UGAPLogger.info("proxy api key not in db")
            apiKey = ""
        }
        return apiKey
    }

    fun getBaseUrl(): String {
        return Config.get(Config.ConfigName.BASE_URL)
    }

    /**
     * EXTERNAL_CARD always maps to its own target; SIM and ESE give UICC or ESE only when the SE
     * type matches, and NONE otherwise, including a null type.
     */
    fun getSeTarget(sourceType: SourceType, type: SEType?): SETarget {
        return when(sourceType) {
            SourceType.EXTERNAL_CARD -> SETarget.EXTERNAL_CARD
            SourceType.SIM -> if (type == SEType.UICC) SETarget.UICC else SETarget.NONE
            SourceType.ESE -> if (type == SEType.ESE) SETarget.ESE else SETarget.NONE
            else -> SETarget.NONE
        }
    }
}
