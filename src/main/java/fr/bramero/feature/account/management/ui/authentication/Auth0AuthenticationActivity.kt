/*
 * Runs authentication as a series of steps emitted by Auth0AuthenticationViewModel and turns each
 * step into a sub-screen, a login call or a final result. onCreate copies an optional completion
 * flow into the shared repository, starts the view model at the intent's initial step, then
 * observes it. Each sub-screen's result goes back to the view model, which emits the next step,
 * until a terminal step finishes the activity.
 */
package fr.bramero.feature.account.management.ui.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels

import dagger.hilt.android.AndroidEntryPoint

import fr.bramero.feature.account.management.model.Auth0AuthenticationUiModel
import fr.bramero.feature.account.management.repository.AccountCompletionFlowRepository
import fr.bramero.feature.account.management.viewmodel.Auth0AuthenticationViewModel
import fr.bramero.library.navigation.contract.AccountCompletionContract
import fr.bramero.library.navigation.contract.AccountIncentiveContract
import fr.bramero.library.navigation.contract.AccountValidationContract
import fr.bramero.library.navigation.contract.NetworkErrorContract
import fr.bramero.library.navigation.extras.AccountCompletionFlowExtra
import fr.bramero.library.navigation.extras.AccountCompletionResult
import fr.bramero.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.bramero.library.navigation.extras.AccountValidationExtras
import fr.bramero.library.navigation.extras.AccountValidationStatus
import fr.bramero.library.navigation.extras.Auth0AuthenticationExtras
import fr.bramero.library.navigation.extras.Auth0AuthenticationResult
import fr.bramero.library.navigation.extras.Auth0AuthenticationStep
import fr.bramero.library.navigation.extras.Auth0AuthenticationType
import fr.bramero.library.navigation.extras.NetworkErrorExtra

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class Auth0AuthenticationActivity : Hilt_Auth0AuthenticationActivity() {

  /**
   * Shared singleton read when the Completion step launches. If the intent carries no completion
   * flow, a value left by an earlier flow remains.
   */
  @Inject
  lateinit var accountCompletionFlowRepository: AccountCompletionFlowRepository

  private val viewModel: Auth0AuthenticationViewModel by viewModels()

  /**
   * Launchers are registered in field initializers, which run before the activity is created, as
   * registerForActivityResult requires. Each one routes its result to a handler below.
   */
  private val incentiveLauncher: ActivityResultLauncher<AccountIncentiveFeatureExtra> =
      registerForActivityResult(AccountIncentiveContract(), ::handleIncentiveResult)

  private val validationLauncher: ActivityResultLauncher<AccountValidationExtras> =
      registerForActivityResult(AccountValidationContract(), ::handleValidationResult)

  private val completionLauncher: ActivityResultLauncher<AccountCompletionFlowExtra> =
      registerForActivityResult(AccountCompletionContract(), ::handleCompletionResult)

  private val networkErrorLauncher: ActivityResultLauncher<NetworkErrorExtra> =
      registerForActivityResult(NetworkErrorContract(), ::handleNetworkStatus)

  /**
   * Read on first access in onCreate, so a launching intent without this extra crashes with
   * IllegalStateException.
   */
  private val extras: Auth0AuthenticationExtras by lazy {
    intent.getParcelableExtra(EXTRA_AUTHENTICATION)
        ?: throw IllegalStateException(EXTRA_ERROR_MESSAGE)
  }

  private fun handleCompletionResult(result: AccountCompletionResult) {
    viewModel.onCompletionResult(result)
  }

  private fun handleIncentiveResult(type: Auth0AuthenticationType) = viewModel.onIncentiveResult(type)

  private fun handleValidationResult(result: Boolean) {
    viewModel.onValidationResult(result)
  }

  private fun finishWithResult(result: Auth0AuthenticationResult) {
    // Sends the original extras back with the result so the caller can tell which request ended.
    // The cast selects the Parcelable overload of putExtra.
    Intent()
        .putExtra(EXTRA_AUTHENTICATION, extras)
        .putExtra(EXTRA_AUTHENTICATION_RESULT, result as Parcelable)
        .run {
          setResult(Activity.RESULT_OK, this)
          finish()
        }
  }

  /**
   * Terminal steps finish the activity. The other steps start a sub-screen or a login whose
   * outcome re-enters the view model.
   */
  private fun handleStep(step: Auth0AuthenticationStep) {
    when (step) {
      is Auth0AuthenticationStep.Incentive -> incentiveLauncher.launch(step.feature)
      is Auth0AuthenticationStep.Login -> viewModel.login(this, step.authenticationType)
      is Auth0AuthenticationStep.Validation -> handleValidationStatus(step.status, step.mailAddress)
      Auth0AuthenticationStep.EmailValidated -> launchEmailValidated()
      Auth0AuthenticationStep.Completion -> completionLauncher.launch(accountCompletionFlowRepository.completionFlow)
      Auth0AuthenticationStep.AuthenticatedAndCompleted ->
        finishWithResult(Auth0AuthenticationResult.AUTHENTICATED_AND_COMPLETED)
      Auth0AuthenticationStep.AuthenticatedButNotCompleted ->
        finishWithResult(Auth0AuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED)
      Auth0AuthenticationStep.Cancel -> finishWithResult(Auth0AuthenticationResult.NOT_AUTHENTICATED)
    }
  }

  /**
   * When the network comes back, the view model resumes. Otherwise the activity finishes without
   * setResult, so the caller gets RESULT_CANCELED and no result extra.
   */
  private fun handleNetworkStatus(isNetworkRestored: Boolean) {
    if (isNetworkRestored) {
      viewModel.onNetworkStatusChanged()
    } else {
      finish()
    }
  }

  private fun launchEmailValidated() {
    validationLauncher.launch(AccountValidationExtras(AccountValidationStatus.EmailValidated))
  }

  /**
   * Only the two pending-email statuses open the validation screen, with the mail address passed
   * along. For example, "PENDING_EMAIL_INTIME" maps to PendingEmailInTime.
   */
  private fun handleValidationStatus(status: String, mailAddress: String?) {
    when (status) {
      "PENDING_EMAIL" ->
        validationLauncher.launch(AccountValidationExtras(AccountValidationStatus.PendingEmail, mailAddress))
      "PENDING_EMAIL_INTIME" ->
        validationLauncher.launch(AccountValidationExtras(AccountValidationStatus.PendingEmailInTime, mailAddress))
      else -> {
        // Any other status is logged at debug level, and the flow ends as NOT_AUTHENTICATED.
        Timber.tag(javaClass.name).d(status)
        finishWithResult(Auth0AuthenticationResult.NOT_AUTHENTICATED)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs before observation starts, so any Completion step uses this flow. A null extra
    // keeps the repository's current value.
    extras.accountCompletionFlow?.let { accountCompletionFlowRepository.completionFlow = it }
    viewModel.init(extras.initialAuthenticationStep)
    // Offline takes priority: the network error screen opens, and the step in that same emission
    // is not handled.
    viewModel.auth0AuthenticationUiModel.observe(this) { (step, offline): Auth0AuthenticationUiModel ->
      if (offline) networkErrorLauncher.launch(NetworkErrorExtra.OFFLINE) else handleStep(step)
    }
  }

  companion object {
    private const val EXTRA_AUTHENTICATION = "extra_auth0_authentication"
    private const val EXTRA_AUTHENTICATION_RESULT = "extra_authentication_result"
    private const val EXTRA_ERROR_MESSAGE = "Parameter $EXTRA_AUTHENTICATION expected"
  }
}
