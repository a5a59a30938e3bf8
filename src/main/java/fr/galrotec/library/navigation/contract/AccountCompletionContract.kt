/*
 * Adapts the account completion screen to the Activity Result API. createIntent hands intent
 * building to AccountIntents for the chosen AccountCompletionFlowExtra, and parseResult turns the
 * finished activity's result code and extras back into an AccountCompletionResult.
 */
package fr.galrotec.library.navigation.contract

import android.app.Activity.RESULT_FIRST_USER
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import fr.galrotec.library.navigation.AccountIntents
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountCompletionResult

/**
 * Opens the account completion flow and returns its result, or null unless the flow ended
 * with [RESULT_OK] or [RESULT_DELETED].
 */
class AccountCompletionContract : ActivityResultContract<AccountCompletionFlowExtra, AccountCompletionResult?>() {
    companion object {
        const val EXTRA_COMPLETION_RESULT = "extra_completion_result"
        /**
         * Custom result code one above RESULT_FIRST_USER (1), so it is 2 and cannot clash with
         * RESULT_OK (-1) or RESULT_CANCELED (0).
         */
        const val RESULT_DELETED = RESULT_FIRST_USER + 1
    }

    override fun createIntent(context: Context, input: AccountCompletionFlowExtra): Intent =
        AccountIntents.openAccountCompletionActivity(context, input)

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): AccountCompletionResult? {
        if (resultCode != RESULT_OK && resultCode != RESULT_DELETED) {
            return null
        }
        // Even for an accepted code, a null intent or a missing extra still yields null.
        return intent?.getParcelableExtra(EXTRA_COMPLETION_RESULT)
    }
}
