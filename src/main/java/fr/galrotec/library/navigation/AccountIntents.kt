package fr.galrotec.library.navigation

import android.os.Parcelable
import android.content.Context
import android.content.Intent
import android.os.Build
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.AccountSettingsExtra
import fr.galrotec.library.navigation.extras.AccountValidationExtras
import fr.galrotec.library.navigation.extras.Auth0AuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras

object AccountIntents {

    /**
     * From TIRAMISU on, the typed getParcelableExtra overload is used; older releases only offer
     * the untyped one. Returns null when the extra is absent. The key must match the one written
     * by openAuth0Authentication.
     */
    internal fun getAuth0AuthenticationExtra(intent: Intent): BonjourAuthenticationExtras? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "extra_auth0_authentication",
                BonjourAuthenticationExtras::class.java
            )
        } else {
            intent.getParcelableExtra("extra_auth0_authentication")
        }

    /**
     * Each builder targets a fixed internal action and stores its extra under a fixed key; the
     * receiving screen must read that same key.
     */
    fun openAccountCompletionActivity(
        context: Context,
        extra: AccountCompletionFlowExtra
    ): Intent = Intents.internalIntent(context, "ratp.navigation.ACCOUNT_COMPLETION")
        .putExtra("extra_completion_flow", extra as Parcelable)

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
            .putExtra("extra_account_settings", extras as Parcelable)

    /**
     * Launches authentication flow.
     */
    fun openAuth0Authentication(
        context: Context,
        extras: BonjourAuthenticationExtras
    ): Intent = Intents.internalIntent(context, "ratp.navigation.BONJOUR_AUTHENTICATION")
        .putExtra("extra_auth0_authentication", extras)

    /**
     * The Auth0 authentication screen (Auth0AuthenticationActivity), which reads these extras under
     * that key and answers what the Auth0 contracts read.
     */
    fun openAuth0Authentication(
        context: Context,
        extras: Auth0AuthenticationExtras
    ): Intent = Intents.internalIntent(context, "ratp.navigation.AUTH0_AUTHENTICATION")
        .putExtra(Auth0AuthenticationExtras.EXTRA_AUTH0_AUTHENTICATION, extras)

    /**
     * Opens the account validation screen; it reads the extras under
     * AccountValidationExtras.EXTRA_ACCOUNT_VALIDATION.
     */
    fun openAccountValidationActivity(
        context: Context,
        extras: AccountValidationExtras
    ): Intent = Intents.internalIntent(context, "ratp.navigation.ACCOUNT_VALIDATION")
        .putExtra(AccountValidationExtras.EXTRA_ACCOUNT_VALIDATION, extras)
}
