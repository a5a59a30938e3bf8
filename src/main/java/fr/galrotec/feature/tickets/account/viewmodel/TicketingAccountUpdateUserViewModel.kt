/*
 * Keeps the ticketing account form's email, first name and last name, and sends an account update
 * built from them once all three are filled. The birth date is read from the flow of
 * GetUserBirthdateUseCase, exposed as LiveData on the ui context. Writes to it go through
 * SetUserBirthdateUseCase instead of the LiveData. updateUser looks up the current user id, builds
 * an IdfmUserDomain and reports the outcome through updateUserResource: loading first, then
 * success or error. Clearing the view model deletes the selected temporary picture held by the
 * shared TicketingPictureManager.
 */
package fr.galrotec.feature.tickets.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain
import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUserUseCase
import fr.galrotec.domain.tickets.usecases.account.GetUserBirthdateUseCase
import fr.galrotec.domain.tickets.usecases.account.SetUserBirthdateUseCase
import fr.galrotec.feature.tickets.account.manager.TicketingPictureManager
import fr.galrotec.feature.tickets.account.usecase.UpdateUserInfoUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.extension.blankToNull
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.tickets.data.account.repository.TicketsUpdateUserRepositoryLegacyImpl

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.datetime.toDeprecatedInstant

@HiltViewModel
class TicketingAccountUpdateUserViewModel @Inject constructor(
    private val getUserInfoUseCase: IdfmGetUserUseCase,
    private val ticketingPictureManager: TicketingPictureManager,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase,
    getUserBirthdateUseCase: GetUserBirthdateUseCase,
    private val setUserBirthdateUseCase: SetUserBirthdateUseCase,
    coroutineContextProvider: CoroutineContextProvider,
) : ViewModel() {

    var email: String? = null
        set(value) {
            field = value.blankToNull(true)
        }

    var lastName: String? = null
        set(value) {
            field = value.blankToNull(true)
        }

    var firstName: String? = null
        set(value) {
            field = value.blankToNull(true)
        }

    // The user's birth date
    val birthDateLiveData: LiveData<Calendar?> =
        getUserBirthdateUseCase().asLiveData(coroutineContextProvider.ui)

    // The result of updating account information
    // The list provided by the error method holds the error messages
    val updateUserResource: Resource<List<String>> = Resource()

    /**
     * Returns true if all mandatory info (email, first name, last name) is provided
     */
    fun areMandatoryFieldsFilled(): Boolean {
        // All three fields must be non-null and non-blank, so a first name of " " still makes this
        // false.
        return !email.isNullOrBlank() && !lastName.isNullOrBlank() && !firstName.isNullOrBlank()
    }

    /**
     * Clear the stored birth date
     */
    fun clearBirthDate() =
        viewModelScope.launch {
            // Passing null asks the use case to clear the stored date; birthDateLiveData only
            // shows the change when the flow emits it.
            setUserBirthdateUseCase(null)
        }

    /**
     * Remove the selected temporary picture when the view model is cleared
     */
    override fun onCleared() {
        super.onCleared()
        ticketingPictureManager.deleteSelectedTempFile()
    }

    /**
     * Set the displayed birth date value
     */
    fun setBirthDateLiveValue(calendar: Calendar) = viewModelScope.launch {
        setUserBirthdateUseCase(calendar)
    }

    /**
     * Call the server to update the user
     */
    fun updateUser() {
        // Leaves updateUserResource untouched, so an incomplete form gives no loading or error
        // state.
        if (!areMandatoryFieldsFilled()) return

        updateUserResource.loading()
        viewModelScope.launch {
            // The user id comes from the current session user; a failed lookup or a null id ends
            // the coroutine here.
            val userId =
                getUserInfoUseCase().getOrNull()?.userId ?: return@launch // TODO: throw / log error ?

            // Null fields are sent as empty strings. The birth date is birthDateLiveData's current
            // value, which stays null until the flow has emitted while observed, converted through
            // toKInstant and toDeprecatedInstant.
            val newUser = IdfmUserDomain(
                userId,
                email ?: "",
                firstName ?: "",
                lastName ?: "",
                birthDateLiveData.value?.toKInstant()?.toDeprecatedInstant(),
            )

            updateUserInfoUseCase.invoke(newUser).let { resource ->
                if (resource.isSuccess) {
                    updateUserResource.success()
                }
                // A TicketUpdateException carries its own message list for the error state; any
                // other exception reports an error with no messages.
                resource.exceptionOrNull()?.let { exception ->
                    if (exception is TicketsUpdateUserRepositoryLegacyImpl.TicketUpdateException) {
                        updateUserResource.error(exception.messages)
                    } else {
                        updateUserResource.error()
                    }
                }
            }
        }
    }
}
