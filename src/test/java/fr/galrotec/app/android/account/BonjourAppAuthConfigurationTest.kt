/*
 * Checks the two top-level conversion functions between an authentication configuration and its
 * stored form. A custom configuration with padded strings is turned into the stored form and read
 * back. A null stored value must give the default configuration. It runs as a plain JVM test with
 * no Android runner.
 */
package fr.galrotec.app.android.account

import com.calvevel.account.model.AuthenticationConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * The stored sign-in configuration: saved from a configuration, read back over the default one.
 */
class BonjourAppAuthConfigurationTest {

    private val default = AuthenticationConfiguration.Prod

    @Test
    fun `a stored configuration is read back trimmed over the default one`() {
        // Each stored string carries leading or trailing spaces or a newline, so every assertion
        // below shows that field coming back trimmed.
        val saved = BonjourAppAuthConfigurationProviderImplKt.toAppAuthConfigForPref(
            AuthenticationConfiguration.Custom(
                issuer = " https://auth.test/realm\n", clientId = " app ", redirectUrl = "app:/cb ",
                scope = "openid ", clientSecret = " secret ", additionalParameters = mapOf("kc_idp_hint" to "x"),
                configurationName = "stored", uiLocales = "en-GB", prompt = "consent",
            ),
        )

        val read = BonjourAppAuthConfigurationProviderImplKt.toAuthenticationConfiguration(saved, default)

        assertEquals("https://auth.test/realm", read.issuer)
        assertEquals("app", read.clientId)
        assertEquals("app:/cb", read.redirectUrl)
        assertEquals("openid", read.scope)
        assertEquals("secret", read.clientSecret)
        assertEquals("consent", read.prompt)
        // The name and locales are not stored: they come from the default configuration.
        assertEquals(default.configurationName, read.configurationName)
        assertEquals(default.uiLocales, read.uiLocales)
    }

    @Test
    fun `nothing stored gives the default configuration`() {
        // With nothing stored, the default instance itself is returned, not an equal copy.
        assertSame(default, BonjourAppAuthConfigurationProviderImplKt.toAuthenticationConfiguration(null, default))
    }
}
