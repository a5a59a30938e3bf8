/*
 * Hosts the Auth0 sign-in flow, turning each step emitted by the view model into a child screen
 * launch, a login call or a final result. It reads its extras from the intent, seeds the shared
 * completion-flow repository, initializes the view model and then observes its UI model. Results
 * from child screens go back to the view model through the registered launchers, so control loops
 * between the view model and dispatchStep until a terminal step calls finishWithResult. An offline
 * flag on the UI model overrides the step and opens the network error screen instead.
 */
package fr.galrotec.feature.account.management.ui.authentication

import fr.galrotec.library.navigation.extras.Auth0AuthenticationType
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.account.management.repository.AccountCompletionFlowRepository
import fr.galrotec.feature.account.management.viewmodel.Auth0AuthenticationViewModel
import fr.galrotec.library.navigation.contract.AccountCompletionContract
import fr.galrotec.library.navigation.contract.AccountIncentiveContract
import fr.galrotec.library.navigation.contract.AccountValidationContract
import fr.galrotec.library.navigation.contract.NetworkErrorContract
import fr.galrotec.library.navigation.extras.AccountValidationExtras
import fr.galrotec.library.navigation.extras.AccountValidationStatus
import fr.galrotec.library.navigation.extras.Auth0AuthenticationExtras
import fr.galrotec.library.navigation.extras.Auth0AuthenticationResult
import fr.galrotec.library.navigation.extras.Auth0AuthenticationStep
import fr.galrotec.library.navigation.extras.NetworkErrorExtra
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
internal class Auth0AuthenticationActivity : Hilt_Auth0AuthenticationActivity() {

    /**
     * Shared holder for the completion flow: onCreate may write it from the extras, and the
     * Completion step reads it back when launching the completion screen.
     */
    @Inject
    lateinit var accountCompletionFlowRepository: AccountCompletionFlowRepository

    private val viewModel: Auth0AuthenticationViewModel by viewModels()

    /**
     * The incentive result is mapped by name, so its name must match an Auth0AuthenticationType
     * constant exactly or valueOf throws IllegalArgumentException; a null result is passed on as
     * null.
     */
    private val incentiveLauncher = registerForActivityResult(AccountIncentiveContract()) {
        viewModel.onIncentiveResult(it?.let { type -> Auth0AuthenticationType.valueOf(type.name) })
    }

    private val validationLauncher = registerForActivityResult(AccountValidationContract()) {
        viewModel.onValidationResult(it!!)
    }

    private val completionLauncher = registerForActivityResult(AccountCompletionContract()) {
        viewModel.onCompletionResult(it)
    }

    /**
     * True asks the view model to recheck the network; false closes the flow without setting a
     * result, so the caller receives RESULT_CANCELED.
     */
    private val networkErrorLauncher = registerForActivityResult(NetworkErrorContract()) {
        if (it!!) {
            viewModel.onNetworkStatusChanged()
        } else {
            finish()
        }
    }

    /**
     * Read once from the launching intent on first access, which happens in onCreate; a missing
     * extra throws IllegalStateException through error().
     */
    private val authenticationExtras by lazy {
        intent.getParcelableExtra<Auth0AuthenticationExtras>("extra_auth0_authentication")
            ?: error("Parameter extra_auth0_authentication expected")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The repository is written only when the caller supplied a flow, otherwise its current
        // value is kept; this runs before the view model is initialized.
        authenticationExtras.accountCompletionFlow?.let {
            accountCompletionFlowRepository.completionFlow = it
        }

        viewModel.init(authenticationExtras.initialAuthenticationStep)
        viewModel.getAuth0AuthenticationUiModel().observe(this) {
            val step = it.step
            // The offline flag wins over the step, which is not dispatched until a new UI model
            // arrives.
            if (it.shouldDisplayOfflineNetwork) {
                networkErrorLauncher.launch(NetworkErrorExtra.OFFLINE)
            } else {
                dispatchStep(step)
            }
        }
    }

    /**
     * The caller gets its own request extras back alongside the outcome; the cast selects the
     * Parcelable overload of putExtra.
     */
    private fun finishWithResult(authenticationResult: Auth0AuthenticationResult) {
        val data = Intent()
            .putExtra(
                "extra_auth0_authentication", authenticationExtras
            )
            .putExtra("extra_authentication_result", authenticationResult as Parcelable)

        // The result code is RESULT_OK even for NOT_AUTHENTICATED, so callers must read the result
        // extra to learn the outcome.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Five steps launch a child screen or start login and then wait for input, while the last four
     * end the activity with the matching result.
     */
    private fun dispatchStep(step: Auth0AuthenticationStep) {
        when (step) {
            is Auth0AuthenticationStep.Incentive -> {
                incentiveLauncher.launch(step.feature)
            }
            is Auth0AuthenticationStep.Login -> {
                viewModel.login(this, step.authenticationType)
            }
            is Auth0AuthenticationStep.Validation -> {
                launchValidation(step.status, step.mailAddress)
            }
            is Auth0AuthenticationStep.EmailValidated -> {
                launchEmailValidation()
            }
            is Auth0AuthenticationStep.Completion -> {
                // Uses whatever flow the repository holds at this moment, possibly the one set in
                // onCreate.
                completionLauncher.launch(accountCompletionFlowRepository.completionFlow)
            }
            is Auth0AuthenticationStep.AuthenticatedAndCompleted -> {
                finishWithResult(Auth0AuthenticationResult.AUTHENTICATED_AND_COMPLETED)
            }
            is Auth0AuthenticationStep.AuthenticatedButNotCompleted -> {
                finishWithResult(Auth0AuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED)
            }
            is Auth0AuthenticationStep.AccountDeleted -> {
                finishWithResult(Auth0AuthenticationResult.ACCOUNT_DELETED)
            }
            is Auth0AuthenticationStep.Cancel -> {
                finishWithResult(Auth0AuthenticationResult.NOT_AUTHENTICATED)
            }
        }
    }

    /**
     * Unlike the pending statuses, this validation screen receives no mail address.
     */
    private fun launchEmailValidation() {
        validationLauncher.launch(
            AccountValidationExtras(AccountValidationStatus.EmailValidated)
        )
    }

    /**
     * Matching is exact and case-sensitive on the raw string, so null or a value like
     * "pending_email" falls to the else branch.
     */
    private fun launchValidation(status: String?, mailAddress: String?) {
        when (status) {
            "PENDING_EMAIL" -> {
                validationLauncher.launch(
                    AccountValidationExtras(
                        AccountValidationStatus.PendingEmail,
                        mailAddress
                    )
                )
            }
            "PENDING_EMAIL_INTIME" -> {
                validationLauncher.launch(
                    AccountValidationExtras(
                        AccountValidationStatus.PendingEmailInTime,
                        mailAddress
                    )
                )
            }
            else -> {
                // Any other status is logged and ends the flow as not authenticated
                Timber.tag(Auth0AuthenticationActivity::class.java.name).d(status)
                finishWithResult(Auth0AuthenticationResult.NOT_AUTHENTICATED)
            }
        }
    }
}
