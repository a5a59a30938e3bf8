/*
 * Drives the screen where a user completes the account details needed for tickets: it loads the
 * user, holds last name, first name, birth date and picture, checks them and sends the update.
 * getUserInfo fills ticketsUser and email and pushes any known birth date to the birthdate store.
 * The picture comes from the picture manager at start and after onPictureReceived.
 * checkUserRegistrationInput either emits missing-field message ids or runs updateUser, which
 * fetches the email first if none is held; submitUser then reports through updateUserResource.
 */
package fr.galrotec.feature.tickets.account.viewmodel

import androidx.core.net.toUri

import kotlinx.datetime.toDeprecatedInstant

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain
import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUserUseCase
import fr.galrotec.domain.idfmconnect.usecases.IdfmInvalidateUserCacheUseCase
import fr.galrotec.domain.tickets.usecases.account.GetUserBirthdateUseCase
import fr.galrotec.domain.tickets.usecases.account.SetUserBirthdateUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager
import fr.galrotec.feature.tickets.account.model.TicketsPictureModel
import fr.galrotec.feature.tickets.account.usecase.UpdateUserInfoUseCase
import fr.galrotec.feature.tickets.account.usecase.mapper.toUIModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.extension.blankToNull
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.tickets.data.account.model.TicketsUser
import fr.galrotec.library.tickets.data.account.repository.TicketsUpdateUserRepositoryLegacyImpl
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class TicketsAccountCompletionViewModel @Inject constructor(
    private val pictureManager: TicketsPictureManager,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getUserInfoUseCase: IdfmGetUserUseCase,
    private val invalidateUserCacheUseCase: IdfmInvalidateUserCacheUseCase,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase,
    getUserBirthdateUseCase: GetUserBirthdateUseCase,
    private val setUserBirthdateUseCase: SetUserBirthdateUseCase
) : ViewModel() {

    // user data
    private var email: String? = null
    var lastName: String? = null
        set(value) {
            // Input passes through blankToNull(true) before storing; areMandatoryFieldsFilled
            // still checks isNotBlank on the stored value.
            field = value.blankToNull(true)
        }
    var firstName: String? = null
        set(value) {
            field = value.blankToNull(true)
        }

    /**
     * Carries an empty list when every field is present, otherwise string resource ids in the
     * order picture, last name, first name, birth date.
     */
    val ticketsUserRegistrationInputDataError: SingleLiveEvent<List<Int>> = SingleLiveEvent()

    private val picturePathMediator = MediatorLiveData<TicketsPictureModel>()
    val picturePathLiveData: LiveData<TicketsPictureModel> = picturePathMediator
    /**
     * asLiveData collects the flow only while the LiveData has an active observer, and the checks
     * below read its value, so a screen that does not observe it sees a null birth date.
     */
    val birthDateLiveData: LiveData<Calendar?> = getUserBirthdateUseCase()
        .asLiveData(coroutineContextProvider.ui)

    private val ticketsUserResource = Resource<TicketsUser>()
    val ticketsUser: LiveData<LoadStateData<TicketsUser>>
        get() = ticketsUserResource

    val updateUserResource = Resource<List<String>>()

    init {
        // Runs off the main thread, hence postValue rather than setting value.
        viewModelScope.launch(coroutineContextProvider.default) {
            picturePathMediator.postValue(pictureManager.getPicture())
        }
    }

    /**
     * Returns without touching updateUserResource when no user has been loaded or a field is
     * missing, so getUserInfo must have succeeded before a submit can do anything.
     */
    private suspend fun submitUser() {
        val ticketsUser = ticketsUser.value?.data
        if (ticketsUser == null) {
            return
        }

        if (!areMandatoryFieldsFilled()) {
            return
        }

        updateUserResource.loading()

        val userId = ticketsUser.userId
        // Missing email or names become empty strings; the birth date goes from Calendar to a
        // kotlinx Instant and then to the deprecated Instant type the domain model takes.
        val user = IdfmUserDomain(
            userId = userId,
            email = email.orEmpty(),
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty(),
            birthDate = birthDateLiveData.value?.toKInstant()?.toDeprecatedInstant()
        )

        // On success the picture is saved under the user id, the user cache is invalidated and
        // only then is success reported. Only a TicketUpdateException passes its messages to the
        // error state.
        updateUserInfoUseCase(user)
            .onSuccess {
                // save path for later usage (if available)
                picturePathLiveData.value?.picturePath?.let { picturePath ->
                    pictureManager.saveUserPicture(
                        pictureUri = picturePath.toUri(),
                        userId = user.userId
                    )
                }

                // clean user updated cache
                invalidateUserCacheUseCase()

                updateUserResource.success()
            }
            .onFailure { exception ->
                if (exception is TicketsUpdateUserRepositoryLegacyImpl.TicketUpdateException) {
                    updateUserResource.error(exception.messages)
                } else {
                    updateUserResource.error()
                }
            }
    }

    /**
     * Each null along the nested run chain yields false: lastName "Doe" with firstName null gives
     * false, and both names set still need a birth date and a picture.
     */
    private fun areMandatoryFieldsFilled(): Boolean {
        return lastName?.run {
            isNotBlank() && firstName?.run {
                isNotBlank() && birthDateLiveData.value != null && picturePathLiveData.value != null
            } ?: false
        } ?: false
    }

    private fun updateUser() {
        viewModelScope.launch {
            // do we have an email data upon page opening?
            if (email.isNullOrBlank()) {
                // The fetched email is kept, so a retry skips this call; a fetch failure sets the
                // error state with no messages.
                getUserInfoUseCase()
                    .onSuccess { user ->
                        email = user.email
                        submitUser()
                    }
                    .onFailure { exception ->
                        updateUserResource.error()
                    }
            } else {
                submitUser()
            }
        }
    }

    fun checkUserRegistrationInput() {
        if (areMandatoryFieldsFilled()) {
            // An empty list is emitted before the update starts so the screen can clear earlier
            // errors.
            ticketsUserRegistrationInputDataError.value = emptyList()
            updateUser()
        } else {
            val errorList = mutableListOf<Int>()
            if (picturePathLiveData.value == null) {
                errorList.add(R.string.tickets_registration_error_missing_picture)
            }
            if (lastName.isNullOrBlank()) {
                errorList.add(R.string.tickets_registration_error_missing_lastname)
            }
            if (firstName.isNullOrBlank()) {
                errorList.add(R.string.tickets_registration_error_missing_firstname)
            }
            if (birthDateLiveData.value == null) {
                errorList.add(R.string.tickets_registration_error_missing_birthdate)
            }
            ticketsUserRegistrationInputDataError.value = errorList.toList()
        }
    }

    /**
     * Writes go through the use case; birthDateLiveData sees the change through its flow.
     */
    fun clearBirthDate() = viewModelScope.launch {
        setUserBirthdateUseCase(null)
    }

    fun getUserInfo() {
        ticketsUserResource.loading()

        viewModelScope.launch {
            getUserInfoUseCase()
                .onSuccess { user ->
                    val ticketsUser = user.toUIModel()

                    email = ticketsUser.email

                    // Only a user with a birth date overwrites the stored value; otherwise the
                    // stored one is kept.
                    ticketsUser.birthDate?.let { setBirthDateLiveValue(it) }

                    ticketsUserResource.success(ticketsUser)
                }
                .onFailure { exception ->
                    ticketsUserResource.error()
                }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Drops the temporary file left by picture selection.
        pictureManager.deleteSelectedTempFile()
    }

    fun onPictureReceived(isUserPictureSaved: Boolean) {
        viewModelScope.launch {
            if (isUserPictureSaved) {
                // viewModelScope runs on the main dispatcher, so value can be set directly here.
                picturePathMediator.value = pictureManager.getPicture()
            }
        }
    }

    fun setBirthDateLiveValue(calendar: Calendar) = viewModelScope.launch {
        setUserBirthdateUseCase(calendar)
    }
}
