package com.cysafen.sdk.ugap.configure.http

import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import fr.galrotec.app.android.common.di.BackendAddress

/**
 * HttpClient that is in charge of making API calls to the configuration server.
 */
object GetConfigurationRemoteHttpClient {
    private const val CONFIGURATION_URL = "https://prod.sdk-backend.example/"
    private var getConfigurationSdkApi: GetConfigurationRemoteApi? = null

    /**
     * Built on the first call and reused. It always targets CONFIGURATION_URL (through the app's
     * backend setting), not the environment BASE_URL stored in Config.
     */
    fun get(): GetConfigurationRemoteApi {
        if (getConfigurationSdkApi == null) {
            val retrofit = HttpClientFactory.getCustomRetrofit(BackendAddress.of(CONFIGURATION_URL))
            getConfigurationSdkApi = retrofit.create(GetConfigurationRemoteApi::class.java)
        }
        return getConfigurationSdkApi!!
    }
}
