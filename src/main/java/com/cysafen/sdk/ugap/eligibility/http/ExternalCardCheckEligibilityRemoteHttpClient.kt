/*
 * Holds one Retrofit-built eligibility API, created from HttpClientFactory on the first call to
 * get and returned unchanged on every later call.
 */
package com.cysafen.sdk.ugap.eligibility.http

import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory

internal object ExternalCardCheckEligibilityRemoteHttpClient {

    private var externalCardCheckEligiblitySdkApi: ExternalCardCheckEligiblityRemoteApi? = null //Http Client instance

    /**
     * Returns the eligibility API, creating it on first use.
     */
    fun get(): ExternalCardCheckEligiblityRemoteApi {
        externalCardCheckEligiblitySdkApi =
            externalCardCheckEligiblitySdkApi ?: HttpClientFactory.getRetrofit().create(ExternalCardCheckEligiblityRemoteApi::class.java)

        return externalCardCheckEligiblitySdkApi!!
    }
}
