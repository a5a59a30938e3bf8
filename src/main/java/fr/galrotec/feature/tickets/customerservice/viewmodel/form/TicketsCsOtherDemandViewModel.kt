/*
 * Backs a customer-service "other request" form: user input lives in a mutable Form, while a
 * StateFlow of UI state and a SharedFlow of one-shot navigation events expose it to the screen.
 * Every UI action enters through sendIntent and runs in its own viewModelScope coroutine, which
 * changes userForm and then copies the relevant part into the UI state. State updates copy it.form
 * with a safe call, so while form is null they leave it null, and initForm is what fills it in.
 * Sending merges app, user and dump fields, calls sendFormUseCase, and then either clears the form
 * and navigates to success or navigates to the error screen.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.usecases.customerservice.GetFileMetaDataUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.SendFormUseCase
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.library.core.model.FileMetaData
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.customerservice.model.TicketsCustomerServiceCode
import fr.galrotec.library.tickets.data.customerservice.model.dump.TicketsCustomerServiceDumpResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
internal class TicketsCsOtherDemandViewModel @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val getUserUseCase: AppAuthGetUserUseCase,
    private val getFileMetaDataUseCase: GetFileMetaDataUseCase,
    private val csRequestDataBuilder: TicketsCsDumpBuilder,
    private val sendFormUseCase: SendFormUseCase,
    private val ticketsCsHelper: TicketsCsHelper,
) : ViewModel() {

    private val _formUiState: MutableStateFlow<OtherDemandFormUiState> = MutableStateFlow(
        OtherDemandFormUiState(),
    )
    /**
     * Lazily starts collecting when the first subscriber arrives and keeps going until
     * viewModelScope is cancelled.
     */
    val formUiStateFlow: StateFlow<OtherDemandFormUiState> = _formUiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = OtherDemandFormUiState(),
    )

    /**
     * There is no replay and no buffer, so an event emitted while nothing is collecting is dropped
     * rather than queued.
     */
    private val _formUiEvent: MutableSharedFlow<OtherDemandUiEvent> = MutableSharedFlow()
    /**
     * With replay 0 and Lazily, no earlier event is delivered to a new subscriber; only events
     * emitted after collection starts reach the screen.
     */
    val formUiEventFlow: SharedFlow<OtherDemandUiEvent> = _formUiEvent.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        replay = 0,
    )

    /**
     * Holds the data actually sent with the request. It is changed in place and kept apart from
     * the UI state, which only mirrors parts of it.
     */
    private val userForm = Form()

    data class Form(
        var userComment: String = "",
        var formAttachments: List<FileMetaData> = emptyList(),
    )

    /**
     * A failed user lookup and a user with no email both lead to login. Otherwise the form state
     * is replaced with the email, two false flags and no attachments.
     */
    suspend fun initForm() {
        getUserUseCase().onRight { userInfos ->
            val email = userInfos.email
            if (email == null) {
                _formUiEvent.emit(OtherDemandUiEvent.NavigateToLogin)
            } else {
                _formUiState.update {
                    it.copy(form = OtherDemandFormUiState.Form(email, false, emptyList(), false))
                }
            }
        }.onLeft {
            _formUiEvent.emit(OtherDemandUiEvent.NavigateToLogin)
        }
    }

    fun sendIntent(uiAction: OtherDemandFormUiAction) {
        // Each action gets its own coroutine, so two quick actions can interleave wherever one of
        // them suspends.
        viewModelScope.launch {
            when (uiAction) {
                is OtherDemandFormUiAction.InitForm -> {
                    initForm()
                }

                is OtherDemandFormUiAction.VerifyExit -> {
                    verifyExit()
                }

                is OtherDemandFormUiAction.DeleteAttachmentFile -> {
                    deleteAttachment(uiAction.index)
                }

                is OtherDemandFormUiAction.UpdateMessage -> {
                    verifyMessage(uiAction.value)
                }

                is OtherDemandFormUiAction.SendForm -> {
                    sendForm()
                }

                is OtherDemandFormUiAction.AddAttachmentFile -> {
                    addAttachment(uiAction.uri)
                }

                is OtherDemandFormUiAction.AddAttachmentFileClicked -> {
                    showAddAttachmentState()
                }
            }
        }
    }

    private fun showAddAttachmentState() {
        _formUiState.update {
            it.copy(form = it.form?.copy(showLocation = true))
        }
    }

    /**
     * If the dump fails, the request is still sent, just without dump fields or dump file. With
     * Map.plus, a dump field overrides an app or user field that has the same key.
     */
    private suspend fun sendForm() {
        updateUiStateToSending()
        val appAndUserFields = csRequestDataBuilder.getAppAndUserFields()
        // The flag passed is whether the current category type is a CsCategoryDematTypeDomain.
        val dumpResult = csRequestDataBuilder.buildSdkDump(ticketsCsHelper.inputData.categoryType is CsCategoryDematTypeDomain)
        val dumpSuccess = when (dumpResult) {
            is TicketsCustomerServiceDumpResult.Success -> dumpResult
            is TicketsCustomerServiceDumpResult.Error -> null
        }
        val fields = dumpSuccess?.let {
            appAndUserFields.plus(it.dumpFields)
        } ?: let {
            appAndUserFields
        }

        val resultSendForm = sendFormUseCase(
            SendFormUseCase.CsFormParam(
                TicketsCustomerServiceCode.OtherRequest.code,
                userForm.userComment,
                userForm.formAttachments,
                emptyMap(),
                fields,
                emptyMap(),
                dumpSuccess?.dumpFileContent,
            ),
        )
        resultSendForm.onRight {
            userForm.apply {
                userComment = ""
                formAttachments = emptyList()
            }
            // The success email comes from the "userEmail" key, and an empty string is passed when
            // that key is absent.
            val userEmail = appAndUserFields["userEmail"]
            _formUiEvent.emit(OtherDemandUiEvent.NavigateToSendingSuccess(email = userEmail ?: ""))
        }
        // Only a failure resets isSending so the user can try again; after a success it stays
        // true.
        resultSendForm.onLeft {
            _formUiEvent.emit(OtherDemandUiEvent.NavigateToSendingError)
            updateUiStateToStopSending()
        }
    }

    /**
     * A null uri is ignored.
     */
    private suspend fun addAttachment(file: Uri?) {
        file ?: return

        val attachments = userForm.formAttachments
        // At most three attachments per request
        if (attachments.size >= 3) return

        getFileMetaDataUseCase(file).onRight {
            // The cap is checked again after the suspending metadata call. For example, with two
            // attachments, two concurrent adds both pass the first check; the first brings the
            // count to three and this check stops the second.
            if (userForm.formAttachments.size >= 3) return@onRight
            userForm.formAttachments = userForm.formAttachments + it
            updateUiStateToShowAttachments()
        }.onLeft { error ->
            val errorState = when (error) {
                is GetFileMetaDataUseCase.Error.FileTooLargeException -> {
                    OtherDemandFormUiState.AttachmentFileSizeTooLarge
                }

                else -> {
                    OtherDemandFormUiState.AttachmentInvalidFileType
                }
            }
            _formUiState.update {
                it.copy(
                    form = it.form?.copy(
                        errorState = errorState,
                    ),
                )
            }
        }
    }

    /**
     * The index must be within the current list. The list is copied before removal so the previous
     * list object is never mutated.
     */
    private fun deleteAttachment(index: Int) {
        userForm.formAttachments.toMutableList().apply {
            removeAt(index)
            userForm.formAttachments = this
        }
        updateUiStateToShowAttachments()
    }

    private suspend fun verifyExit() {
        // A comment made only of whitespace counts as empty, so the screen is left without a
        // confirmation dialog.
        if (userForm.userComment.isBlank() && userForm.formAttachments.isEmpty()) {
            _formUiEvent.emit(OtherDemandUiEvent.NavigateToExitScreen)
        } else {
            _formUiEvent.emit(OtherDemandUiEvent.NavigateToConfirmQuitDialog)
        }
    }

    private fun updateUiStateToStopSending() {
        _formUiState.update {
            it.copy(
                form = it.form?.copy(isSending = false),
            )
        }
    }

    private fun updateUiStateToSending() {
        _formUiState.update {
            it.copy(
                form = it.form?.copy(isSending = true),
            )
        }
    }

    private fun updateUiStateToShowAttachments() {
        _formUiState.update {
            // Only file names are shown, in the same order as userForm, so a UI index matches the
            // index deleteAttachment removes.
            it.copy(form = it.form?.copy(attachments = userForm.formAttachments.toUiModel()))
        }
    }

    private fun List<FileMetaData>.toUiModel(): List<String> {
        return map {
            it.name
        }
    }

    /**
     * The raw text, whitespace included, is stored for sending. The button is enabled only for
     * non-blank text, so "  " disables it.
     */
    private fun verifyMessage(message: String) {
        userForm.userComment = message
        _formUiState.update {
            it.copy(
                form = it.form?.copy(isSendBtnEnabled = message.isNotBlank()),
            )
        }
    }
}
