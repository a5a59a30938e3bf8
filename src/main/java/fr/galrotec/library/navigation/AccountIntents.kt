package fr.galrotec.library.navigation

import android.content.Context
import android.content.Intent
import android.os.Build
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.AccountSettingsExtra
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras

object AccountIntents {

    /**
     * From TIRAMISU on, the typed getParcelableExtra overload is used; older releases only offer
     * the untyped one. Returns null when the extra is absent. The key must match the one written
     * by openAuth0Authentication.
     */
    internal fun Intent.getAuth0AuthenticationExtra(): BonjourAuthenticationExtras? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(
                "extra_auth0_authentication",
                BonjourAuthenticationExtras::class.java
            )
        } else {
            getParcelableExtra("extra_auth0_authentication")
        }

    /**
     * Each builder targets a fixed internal action and stores its extra under a fixed key; the
     * receiving screen must read that same key.
     */
    fun openAccountCompletionActivity(
        context: Context,
        extra: AccountCompletionFlowExtra
    ): Intent = Intents.internalIntent(context, "ratp.navigation.ACCOUNT_COMPLETION")
        .putExtra("extra_completion_flow", extra)

    /**
     * Opens the Account Incentive page based on setting parameter.
     *
     * @param context Any context to use.
     * @param extras Set of parameters allowing to open the good account pages.
     */
    fun openAccountIncentive(
        context: Context,
        extras: AccountIncentiveFeatureExtra
    ): Intent = Intents.internalIntent(context, "ratp.navigation.ACCOUNT_INCENTIVE")
        .putExtra("extra_account_incentive", extras)

    /**
     * Opens the Account Settings page based on setting parameter.
     *
     * @param context Any context to use.
     * @param extras Set of parameters allowing to open the good account pages.
     */
    fun openAccountSettings(context: Context, extras: AccountSettingsExtra): Intent =
        Intents.internalIntent(context, "ratp.navigation.ACCOUNT")
            .putExtra("extra_account_settings", extras)

    /**
     * Launches authentication flow.
     */
    fun openAuth0Authentication(
        context: Context,
        extras: BonjourAuthenticationExtras
    ): Intent = Intents.internalIntent(context, "ratp.navigation.BONJOUR_AUTHENTICATION")
        .putExtra("extra_auth0_authentication", extras)
}
