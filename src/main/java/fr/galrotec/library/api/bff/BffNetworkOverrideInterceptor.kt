/*
 * Redirects BFF requests at run time to the prod, staging or stubs host, together with that
 * environment's API key, according to internal network feature flags. When no flag is on, or the
 * chosen base URL does not parse, the request goes through unchanged.
 */
package fr.galrotec.library.api.bff

import fr.galrotec.library.core.api.utils.replaceHeader
import fr.galrotec.library.core.api.utils.replaceHost
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.InternalNetworkFeatureFlag
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class BffNetworkOverrideInterceptor @Inject constructor(
    private val envConfig: BffEnvConfig
) : Interceptor {

    /**
     * Flags are read on every request, so a toggle takes effect from the next call without
     * rebuilding the client.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val useProd = FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalNetworkFeatureFlag.BFF_PROD)
        val useStaging = FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalNetworkFeatureFlag.BFF_STAGING)
        val useStubs = FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalNetworkFeatureFlag.BFF_STUBS)

        // Branches are checked in a fixed order. When several flags are on, prod wins over staging
        // and staging wins over stubs.
        val newRequest = when {
            useProd -> {
                "${envConfig.prodBffBaseUrl}"
                    .toHttpUrlOrNull()
                    ?.let { chain.request().replaceHost(it) }
                    ?.let { it.replaceHeader("x-api-key", envConfig.prodBffApiKey) }
            }
            useStaging -> {
                "${envConfig.stagingBffBaseUrl}"
                    .toHttpUrlOrNull()
                    ?.let { chain.request().replaceHost(it) }
                    ?.let { it.replaceHeader("x-api-key", envConfig.stagingBffApiKey) }
            }
            useStubs -> {
                "${envConfig.stubsBffBaseUrl}"
                    .toHttpUrlOrNull()
                    ?.let { chain.request().replaceHost(it) }
                    ?.let { it.replaceHeader("x-api-key", envConfig.stubsBffApiKey) }
            }
            else -> null
        } ?: chain.request()
        // A null from the when, whether from no flag or an unparsable URL, falls back to the
        // original request.
        return chain.proceed(newRequest)
    }
}
