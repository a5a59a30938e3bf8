/*
 * Connects the completion inputs to AccountDetailsWebActivity for the Activity Result API and maps
 * that activity's result code back to an AccountCompletionResult.
 */
package fr.galrotec.library.account.details.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import fr.galrotec.library.account.details.model.AccountCompletion
import fr.galrotec.library.navigation.extras.AccountCompletionResult

class AccountDetailsContract :
    ActivityResultContract<AccountCompletion.SuccessWithCompletion, AccountCompletionResult>() {

    override fun createIntent(
        context: Context,
        completionInputs: AccountCompletion.SuccessWithCompletion
    ): Intent = AccountDetailsWebActivity.createIntent(
        context,
        completionInputs
    )

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): AccountCompletionResult = when (resultCode) {
        // Any code other than RESULT_OK and 2, including RESULT_CANCELED from a back press,
        // becomes CANCELLED. The returned intent is never read.
        Activity.RESULT_OK -> AccountCompletionResult.SUCCEEDED
        // Result code 2 reports a deleted account
        2 -> AccountCompletionResult.DELETED
        else -> AccountCompletionResult.CANCELLED
    }
}
