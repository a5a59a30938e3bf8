/*
 * Decides whether the signed-in user must complete account details and publishes the outcome
 * through two LiveData streams. init must run before fetchAccountCompletion or any error handling,
 * because both read the lateinit flow. fetchAccountCompletion looks up the user, asks
 * AccountDetailsUseCase for the completion state, and then either publishes NOT_NEEDED or starts
 * an activity with the completion inputs. Any failure goes to manageError, which reports an error
 * for mandatory flows and NOT_NEEDED for all others.
 */
package fr.galrotec.library.account.details.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.library.account.details.model.AccountCompletion
import fr.galrotec.library.account.details.usecase.AccountDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountCompletionResult
import fr.galrotec.library.navigation.extras.NetworkErrorExtra

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class AccountCompletionViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val accountDetailsUseCase: AccountDetailsUseCase,
    @BonjourAppAuth private val getUserUseCase: AppAuthGetUserUseCase
) : ViewModel() {

    companion object {
        private const val LOG_TAG = "[AccountCompletion]"
    }

    /**
     * Set by init; reading it before then throws. It selects both the use-case parameter and the
     * error policy in manageError.
     */
    private lateinit var accountCompletionFlow: AccountCompletionFlowExtra
    private val _accountCompletionResult = MutableLiveData<AccountCompletionResult>()
    private val _accountCompletionError = MutableLiveData<NetworkErrorExtra>()

    val accountCompletionError: LiveData<NetworkErrorExtra>
        get() = _accountCompletionError
    val accountCompletionResult: LiveData<AccountCompletionResult>
        get() = _accountCompletionResult

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. When the launcher
     * is used, no LiveData is set here.
     */
    fun fetchAccountCompletion(accountCompletionLauncher: ActivityResultLauncher<AccountCompletion.SuccessWithCompletion>) {
        viewModelScope.launch {
            // fold splits the lookup: Left carries a typed user error, and Right carries the user
            // whose userId keys the details request.
            getUserUseCase.invoke().fold(
                ifLeft = {
                    onCompletionError(it)
                },
                ifRight = {
                    accountDetailsUseCase.invoke(
                        AccountDetailsUseCase.Param(
                            accountCompletionFlow,
                            it.userId
                        )
                    ).also { accountCompletion ->
                        accountCompletion.onSuccess {
                            // SuccessWithoutCompletion publishes NOT_NEEDED directly, while
                            // SuccessWithCompletion is passed as-is to the launcher as its input.
                            when (it) {
                                AccountCompletion.SuccessWithoutCompletion -> onCompletion(
                                    AccountCompletionResult.NOT_NEEDED
                                )

                                is AccountCompletion.SuccessWithCompletion -> accountCompletionLauncher.launch(
                                    it
                                )

                            }
                        }.exceptionOrNull()?.let {
                            // exceptionOrNull is null on success, so only a failed Result reaches
                            // this call.
                            onCompletionError(it)
                        }
                    }
                }
            )
        }
    }

    /**
     * Only Micromobility and UpdateProfile treat a failure as blocking.
     */
    private fun isCompletionMandatory(extra: AccountCompletionFlowExtra): Boolean = when (extra) {
        AccountCompletionFlowExtra.Micromobility,
        AccountCompletionFlowExtra.UpdateProfile -> true

        else -> false
    }

    fun init(accountCompletionFlow: AccountCompletionFlowExtra) {
        this.accountCompletionFlow = accountCompletionFlow

    }

    fun onAccountCompleted(result: AccountCompletionResult) {
        onCompletion(result)
    }

    @VisibleForTesting
    fun onCompletion(result: AccountCompletionResult) {
        // Uses the ui context because LiveData.value may only be set on the main thread.
        viewModelScope.launch(coroutineContextProvider.ui) {
            _accountCompletionResult.value = result
        }
    }

    @VisibleForTesting
    fun onCompletionError(throwable: Throwable) {
        Timber.tag(LOG_TAG).d("Completion error ${throwable.message}")
        manageError()
    }

    /**
     * Overload for the non-Throwable lookup error, which is logged through its string form.
     */
    private fun onCompletionError(it: AppAuthGetUserUseCase.Error) {
        Timber.tag(LOG_TAG).d("Completion error $it")
        manageError()
    }

    private fun manageError() {
        viewModelScope.launch(coroutineContextProvider.ui) {
            // Example: under UpdateProfile a failed lookup sets the error to OTHER and leaves the
            // result unset, while under any other flow it yields NOT_NEEDED, as if no completion
            // were required.
            if (isCompletionMandatory(accountCompletionFlow)) {
                _accountCompletionError.value = NetworkErrorExtra.OTHER
            } else {
                _accountCompletionResult.value = AccountCompletionResult.NOT_NEEDED
            }
        }
    }
}
