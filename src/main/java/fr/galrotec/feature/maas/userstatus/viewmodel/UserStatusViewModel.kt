/*
 * Turns the user reported by the authentication use case into one-shot UI events. verifyUserStatus
 * keeps collecting the user flow on the IO context and posts Authenticated or NotAuthenticated for
 * each emission. verifyAfterAuthenticated reads only the first emission and posts a redirection
 * when a user is present. Both methods post from a background coroutine, so every update goes
 * through postValue.
 */
package fr.galrotec.feature.maas.userstatus.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.GetUserFlowUseCase
import fr.galrotec.feature.maas.userstatus.model.UserStatusUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class UserStatusViewModel
    @Inject
    constructor(
        private val coroutineContextProvider: CoroutineContextProvider,
        @BonjourAppAuth
        private val getUserFlowUseCase: GetUserFlowUseCase,
    ) : ViewModel() {
        private val _userStatusUiModelsLive = SingleLiveEvent<UserStatusUiModel>()

        // postValue is used because verifyUserStatus calls this from an IO coroutine.
        internal fun updateUserStatusState(model: UserStatusUiModel) {
            _userStatusUiModelsLive.postValue(model)
        }

        private val _redirectionLive = SingleLiveEvent<UserAuthenticationResult>()
        val redirectionLive: SingleLiveEvent<UserAuthenticationResult> get() = _redirectionLive

        val userStatusUiModelsLive: SingleLiveEvent<UserStatusUiModel> get() = _userStatusUiModelsLive

        fun verifyUserStatus() {
            viewModelScope.launch(coroutineContextProvider.getIO()) {
                // Collection lasts until viewModelScope is cancelled, so each later sign-in or
                // sign-out posts a new state. The !! throws if the use case returns a null flow.
                getUserFlowUseCase()!!
                    .collect { userDomain ->
                        if (userDomain == null) {
                            updateUserStatusState(UserStatusUiModel.NotAuthenticated)
                        } else {
                            updateUserStatusState(UserStatusUiModel.Authenticated(userDomain.userId))
                        }
                    }
            }
        }

        /**
         * After a sign-in, the signed-in user's profile continues the order.
         */
        fun verifyAfterAuthenticated() {
            viewModelScope.launch(coroutineContextProvider.getIO()) {
                // When the current user is null, nothing is posted and no redirection event fires.
                getUserFlowUseCase()!!.first()?.let { _redirectionLive.postValue(UserAuthenticationResult.ProfileCompleted(it.userId)) }
            }
        }
    }
