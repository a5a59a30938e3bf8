/*
 * Holds one mutable, process-wide authentication configuration that starts as Prod;
 * setAuthConfiguration replaces it, and later getAuthConfiguration calls return the replacement.
 */
package com.calvevel.account.repository.authentication

import com.calvevel.account.model.AuthenticationConfiguration

internal object SimpleAuthenticationConfigurationProvider : AuthConfigurationProvider {
    var configuration: AuthenticationConfiguration = AuthenticationConfiguration.Prod

    override fun getAuthConfiguration(): AuthenticationConfiguration {
        return configuration
    }

    override fun setAuthConfiguration(authConfiguration: AuthenticationConfiguration) {
        this.configuration = authConfiguration
    }
}
