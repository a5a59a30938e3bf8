/*
 * Builds an intent from each sign-in contract, with AppStart's app as context. It checks, through
 * AppStart.screenOf, that each intent targets the expected fully qualified activity class. The
 * Auth0 contract is given incentive extras for alerts in the traffic completion flow, and the
 * Bonjour contract a Cancel step.
 */
package fr.galrotec.feature.account.management

import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.app.android.startup.AppStart.app
import fr.galrotec.library.navigation.contract.Auth0AuthenticationContract
import fr.galrotec.library.navigation.contract.BonjourAuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.Auth0AuthenticationExtras
import fr.galrotec.library.navigation.extras.Auth0AuthenticationStep
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each sign-in contract opens the screen that reads its extras: the Auth0 contract (traffic alerts,
 * vehicle for hire) the Auth0 authentication screen, the Bonjour contract the Bonjour one.
 */
@RunWith(RobolectricTestRunner::class)
class Auth0AuthenticationTest {

    @Test
    fun eachSignInContractOpensTheScreenOfItsExtras() {
        // These extras only need to be accepted by createIntent. The assertion looks only at what
        // screenOf returns for the intent.
        val auth0 = Auth0AuthenticationExtras(
            Auth0AuthenticationStep.Incentive(AccountIncentiveFeatureExtra.Alerts),
            AccountCompletionFlowExtra.Traffic,
        )
        assertEquals(
            "fr.galrotec.feature.account.management.ui.authentication.Auth0AuthenticationActivity",
            AppStart.screenOf(Auth0AuthenticationContract().createIntent(app, auth0)),
        )
        // A Cancel step is enough for the Bonjour intent, since again only its target screen is
        // compared.
        val bonjour = BonjourAuthenticationExtras(BonjourAuthenticationStep.Cancel)
        assertEquals(
            "fr.galrotec.feature.account.management.ui.authentication.BonjourAuthenticationActivity",
            AppStart.screenOf(BonjourAuthenticationContract().createIntent(app, bonjour)),
        )
    }
}
