/*
 * Runs the authentication flow as a single current step held in authenticationStep. init, the
 * login result and the completion, incentive and validation callbacks each replace that step. A
 * MediatorLiveData turns every new step into a UI model that pairs the step with a flag saying
 * whether access is blocked. Connectivity is read on demand rather than observed, so
 * onNetworkStatusChanged rebuilds the model from the current step.
 */
package fr.galrotec.feature.account.management.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.models.AuthResponseDomain
import fr.galrotec.domain.account.data.repositories.AccountInfoRepository
import fr.galrotec.domain.account.data.usecases.AccountConnectUseCase
import fr.galrotec.feature.account.management.model.Auth0AuthenticationUiModel
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.navigation.extras.AccountCompletionResult
import fr.galrotec.library.navigation.extras.Auth0AuthenticationStep
import fr.galrotec.library.navigation.extras.Auth0AuthenticationType
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class Auth0AuthenticationViewModel @Inject constructor(
    private val networkManager: NetworkManager,
    private val accountConnectUseCase: AccountConnectUseCase,
    private val accountInfoRepository: AccountInfoRepository,
) : ViewModel() {

    private val authenticationStep = MutableLiveData<Auth0AuthenticationStep>()
    private val auth0AuthenticationUiModel = MediatorLiveData<Auth0AuthenticationUiModel>()

    init {
        // Each step change is mapped immediately, which means the blocked flag reflects
        // connectivity at that moment.
        auth0AuthenticationUiModel.addSource(authenticationStep) {
            auth0AuthenticationUiModel.value = it.toUiModel()
        }
    }

    /**
     * Only the Login and Completion steps depend on the network. For example, Login(LOGIN) while
     * disconnected gives true, and Cancel gives false whatever the network state.
     */
    private fun Auth0AuthenticationStep.isAccessBlocked() =
        when (this) {
            is Auth0AuthenticationStep.Login,
            Auth0AuthenticationStep.Completion -> !networkManager.isConnected
            else -> false
        }

    private fun Auth0AuthenticationStep.toUiModel() = Auth0AuthenticationUiModel(this, isAccessBlocked())

    fun getAuth0AuthenticationUiModel(): LiveData<Auth0AuthenticationUiModel> = auth0AuthenticationUiModel

    fun init(initialAuthenticationStep: Auth0AuthenticationStep) {
        // An already authenticated user skips the requested step and goes straight to Completion.
        val step = if (accountInfoRepository.isAuthenticated()) {
            Auth0AuthenticationStep.Completion
        } else {
            initialAuthenticationStep
        }
        authenticationStep.value = step
    }

    fun login(context: Context, authenticationType: Auth0AuthenticationType) {
        // viewModelScope resumes on the main thread, so setting value after the suspending login
        // call is allowed.
        viewModelScope.launch {
            val step = when (val response = accountConnectUseCase.login(context, authenticationType)) {
                is AuthResponseDomain.Success -> Auth0AuthenticationStep.Completion
                is AuthResponseDomain.Error -> Auth0AuthenticationStep.Validation(response.status, response.mailAddress)
            }
            authenticationStep.value = step
        }
    }

    fun onCompletionResult(completionResult: AccountCompletionResult?) {
        // A null result, like any value not listed, is treated as authenticated but not completed.
        val step = when (completionResult) {
            AccountCompletionResult.NOT_NEEDED,
            AccountCompletionResult.SUCCEEDED -> Auth0AuthenticationStep.AuthenticatedAndCompleted
            AccountCompletionResult.DELETED -> Auth0AuthenticationStep.AccountDeleted
            else -> Auth0AuthenticationStep.AuthenticatedButNotCompleted
        }
        authenticationStep.value = step
    }

    fun onIncentiveResult(authenticationType: Auth0AuthenticationType?) {
        // A null or unlisted type is treated as a cancellation.
        val step = when (authenticationType) {
            Auth0AuthenticationType.SIGNUP -> Auth0AuthenticationStep.Login(Auth0AuthenticationType.SIGNUP)
            Auth0AuthenticationType.LOGIN -> Auth0AuthenticationStep.Login(Auth0AuthenticationType.LOGIN)
            else -> Auth0AuthenticationStep.Cancel
        }
        authenticationStep.value = step
    }

    fun onNetworkStatusChanged() {
        // The step is left unchanged and only the blocked flag is recomputed. Before init, the
        // step is null, so null is emitted.
        auth0AuthenticationUiModel.value = authenticationStep.value?.toUiModel()
    }

    fun onValidationResult(shouldRetryLogin: Boolean) {
        // A retry always uses the LOGIN type, whatever type was first requested.
        val step = if (shouldRetryLogin) {
            Auth0AuthenticationStep.Login(Auth0AuthenticationType.LOGIN)
        } else {
            Auth0AuthenticationStep.Cancel
        }
        authenticationStep.value = step
    }
}
