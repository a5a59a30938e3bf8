package fr.galrotec.feature.tickets.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.models.TicketsErrorReportType
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.library.analytics.BatchUserWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * It handles sending batch user properties and fetching the report URL, using
 * the [ReportIssueUiModel] sealed interface to represent the UI state.
 *
 * @property batchUserWrapper A `BatchUserWrapper` instance for handling Batch user attributes.
 * @property uiModelFlow Flow passing values in the view layer.
 */
@HiltViewModel
class TicketingPhoneIncompatibleNoNfcViewModel @Inject constructor(
    private val batchUserWrapper: BatchUserWrapper,
    private val getReportIssueDataUseCase: GetReportIssueDataUseCase
) : ViewModel() {

    /**
     * Init until init() completes, then Success or Error.
     */
    sealed interface ReportIssueUiModel {
        object Init : ReportIssueUiModel
        data class Success(val url: String) : ReportIssueUiModel
        object Error : ReportIssueUiModel
    }

    private val uiModelMutable = MutableStateFlow<ReportIssueUiModel>(ReportIssueUiModel.Init)
    val uiModelFlow: StateFlow<ReportIssueUiModel> = uiModelMutable.asStateFlow()

    /**
     * Each call starts a new request. The state stays Init while it runs.
     */
    fun init() {
        viewModelScope.launch {
            uiModelMutable.update {
                // MutableStateFlow.update may run this block again if the state changes
                // concurrently, which would repeat the use case call. Any failure maps to Error
                // and drops its cause.
                getReportIssueDataUseCase(
                    params = GetReportIssueDataUseCase.Params(TicketsErrorReportType.NOT_COMPATIBLE_PHONE)
                ).fold(
                    onSuccess = { data ->
                        ReportIssueUiModel.Success(url = data)
                    },
                    onFailure = {
                        ReportIssueUiModel.Error
                    }
                )
            }
        }
    }

    fun setBatchUserProperties() {
        // Marks this user as not compatible in Batch, whatever the report URL result.
        batchUserWrapper.setUserAttribute("eligibilite_cm", "non_compatible")
    }
}
