/*
 * Implements AuthConfigurationProvider on top of the qualified JSON preference. It converts
 * between AuthenticationConfiguration and AppAuthConfigForPref in both directions, reading and
 * writing the preference on every call.
 */
package fr.galrotec.app.android.account

import com.calvevel.account.model.AuthenticationConfiguration
import com.calvevel.account.repository.authentication.AuthConfigurationProvider
import fr.galrotec.library.core.prefs.JsonPreference
import javax.inject.Inject
import javax.inject.Provider

/**
 * Takes the default configuration as a Provider, so it is resolved at each read rather than once
 * at construction.
 */
class BonjourAppAuthConfigurationProviderImpl @Inject constructor(
    @AccountModule.BonjourAppAuthPref
    private val authData: JsonPreference<AppAuthConfigForPref>,
    private val defaultConfiguration: Provider<AuthenticationConfiguration>,
) : AuthConfigurationProvider {

    /**
     * Reads the stored value on every call and merges it with a freshly built defaultConfiguration.
     */
    override fun getAuthConfiguration(): AuthenticationConfiguration =
        BonjourAppAuthConfigurationProviderImplKt.toAuthenticationConfiguration(authData.get(), defaultConfiguration.get())

    /**
     * Overwrites the stored value. This class keeps no copy of its own, so the next
     * getAuthConfiguration call reads the new value back.
     */
    override fun setAuthConfiguration(authConfiguration: AuthenticationConfiguration) {
        authData.set(BonjourAppAuthConfigurationProviderImplKt.toAppAuthConfigForPref(authConfiguration))
    }
}
