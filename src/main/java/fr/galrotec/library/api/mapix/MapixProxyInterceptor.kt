/*
 * Sets up the shared proxy interceptor for Mapix with the proxy base URL from MapixEnvConfig. The
 * MAPIX_PROXY flag check is passed as a lambda, so the base class decides when to evaluate it
 * instead of reading it once at construction.
 */
package fr.galrotec.library.api.mapix

import fr.galrotec.library.core.api.utils.AbstractProxyInterceptor
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.InternalNetworkFeatureFlag
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MapixProxyInterceptor @Inject constructor(
    envConfig: MapixEnvConfig
) : AbstractProxyInterceptor(
    envConfig.proxyMapixBaseUrl,
    { FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalNetworkFeatureFlag.MAPIX_PROXY) }
)
