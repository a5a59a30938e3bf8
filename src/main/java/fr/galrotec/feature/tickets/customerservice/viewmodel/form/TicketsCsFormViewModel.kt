/*
 * Drives a customer service ticket form: it loads the user's email, keeps a validated list of file
 * attachments, and submits the message with optional diagnostic dump data. Attachments live in one
 * MutableLiveData list, which addAttachment, removeAttachment, clearAttachments and restore
 * change, and which formAttachmentsUiData maps into the list and button state shown on screen.
 * sendForm runs on the IO context, builds the field map and the optional dump file, calls the
 * repository, and reports loading, success or error through sendFormResource. On success it
 * empties the attachment list. save and restore keep that list across a Bundle, and the tracking
 * overrides pass calls straight to the two trackers.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryPassTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain
import fr.galrotec.feature.tickets.common.model.TicketsAuthTokenInvalidatedErrorCode
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.model.form.TicketsCsFormAttachmentUiModel
import fr.galrotec.feature.tickets.customerservice.model.form.TicketsCsFormAttachmentsUiModel
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCSFormEventsTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCSFormScreensTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.model.FileMetaData
import fr.galrotec.library.core.repository.AndroidFileRepository
import fr.galrotec.library.core.utils.FileType
import fr.galrotec.library.core.utils.asB
import fr.galrotec.library.core.utils.asMB
import fr.galrotec.library.core.viewmodel.AbstractViewModel
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.customerservice.model.TicketsCustomerServiceCode
import fr.galrotec.library.tickets.data.customerservice.model.dump.TicketsCustomerServiceDumpResult
import fr.galrotec.library.tickets.data.customerservice.repository.RecordFormResult
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRepository
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class TicketsCsFormViewModel @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase,
    private val androidFileRepository: AndroidFileRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val customerServiceRepository: TicketsCustomerServiceRepository,
    private val customerServiceDumpBuilder: TicketsCsDumpBuilder,
    private val ticketsCsHelper: TicketsCsHelper,
    private val trackerScreens: TicketsCsScreensTracker,
    private val trackerEvents: TicketsCsEventsTracker
) : AbstractViewModel(), TicketsCSFormScreensTrackerDelegate, TicketsCSFormEventsTrackerDelegate {

    /**
     * Carries the send state (loading, success, error) and is also used by fetchUserEmail to
     * report an expired session.
     */
    val sendFormResource: Resource<FormUiEvent> = Resource()

    private val _userEmailLiveData: SingleLiveEvent<String> = SingleLiveEvent()
    val userEmailLiveData: LiveData<String> get() = _userEmailLiveData

    val addAttachmentError: SingleLiveEvent<FormUiEvent> = SingleLiveEvent()

    /**
     * Starts as an empty list rather than null, because addAttachment and removeAttachment do
     * nothing while the value is null.
     */
    private val formAttachments: MutableLiveData<List<FileMetaData>> = MutableLiveData<List<FileMetaData>>().apply { value = emptyList() }

    /**
     * Each change to the list rebuilds the UI model. With 2 files the add button stays enabled (2
     * < 3); with 3 it is disabled.
     */
    val formAttachmentsUiData: LiveData<TicketsCsFormAttachmentsUiModel> = formAttachments.map { fileMetaDataList ->
        /* Limitating file count loading */
        val canAddMoreAttachment = fileMetaDataList.size < ATTACHMENTS_MAX_FILE_COUNT
        val formAttachmentsUiData = fileMetaDataList.map { fileMetaData -> TicketsCsFormAttachmentUiModel(fileMetaData.name) }
        return@map TicketsCsFormAttachmentsUiModel(attachments = formAttachmentsUiData, isAddAttachmentButtonEnabled = canAddMoreAttachment)
    }

    /**
     * Compose-readable copy of the email; fetchUserEmail writes it together with the LiveData so
     * both hold the same value.
     */
    var userEmail: String by mutableStateOf("")
        private set

    var message: String by mutableStateOf("")
        private set

    /**
     * A null email is turned into an empty string. Of the failures, only SessionOrTokenExpired is
     * reported; any other error leaves the state unchanged.
     */
    fun fetchUserEmail() {
        viewModelScope.launch {
            val userResult = getUserInfoUseCase()
            userResult.onRight { userDomain -> userDomain.email.orEmpty().also { _userEmailLiveData.value = it }.also { userEmail = it } }
            userResult.onLeft { error ->
                /* Checking error */
                if (error is AppAuthGetUserUseCase.Error.SessionOrTokenExpired) {
                    sendFormResource.error(errorCode = TicketsAuthTokenInvalidatedErrorCode.INSTANCE)
                }
            }
        }
    }

    /**
     * HCE maps to the HCE installation code; every other source type, including null, maps to the
     * plain installation code.
     */
    fun sendFormFromMaterialChange(category: CsCategoryItemUiModel, message: String, sourceType: SourceTypeDomain?) {
        val modalCode = when (sourceType) {
            SourceTypeDomain.HCE -> TicketsCustomerServiceCode.ServiceInstallationHCE
            else -> TicketsCustomerServiceCode.ServiceInstallation
        }
        sendForm(SendFormParameters(category, modalCode, message))
    }

    /**
     * Receipt and other-request types from both category families share one code each. For a type
     * with no mapping, modalCode is null and nothing is sent, so sendFormResource does not switch
     * to loading either.
     */
    fun sendGenericForm(category: CsCategoryItemUiModel, message: String) {
        val modalCode = when (category.categoryType) {
            CsCategoryDematTypeDomain.RECEIPT, CsCategoryPassTypeDomain.RECEIPT -> TicketsCustomerServiceCode.RequestForReceipt
            CsCategoryDematTypeDomain.OTHER_REQUEST, CsCategoryPassTypeDomain.OTHER_REQUEST -> TicketsCustomerServiceCode.OtherRequest
            CsCategoryDematTypeDomain.MISSING_CONTRACT -> TicketsCustomerServiceCode.MissingContract
            CsCategoryPassTypeDomain.EXT_CARD_WRITING_MALFUNCTION -> TicketsCustomerServiceCode.ExternalCardLoadingMalfunction
            else -> null
        }
        modalCode?.let { sendForm(SendFormParameters(category, modalCode, message)) }
    }

    fun updateMessage(message: String) {
        this.message = message
    }

    /**
     * Loading is set on the caller's thread before the coroutine starts, so the UI changes state
     * at once, even while the dump is still being built.
     */
    fun sendForm(sendFormParameters: SendFormParameters) {
        sendFormResource.loading()
        viewModelScope.launch(coroutineContextProvider.io) {
            Timber.d("[CustomerService] Sending form `%s` with message `%s`", sendFormParameters.customerServiceCode, sendFormParameters.message)
            // The attachment list is read once here; files added after this point are not part of
            // this submission.
            val attachmentsToSend = formAttachments.value.orEmpty()
            val appAndUserFieldsToSend = customerServiceDumpBuilder.getAppAndUserFields()
            // If the category needs no dump, only the app and user fields are sent. Otherwise the
            // SDK dump is built, with a flag saying whether the helper's current category is a
            // Demat type.
            val (dumpToJoin, dumpDataToSend) = if (!sendFormParameters.category.needDumpSupportData) {
                null to appAndUserFieldsToSend
            } else {
                when (val result = customerServiceDumpBuilder.buildSdkDump(
                    ticketsCsHelper.inputData.categoryType is CsCategoryDematTypeDomain,
                    sendFormParameters.sdkInstallationFailureStatus
                )) {
                    is TicketsCustomerServiceDumpResult.Success -> {
                        // With Map plus, keys in appAndUserFieldsToSend override dump fields that
                        // have the same key.
                        result.dumpFileContent to result.dumpFields + appAndUserFieldsToSend
                    }
                    is TicketsCustomerServiceDumpResult.Error -> {
                        // A failed dump does not stop the submission; the form goes out with only
                        // the app and user fields and no dump file.
                        null to appAndUserFieldsToSend
                    }
                }
            }
            when (customerServiceRepository.recordForm(
                sendFormParameters.customerServiceCode.code,
                sendFormParameters.message,
                attachmentsToSend,
                sendFormParameters.formFields,
                dumpDataToSend,
                emptyMap(),
                dumpToJoin
            )) {
                is RecordFormResult.Success -> {
                    // The email is read from the LiveData, so if fetchUserEmail has not succeeded
                    // yet, an empty string is shown.
                    sendFormResource.success(
                        FormUiEvent.FormSuccessfullySent(
                            userEmail = _userEmailLiveData.value.orEmpty()
                        )
                    )
                    // Runs on the IO context, which is why clearAttachments uses postValue;
                    // setValue must be called on the main thread.
                    clearAttachments()
                }
                is RecordFormResult.TokenInvalidated -> sendFormResource.error(TicketsAuthTokenInvalidatedErrorCode.INSTANCE)
                else -> sendFormResource.error(FormUiEvent.FormSendingFailure)
            }
        }
    }

    /**
     * Returns null when the uri is null or the list is null; otherwise it returns Unit. The file
     * type is checked before the size. The three-file limit is not checked here; it is applied
     * only through the button state.
     */
    fun addAttachment(uri: Uri?): Unit? {
        uri ?: return null
        return formAttachments.value?.let { currentFileMetaData ->
            androidFileRepository.getFileMetaData(uri)?.let { fileMetaData ->
                when {
                    !fileMetaData.isAnyFileType(*ATTACHMENTS_SUPPORTED_FILE_TYPES) -> {
                        addAttachmentError.value = FormUiEvent.AttachmentInvalidFileType
                    }
                    // The file size is converted with asB and the limit with asMB, so both sides
                    // are compared in the same unit.
                    fileMetaData.size.asB > ATTACHMENTS_MAX_FILE_SIZE.asMB -> {
                        addAttachmentError.value = FormUiEvent.AttachmentFileSizeTooLarge
                    }
                    else -> {
                        formAttachments.value = currentFileMetaData + fileMetaData
                    }
                }
            } ?: run {
                // A file whose metadata cannot be read is reported with the same invalid-type
                // error as an unsupported file.
                Timber.d("[CustomerService] Impossible de récupérer les données de description du fichier `%s`", uri)
                addAttachmentError.value = FormUiEvent.AttachmentInvalidFileType
            }
        }
    }

    fun clearFormStatus() {
        sendFormResource.clear()
    }

    /**
     * postValue can be called from any thread, but the change is applied later on the main thread,
     * not at once.
     */
    fun clearAttachments() {
        formAttachments.postValue(emptyList())
    }

    /**
     * An index outside the list is ignored. List minus removes the first element equal to the one
     * at index, which is a different element only if two entries are equal.
     */
    fun removeAttachment(index: Int) {
        formAttachments.value?.let { currentFileMetaData ->
            currentFileMetaData.getOrNull(index)?.let { deprecatedFileMetaData ->
                formAttachments.value = currentFileMetaData - deprecatedFileMetaData
            }
        }
    }

    override fun save(outState: Bundle) {
        // Copied into an ArrayList because putParcelableArrayList takes that type.
        outState.putParcelableArrayList(EXTRA_FORM_ATTACHMENTS, ArrayList(formAttachments.value.orEmpty()))
    }

    override fun restore(restoredBundle: Bundle, onSavedStateInstanceRestored: () -> Unit) {
        // A missing key restores an empty list, so the list never becomes null.
        formAttachments.value = restoredBundle.getParcelableArrayList(EXTRA_FORM_ATTACHMENTS) ?: emptyList()
    }

    val attachments: List<FileMetaData> get() = formAttachments.value.orEmpty()

    /**
     * Returns Quit only when every requirement holds, for example Blank("  ") together with
     * Empty(emptyList()). A message of "Hi" gives ConfirmExit. With no arguments, all() is true,
     * so the result is Quit.
     */
    fun navigateToExit(vararg exitRequirements: InstantExitRequirement): FormUiEvent {
        val allRequirementsAreValid = exitRequirements.all { exitRequirement ->
            when (exitRequirement) {
                is InstantExitRequirement.Empty -> exitRequirement.attachments.isEmpty()
                is InstantExitRequirement.Blank -> exitRequirement.text.isBlank()
                is InstantExitRequirement.Equals<*> -> exitRequirement.expected == exitRequirement.actual
            }
        }
        return when {
            allRequirementsAreValid -> FormUiEvent.Quit
            else -> FormUiEvent.ConfirmExit
        }
    }

    /**
     * The four tracking overrides pass the category straight to the events or screens tracker and
     * add no logic.
     */
    override fun trackFormClickOnSendRequestEvent(category: CsCategoryTypeDomain) {
        trackerEvents.trackFormClickOnSendRequestEvent(category)
    }

    override fun trackFormSendFormScreen(category: CsCategoryTypeDomain) {
        trackerScreens.trackFormSendFormScreen(category)
    }

    override fun trackFormSentClickOnFinishEvent(category: CsCategoryTypeDomain) {
        trackerEvents.trackFormSentClickOnFinishEvent(category)
    }

    override fun trackFormSuccessfullySentScreen(category: CsCategoryTypeDomain) {
        trackerScreens.trackFormSuccessfullySentScreen(category)
    }

    /**
     * Each subtype is one condition for leaving without confirmation; navigateToExit checks them
     * all.
     */
    sealed class InstantExitRequirement {
        data class Empty(val attachments: List<FileMetaData>) : InstantExitRequirement()

        data class Blank(val text: String) : InstantExitRequirement()

        /**
         * Compared with ==, so data classes match by content, not by reference.
         */
        data class Equals<T>(val expected: T, val actual: T) : InstantExitRequirement()
    }

    /**
     * formFields and sdkInstallationFailureStatus default to empty and null; the failure status is
     * used only when the category needs a dump.
     */
    data class SendFormParameters(
        val category: CsCategoryItemUiModel,
        val customerServiceCode: TicketsCustomerServiceCode,
        val message: String,
        val formFields: Map<String, String> = emptyMap(),
        val sdkInstallationFailureStatus: String? = null
    )

    companion object {
        /**
         * Bundle key under which save writes the attachment list and restore reads it back.
         */
        private const val EXTRA_FORM_ATTACHMENTS = "EXTRA_FORM_ATTACHMENTS"
        const val ATTACHMENTS_MAX_FILE_COUNT = 3
        const val ATTACHMENTS_MAX_FILE_SIZE = 5
        /**
         * Spread into isAnyFileType; a file that matches any one of these types is accepted.
         */
        val ATTACHMENTS_SUPPORTED_FILE_TYPES = arrayOf(FileType.DOC, FileType.DOCX, FileType.PDF, FileType.PNG, FileType.JPEG)
    }
}
