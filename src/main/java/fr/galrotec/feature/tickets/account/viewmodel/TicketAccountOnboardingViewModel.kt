/*
 * Works out whether the user must log in or complete their account (birthdate, photo or both)
 * before buying tickets, and turns that answer into events for the screen.
 * `updateCheckCompletionParam` must run before `checkIfAccountCompletionIsRequired`, because the
 * check reads the lateinit params. The check posts a `CompletionRedirectionState`. `buttonAction`
 * later reads the last posted state and either posts a `CompletionClickAction` or starts `login`.
 * A failed completion check, URL fetch or login posts nothing to the screen.
 */
package fr.galrotec.feature.tickets.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.IdfmGetUpdateUserUrlUseCase
import fr.galrotec.domain.authentication.usecases.IdfmInvalidateUserCacheUseCase
import fr.galrotec.domain.tickets.models.AuthCompletionStatus
import fr.galrotec.domain.tickets.usecases.CheckAccountCompletionToBuyUseCase
import fr.galrotec.feature.tickets.common.mappers.toDomain
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.navigation.extras.TicketsProductSource
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
internal class TicketAccountOnboardingViewModel @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val appAuthLoginUseCase: AppAuthLoginUseCase,
    private val idfmGetUpdateUserUrlUseCase: IdfmGetUpdateUserUrlUseCase,
    private val checkAccountCompletionToBuyUseCase: CheckAccountCompletionToBuyUseCase,
    private val invalidateUserCacheUseCase: IdfmInvalidateUserCacheUseCase,
) : ViewModel() {
    /**
     * Tells the screen what the continue button should open, as chosen by `buttonAction` from the
     * current redirection state.
     */
    sealed class CompletionClickAction {
        data object Quit : CompletionClickAction()
        data class ShowBirthdateWebView(val updateUrl: String) : CompletionClickAction()
        data object ShowTakePictureView : CompletionClickAction()
    }

    /**
     * Result of the completion check. `UpdateAccount` carries the update URL plus which of the two
     * pieces are still missing.
     */
    sealed class CompletionRedirectionState {
        data object Complete : CompletionRedirectionState()
        data object Login : CompletionRedirectionState()
        data class UpdateAccount(
            val updateUrl: String,
            val isBirthdateUpdateNeeded: Boolean,
            val isPhotoUpdateNeeded: Boolean,
        ) :
            CompletionRedirectionState()
    }

    private val _completionRedirectionStateLiveData = SingleLiveEvent<CompletionRedirectionState>()
    private val _completionContinueBtnAction = SingleLiveEvent<CompletionClickAction>()
    private val _loginSuccessLiveData = SingleLiveEvent<Boolean>()
    val loginSuccessLiveData: LiveData<Boolean> = _loginSuccessLiveData
    val completionRedirectionStateLiveData: LiveData<CompletionRedirectionState> =
        _completionRedirectionStateLiveData
    val completionContinueBtnAction: LiveData<CompletionClickAction> = _completionContinueBtnAction
    /**
     * Set only by `updateCheckCompletionParam`. If the check runs first, reading it inside the
     * coroutine throws `UninitializedPropertyAccessException`.
     */
    private lateinit var checkCompletionParams: CheckAccountCompletionToBuyUseCase.Params

    /*************************
     *  ACCOUNT COMPLETION
     ***********************/

    fun checkIfAccountCompletionIsRequired(invalidateCache: Boolean) {
        viewModelScope.launch {
            // The cache is cleared in the same coroutine and before the check call, so this
            // clearing always comes first.
            if (invalidateCache) {
                invalidateUserCacheUseCase()
            }
            // Only success is handled. On failure no state is posted and the screen keeps its
            // previous state.
            checkAccountCompletionToBuyUseCase(checkCompletionParams).onSuccess {
                when (it) {
                    AuthCompletionStatus.COMPLETE, AuthCompletionStatus.COMPLETION_OR_LOGIN_NOT_REQUIRED -> {
                        _completionRedirectionStateLiveData.value =
                            CompletionRedirectionState.Complete
                    }
                    AuthCompletionStatus.NEED_LOGIN -> {
                        _completionRedirectionStateLiveData.value =
                            CompletionRedirectionState.Login
                    }
                    // Both birthdate cases post their state later, from a second coroutine, once
                    // the update URL has been fetched. The flag passed here becomes
                    // `isPhotoUpdateNeeded`.
                    AuthCompletionStatus.NEED_COMPLETION_BIRTHDATE_AND_PHOTO -> {
                        getUpdateAccountRedirectionState(true)
                    }

                    AuthCompletionStatus.NEED_COMPLETION_BIRTHDATE -> {
                        getUpdateAccountRedirectionState(false)
                    }

                    // A photo-only update needs no URL, so no fetch happens and the URL is left
                    // empty.
                    AuthCompletionStatus.NEED_COMPLETION_PHOTO -> {
                        _completionRedirectionStateLiveData.value =
                            CompletionRedirectionState.UpdateAccount(
                                updateUrl = "",
                                isBirthdateUpdateNeeded = false,
                                isPhotoUpdateNeeded = true,
                            )
                    }
                }
            }
        }
    }

    fun buttonAction() {
        // Reads the last posted state. If nothing has been posted yet, the value is null and falls
        // to the `else` branch, giving `Quit`.
        val buttonAction = when (val accountState = completionRedirectionStateLiveData.value) {
            is CompletionRedirectionState.UpdateAccount -> {
                // Birthdate wins over photo. `UpdateAccount(url, true, true)` gives
                // `ShowBirthdateWebView(url)`, while `UpdateAccount("", false, true)` gives
                // `ShowTakePictureView`.
                if (accountState.isBirthdateUpdateNeeded) {
                    CompletionClickAction.ShowBirthdateWebView(accountState.updateUrl)
                } else if (accountState.isPhotoUpdateNeeded) {
                    CompletionClickAction.ShowTakePictureView
                } else {
                    CompletionClickAction.Quit
                }
            }

            // Login posts no click action. The early return skips the final assignment, and the
            // outcome arrives only through `loginSuccessLiveData`.
            CompletionRedirectionState.Login -> {
                login()
                return
            }

            else -> {
                CompletionClickAction.Quit
            }
        }

        _completionContinueBtnAction.value = buttonAction
    }

    /*************************
     *  LOGIN
     ***********************/

    fun login() {
        viewModelScope.launch {
            // Success posts `true`. A failure is only logged, so this code never posts `false`.
            appAuthLoginUseCase()
                .onSuccess { _loginSuccessLiveData.value = true }
                .onFailure { Timber.tag("[Debug]").d(it, "Login error") }
        }
    }

    /***********************
     *  UPDATE ACCOUNT
     *********************/

    fun updateCheckCompletionParam(ticketsProductSource: TicketsProductSource) {
        // Builds the check params from the product source's auth requirement and its source type
        // mapped to the domain type.
        checkCompletionParams = CheckAccountCompletionToBuyUseCase.Params(
            ticketsProductSource.isAuthRequired,
            ticketsProductSource.sourceType.toDomain(),
        )
    }

    /**
     * `isBirthdateUpdateNeeded` is always true here, since both callers handle birthdate statuses.
     * If fetching the URL fails, no state is posted.
     */
    private fun getUpdateAccountRedirectionState(isPhotoUpdateNeeded: Boolean) {
        viewModelScope.launch {
            idfmGetUpdateUserUrlUseCase().onSuccess { updateUrl ->
                _completionRedirectionStateLiveData.value =
                    CompletionRedirectionState.UpdateAccount(
                        updateUrl,
                        isBirthdateUpdateNeeded = true,
                        isPhotoUpdateNeeded = isPhotoUpdateNeeded,
                    )
            }
        }
    }
}
