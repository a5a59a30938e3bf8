/*
 * Launches the account incentive screen for a feature and reads back the AuthenticationType it
 * returned. Any result other than RESULT_OK with an intent gives null, as does an intent without
 * the extra.
 */
package fr.galrotec.library.navigation.contract

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import fr.galrotec.library.navigation.AccountIntents
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.AuthenticationType

class AccountIncentiveContract : ActivityResultContract<AccountIncentiveFeatureExtra, AuthenticationType?>() {
    companion object {
        const val EXTRA_AUTHENTICATION_TYPE = "extra_authentication_type"
    }

    override fun createIntent(context: Context, input: AccountIncentiveFeatureExtra): Intent =
        AccountIntents.openAccountIncentive(context, input)

    /**
     * The untyped getParcelableExtra overload is used on every API level, which is why the
     * deprecation warning is suppressed.
     */
    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): AuthenticationType? =
        if (resultCode == RESULT_OK && intent != null) {
            intent.getParcelableExtra(EXTRA_AUTHENTICATION_TYPE)
        } else null
}
