/*
 * Launches and decodes the result the same way as BonjourAuthenticationContract, but also returns
 * extras read from the result intent. The first element of the pair is never null. The second is
 * null when no intent came back, and otherwise is whatever
 * AccountIntents.getAuth0AuthenticationExtra reads from that intent.
 */
package fr.galrotec.library.navigation.contract

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.activity.result.contract.ActivityResultContract

import fr.galrotec.library.navigation.AccountIntents
import fr.galrotec.library.navigation.contract.BonjourAuthenticationContract.Companion.EXTRA_AUTHENTICATION_RESULT
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationResult

class BonjourAuthenticationExtraContract :
    ActivityResultContract<BonjourAuthenticationExtras, Pair<BonjourAuthenticationResult, BonjourAuthenticationExtras?>>() {

    override fun createIntent(context: Context, input: BonjourAuthenticationExtras): Intent =
        AccountIntents.openAuth0Authentication(context, input)

    @Suppress("DEPRECATION")
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Pair<BonjourAuthenticationResult, BonjourAuthenticationExtras?> {
        val result = if (resultCode == RESULT_OK) {
            intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(EXTRA_AUTHENTICATION_RESULT, BonjourAuthenticationResult::class.java)
                } else {
                    it.getParcelableExtra<BonjourAuthenticationResult>(EXTRA_AUTHENTICATION_RESULT)
                }
            }
        } else {
            BonjourAuthenticationResult.NOT_AUTHENTICATED
        } ?: BonjourAuthenticationResult.NOT_AUTHENTICATED
        // Extras are read whatever the result code, so a non-OK finish that still returned an
        // intent passes its extras along with NOT_AUTHENTICATED.
        return Pair(result, intent?.let(AccountIntents::getAuth0AuthenticationExtra))
    }
}
