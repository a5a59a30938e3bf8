/*
 * Wraps the account validation screen as an AndroidX activity result contract. The input extras go
 * to AccountIntents to build the launch intent, and the outcome becomes a single Boolean.
 */
package fr.galrotec.library.navigation.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import fr.galrotec.library.navigation.AccountIntents
import fr.galrotec.library.navigation.extras.AccountValidationExtras

class AccountValidationContract : ActivityResultContract<AccountValidationExtras, Boolean>() {

    override fun createIntent(context: Context, input: AccountValidationExtras): Intent {
        return AccountIntents.openAccountValidationActivity(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Only RESULT_OK gives true. Any other code, including RESULT_CANCELED after a back press,
        // gives false, and the returned intent is ignored.
        return resultCode == Activity.RESULT_OK
    }
}
