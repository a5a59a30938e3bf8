/*
 * Drives a change-password form. The screen writes the three password fields. verifyPassword
 * checks them and publishes a Boolean. changePassword validates the fields again, then calls the
 * change use case and reports loading, success or error through changePasswordResource. Both
 * actions run in viewModelScope and read the fields inside their coroutine, so the fields must be
 * set before either action is called.
 */
package fr.galrotec.feature.tickets.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.tickets.account.model.ChangePasswordModel
import fr.galrotec.feature.tickets.account.model.PasswordValidationModel
import fr.galrotec.feature.tickets.account.usecase.ChangeUserPasswordUseCase
import fr.galrotec.feature.tickets.account.usecase.ValidatePasswordUseCase
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.tickets.data.account.repository.TicketsUpdateUserRepositoryLegacyImpl.TicketUpdateException
import kotlinx.coroutines.launch
import javax.inject.Inject

@Deprecated("Delete once IDFM Connect update webview is in production", replaceWith = ReplaceWith("Nothing"))
@HiltViewModel
@Suppress("DEPRECATION")
class TicketsAccountChangePasswordViewModel @Inject constructor(
    private val changeUserPasswordUseCase: ChangeUserPasswordUseCase,
    private val validatePasswordUseCase: ValidatePasswordUseCase,
) : ViewModel() {

    /**
     * Each getter turns a blank value into null, so "  " reads back as null and validation sees it
     * as missing.
     */
    var oldPassword: String? = null
        get() = field?.takeIf { it.isNotBlank() }
    var newPassword: String? = null
        get() = field?.takeIf { it.isNotBlank() }
    var passwordConfirmation: String? = null
        get() = field?.takeIf { it.isNotBlank() }

    val changePasswordResource = Resource<List<String>>()
    private val verifyPasswordLiveData = MutableLiveData(false)
    /**
     * This is a read-only view of verifyPasswordLiveData and starts at false until a validation
     * succeeds.
     */
    val verifyPasswordLiveDate: LiveData<Boolean> = verifyPasswordLiveData

    fun changePassword() {
        viewModelScope.launch {
            changePasswordResource.loading()
            val validateResult = validatePasswordUseCase(
                PasswordValidationModel(oldPassword, newPassword, passwordConfirmation)
            )
            if (validateResult.isSuccess) {
                // The !! operators assume that a successful validation means both passwords are
                // non-blank; a null here would throw inside the coroutine.
                val useCaseResult = changeUserPasswordUseCase(
                    ChangePasswordModel(oldPassword!!, newPassword!!)
                )
                if (useCaseResult.isSuccess) changePasswordResource.success()
                // A TicketUpdateException passes its own messages to the resource; any other
                // failure sets an error with no messages.
                useCaseResult.exceptionOrNull()?.let {
                    if (it is TicketUpdateException)
                        changePasswordResource.error(it.messages)
                    else changePasswordResource.error()
                }
            } else {
                // Only a failed validation that carries an exception sets an error; otherwise
                // nothing is set after loading().
                if (validateResult.exceptionOrNull() != null) changePasswordResource.error()
            }
        }
    }

    fun verifyPassword() {
        viewModelScope.launch {
            val useCaseResult = validatePasswordUseCase(
                PasswordValidationModel(oldPassword, newPassword, passwordConfirmation)
            )
            // A success sets true and a failure with an exception sets false; a result that is
            // neither leaves the previous value.
            if (useCaseResult.isSuccess) verifyPasswordLiveData.value = true
            if (useCaseResult.exceptionOrNull() != null) verifyPasswordLiveData.value = false
        }
    }

}
