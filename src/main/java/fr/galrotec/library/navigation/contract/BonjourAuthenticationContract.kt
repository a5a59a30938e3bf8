/*
 * Starts the authentication screen built by AccountIntents.openAuth0Authentication and always
 * yields a non-null BonjourAuthenticationResult, so callers never handle null. A non-OK code, a
 * null intent or a missing extra all collapse to NOT_AUTHENTICATED.
 */
package fr.galrotec.library.navigation.contract

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.activity.result.contract.ActivityResultContract

import fr.galrotec.library.navigation.AccountIntents
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationResult

class BonjourAuthenticationContract :
    ActivityResultContract<BonjourAuthenticationExtras, BonjourAuthenticationResult>() {
    companion object {
        /**
         * BonjourAuthenticationExtraContract imports this key too, so changing it affects both
         * contracts.
         */
        const val EXTRA_AUTHENTICATION_RESULT = "extra_authentication_result"
    }

    override fun createIntent(context: Context, input: BonjourAuthenticationExtras): Intent =
        AccountIntents.openAuth0Authentication(context, input)

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): BonjourAuthenticationResult {
        val result = if (resultCode == RESULT_OK) {
            intent?.let {
                // On API 33 and above the typed overload is used. Older levels fall back to the
                // deprecated untyped one, which the suppression covers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(EXTRA_AUTHENTICATION_RESULT, BonjourAuthenticationResult::class.java)
                } else {
                    it.getParcelableExtra<BonjourAuthenticationResult>(EXTRA_AUTHENTICATION_RESULT)
                }
            }
        } else {
            BonjourAuthenticationResult.NOT_AUTHENTICATED
        }
        // Catches the null the OK branch can produce. For example, RESULT_OK with an intent
        // lacking the extra gives NOT_AUTHENTICATED.
        return result ?: BonjourAuthenticationResult.NOT_AUTHENTICATED
    }
}
