/*
 * Hands out one cached ProxyApi, created on first call from the shared Retrofit of
 * HttpClientFactory and reused on every later call.
 */
package com.cysafen.sdk.ugap.common.http.client

import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory

object ProxyHttpClient {
    private var proxyApi: ProxyApi? = null

    fun get(): ProxyApi {
        var proxyApi = ProxyHttpClient.proxyApi
        if (proxyApi == null) {
            proxyApi = HttpClientFactory.getRetrofit().create(ProxyApi::class.java)
        }
        this.proxyApi = proxyApi
        return proxyApi as ProxyApi
    }
}
