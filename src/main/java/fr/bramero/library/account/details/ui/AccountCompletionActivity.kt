/*
 * Runs the account completion check for the flow passed in its intent and returns the outcome to
 * its caller. The view model fetches the completion and may launch the details screen through
 * completionLauncher. It then publishes either an error, which opens the network error screen, or
 * a final result, which finishes with RESULT_OK.
 */
package fr.bramero.library.account.details.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.library.navigation.contract.NetworkErrorContract
import fr.bramero.library.navigation.extras.AccountCompletionFlowExtra
import fr.bramero.library.navigation.extras.AccountCompletionResult

@AndroidEntryPoint
internal class AccountCompletionActivity : BaseActivity() {

    private val viewModel by viewModels<AccountCompletionViewModel>()

    /**
     * Read lazily on first use in onCreate. A missing extra throws IllegalStateException.
     */
    private val extra by lazy {
        intent.getParcelableExtra<AccountCompletionFlowExtra>("extra_completion_flow")
            ?: error("Parameter extra_completion_flow expected")
    }

    /**
     * Launchers are registered as fields, during construction, because registerForActivityResult
     * must be called before the activity reaches STARTED.
     */
    private val completionLauncher = registerForActivityResult(AccountDetailsContract()) {
        viewModel.onAccountCompleted(it)
    }

    /**
     * Whatever the error screen returns, the flow ends cancelled.
     */
    private val networkErrorLauncher = registerForActivityResult(NetworkErrorContract()) {
        finishWithCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Init viewModel
        viewModel.init(extra)

        with(viewModel) {
            accountCompletionError.observe(this@AccountCompletionActivity) { message ->
                networkErrorLauncher.launch(message)
            }

            accountCompletionResult.observe(this@AccountCompletionActivity) { result ->
                finishWithResult(result)
            }

            fetchAccountCompletion(completionLauncher)
        }
    }

    private fun finishWithResult(result: AccountCompletionResult) {
        setResult(RESULT_OK, Intent().apply {
            putExtra("extra_completion_result", result as Parcelable)
        })
        finish()
    }

    private fun finishWithCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
