/*
 * Runs the account completion flow as a screen that returns a result to its caller. onCreate hands
 * the required intent extra to the view model, observes its result and error streams, then asks it
 * to fetch, passing the details launcher. The details screen's result goes back to the view model.
 * A result from the view model finishes with RESULT_OK, while an error shows the network error
 * screen and then finishes as cancelled.
 */
package fr.galrotec.library.account.details.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.library.navigation.contract.NetworkErrorContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountCompletionResult
import fr.galrotec.library.navigation.extras.NetworkErrorExtra

@AndroidEntryPoint
class AccountCompletionActivity : Hilt_AccountCompletionActivity() {
    private val viewModel: AccountCompletionViewModel by viewModels()

    /**
     * Results from the details screen are forwarded to the view model rather than finishing here;
     * finishing happens when accountCompletionResult emits.
     */
    private val completionLauncher = registerForActivityResult(
        AccountDetailsContract(),
        ::onCompletionResult,
    )

    private val networkErrorLauncher = registerForActivityResult(
        NetworkErrorContract(),
        ::onNetworkErrorDismissed,
    )

    /**
     * Lazy, so the intent is read on first use in onCreate; a missing extra throws
     * IllegalStateException and crashes the activity.
     */
    private val flowExtra: AccountCompletionFlowExtra by lazy {
        intent.getParcelableExtra("extra_completion_flow")
            ?: error("Parameter extra_completion_flow expected")
    }

    /**
     * Whatever the error screen returns, the flow ends as cancelled; the dismissed flag is
     * ignored.
     */
    private fun onNetworkErrorDismissed(dismissed: Boolean) = finishCancelled()

    private fun finishCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun launchNetworkError(extra: NetworkErrorExtra) {
        // Finishes as cancelled once the error screen returns, in onNetworkErrorDismissed.
        networkErrorLauncher.launch(extra)
    }

    private fun onCompletionResult(result: AccountCompletionResult) {
        viewModel.onAccountCompleted(result)
    }

    private fun finishWithResult(result: AccountCompletionResult) {
        // The Parcelable cast selects putExtra's Parcelable overload; a value that is not
        // Parcelable throws ClassCastException here.
        val intent = Intent().apply { putExtra("extra_completion_result", result as Parcelable) }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val vm = viewModel
        // init runs first, so the flow extra is set before fetchAccountCompletion is called.
        vm.init(flowExtra)

        vm.accountCompletionResult
            .observe(this, ::finishWithResult)

        vm.accountCompletionError
            .observe(this, ::launchNetworkError)

        // Called on every onCreate, including after a configuration change, so a recreated
        // activity fetches again.
        vm.fetchAccountCompletion(completionLauncher)
    }
}
