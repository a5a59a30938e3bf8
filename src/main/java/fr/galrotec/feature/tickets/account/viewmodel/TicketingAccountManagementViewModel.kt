/*
 * Backs the ticketing account screen with three observable outputs: the user's details, the logout
 * state, and a redirect for updating the user's profile. Each public method launches a coroutine
 * in viewModelScope, calls one use case and maps its Kotlin Result into a UI model. getUserInfo
 * first clears the user cache, then combines the fetched user with the locally stored picture. The
 * three operations share no state and can be called in any order.
 */
package fr.galrotec.feature.tickets.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUpdateUserUrlUseCase
import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUserUseCase
import fr.galrotec.domain.idfmconnect.usecases.IdfmInvalidateUserCacheUseCase
import fr.galrotec.domain.idfmconnect.usecases.IdfmLogoutUseCase
import fr.galrotec.feature.tickets.account.manager.TicketingPictureManager
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.account.model.LogoutUiModel
import fr.galrotec.feature.tickets.account.model.TicketsUpdateUserUiModel
import fr.galrotec.feature.tickets.account.model.TicketsUserUiModel
import fr.galrotec.feature.tickets.account.usecase.mapper.toUIModel
import fr.galrotec.library.core.api.model.CannotRefreshTokenException
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class TicketingAccountManagementViewModel @Inject constructor(
    private val idfmLogoutUsecase: IdfmLogoutUseCase,
    private val pictureManager: TicketingPictureManager,
    private val ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper,
    private val getUserInfoUseCase: IdfmGetUserUseCase,
    private val idfmGetUpdateUserUrlUseCase: IdfmGetUpdateUserUrlUseCase,
    private val idfmInvalidateUserCacheUseCase: IdfmInvalidateUserCacheUseCase
) : ViewModel() {

    /**
     * Receives either an update URL or an Error from requestUpdateUser. It is exposed read-only
     * through redirectUpdateUserLiveData.
     */
    private val redirectUpdateUser = SingleLiveEvent<TicketsUpdateUserUiModel>()
    val redirectUpdateUserLiveData: LiveData<TicketsUpdateUserUiModel>
        get() = redirectUpdateUser

    /**
     * Public holder whose loading, success and error calls carry the state of the user-details
     * request.
     */
    val getUserResource = Resource<TicketsUserUiModel>()

    private val logoutUiModel = MutableLiveData<LogoutUiModel>()
    val logoutUiModelLiveData: LiveData<LogoutUiModel>
        get() = logoutUiModel

    fun getUserInfo() {
        // Loading is set synchronously, before the coroutine starts, so observers see it before
        // any result or error arrives.
        getUserResource.loading()
        viewModelScope.launch {
            // The cache is cleared before the fetch so that getUserInfoUseCase returns fresh user
            // data rather than a stored copy.
            idfmInvalidateUserCacheUseCase()
            getUserInfoUseCase().onSuccess {
                val user = it.toUIModel()
                // If no picture is stored, pictureUri and pictureLeftModification are both null
                // while the user fields are still filled.
                val picture = pictureManager.getPicture()
                getUserResource.success(
                    TicketsUserUiModel(
                        email = user.email,
                        lastName = user.lastName,
                        firstName = user.firstName,
                        birthDate = user.birthDate,
                        pictureUri = picture?.picturePath,
                        pictureLeftModification = picture?.editionLeft
                    )
                )
            }.onFailure { exception ->
                if (exception is CannotRefreshTokenException) {
                    // Only a token-refresh failure triggers the invalid-token handling. Every
                    // failure, including that one, still ends in the error state.
                    ticketsInvalidAuthTokenHelper.invalidToken()
                }
                getUserResource.error()
            }
        }
    }

    fun logoutUserAccount() {
        // Loading is posted synchronously, before the logout call, so Success or Error always
        // follows it.
        logoutUiModel.value = LogoutUiModel.Loading
        viewModelScope.launch {
            idfmLogoutUsecase().onSuccess {
                logoutUiModel.value = LogoutUiModel.Success
            }.onFailure {
                logoutUiModel.value = LogoutUiModel.Error
            }
        }
    }

    fun requestUpdateUser() {
        viewModelScope.launch {
            idfmGetUpdateUserUrlUseCase().onSuccess {
                // A successful call that returns a null URL is reported as Error, exactly like a
                // failed call.
                redirectUpdateUser.value = it?.let { url -> TicketsUpdateUserUiModel.TicketsUpdateUserUrl(url) } ?: TicketsUpdateUserUiModel.Error
            }.onFailure {
                redirectUpdateUser.value = TicketsUpdateUserUiModel.Error
            }
        }
    }
}
