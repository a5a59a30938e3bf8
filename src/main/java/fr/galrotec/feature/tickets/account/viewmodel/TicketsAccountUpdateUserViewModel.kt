/*
 * Keeps the form state for editing a user's email, first name, last name and birth date, and sends
 * it as one update. Name and email live in this view model, while the birth date is written
 * through the birth date use cases and read back from the live data built from them. updateUser
 * checks the mandatory fields, looks up the current user id and builds an IdfmUserDomain from the
 * inputs. It then reports loading, success or error through updateUserResource. When the view
 * model is cleared, the temporary picture file is removed.
 */
package fr.galrotec.feature.tickets.account.viewmodel

import kotlinx.datetime.toDeprecatedInstant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain
import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUserUseCase
import fr.galrotec.domain.tickets.usecases.account.GetUserBirthdateUseCase
import fr.galrotec.domain.tickets.usecases.account.SetUserBirthdateUseCase
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager
import fr.galrotec.feature.tickets.account.usecase.UpdateUserInfoUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.extension.blankToNull
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.tickets.data.account.repository.TicketsUpdateUserRepositoryLegacyImpl
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * View model used to update the user information
 */
@HiltViewModel
class TicketsAccountUpdateUserViewModel @Inject constructor(
    private val userInfoUseCase: IdfmGetUserUseCase,
    private val pictureManager: TicketsPictureManager,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase,
    getUserBirthdateUseCase: GetUserBirthdateUseCase,
    private val setUserBirthdateUseCase: SetUserBirthdateUseCase,
    contextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * Live data of birth date
     */
    val birthDateLiveData = getUserBirthdateUseCase()
        .asLiveData(contextProvider.ui)

    /**
     * Resource for update user
     */
    val updateUserResource = Resource<List<String>>()

    /**
     * Email input
     */
    var email: String? = null
        set(value) {
            field = value.blankToNull(true)
        }

    /**
     * Last name input
     */
    var lastName: String? = null
        set(value) {
            field = value.blankToNull(true)
        }

    /**
     * First name input
     */
    var firstName: String? = null
        set(value) {
            field = value.blankToNull(true)
        }

    /**
     * Returns true if all mandatory fields are filled
     */
    fun areMandatoryFieldsFilled(): Boolean {
        // isNullOrBlank is checked here as well, so a blank value fails this test whatever the
        // setters stored.
        return !email.isNullOrBlank() && !lastName.isNullOrBlank() && !firstName.isNullOrBlank()
    }

    /**
     * Clear birth date input
     */
    fun clearBirthDate() = viewModelScope.launch {
        // The birth date is not stored in this class; it is cleared through the use case and read
        // from birthDateLiveData when updating.
        setUserBirthdateUseCase(null)
    }

    /**
     * Set birth date input
     */
    fun setBirthDateLiveValue(calendar: Calendar) = viewModelScope.launch {
        setUserBirthdateUseCase(calendar)
    }

    /**
     * Update user information
     */
    fun updateUser() {
        // When a field is missing, updateUserResource is left unchanged: no loading and no error
        // is emitted.
        if (!areMandatoryFieldsFilled()) return
        // Loading is set before the coroutine starts, so observers see it at once.
        updateUserResource.loading()
        viewModelScope.launch {
            // A failed lookup becomes null here and takes the error path below.
            val userInfo = userInfoUseCase().getOrNull()
            // Without a user id nothing is sent, and updateUserResource is set to an error state.
            val userId = userInfo?.userId ?: run {
                updateUserResource.error()
                return@launch
            }
            // asLiveData collects only while there is an active observer, so without one this
            // value can be null and no birth date is sent.
            val birthDate = birthDateLiveData.value?.toKInstant()?.toDeprecatedInstant()

            // orEmpty only satisfies the non-null parameters, since the mandatory check has
            // already passed.
            val newUserInfo = IdfmUserDomain(
                userId,
                email.orEmpty(),
                firstName.orEmpty(),
                lastName.orEmpty(),
                birthDate
            )

            updateUserInfoUseCase(newUserInfo)
                .onSuccess {
                    updateUserResource.success()
                }.onFailure { throwable ->
                    if (throwable is TicketsUpdateUserRepositoryLegacyImpl.TicketUpdateException) {
                        // This exception carries a list of messages, matching the List<String>
                        // type of the resource.
                        updateUserResource.error(throwable.messages)
                    } else {
                        updateUserResource.error()
                    }
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Delete the temporary picture file
        pictureManager.deleteSelectedTempFile()
    }
}
