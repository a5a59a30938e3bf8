/*
 * Decides what the setup screen does after a device install attempt, and builds the parameters for
 * an installation request. manageInstallResult maps the install status and category type straight
 * to a SetupCompleteUiEvent, with no side effects. onSendAction separately fetches the
 * installation category and emits SendFormParameters through formParameters. The two methods share
 * no state, so they can be called in any order.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.tickets.models.DeviceInstallStatusCompatDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematInstallationCategoryUseCase
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel.SendFormParameters
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.tickets.data.customerservice.model.TicketsCustomerServiceCode

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
internal class TicketsCsSetupViewModel @Inject constructor(
    private val getCsDematInstallationCategoryUseCase: GetCsDematInstallationCategoryUseCase,
) : ViewModel() {

    private val _formParameters: SingleLiveEvent<SendFormParameters> = SingleLiveEvent()
    val formParameters: LiveData<SendFormParameters> = _formParameters

    /**
     * Use incoming [DeviceInstallStatusCompatDomain] and [SourceTypeDomain] to dispatch the [SetupCompleteUiEvent].
     */
    fun manageInstallResult(
        status: DeviceInstallStatusCompatDomain?,
        source: SourceTypeDomain?,
        ticketsCsCategory: CsCategoryItemUiModel,
    ): SetupCompleteUiEvent =
        if (status != null) {
            // Pairing the status with the category type lets each branch test both at once,
            // because a Pair is equal only when both parts are equal.
            with(status to ticketsCsCategory.categoryType) {
                when (this) {
                    // Only the INSTALLATION category can give Compatible, NotCompatible or Error.
                    // For example, COMPATIBLE with any other category type falls through to Quit.
                    DeviceInstallStatusCompatDomain.COMPATIBLE to CsCategoryDematTypeDomain.INSTALLATION -> {
                        SetupCompleteUiEvent.Compatible
                    }
                    DeviceInstallStatusCompatDomain.NOT_COMPATIBLE to CsCategoryDematTypeDomain.INSTALLATION -> {
                        SetupCompleteUiEvent.NotCompatible
                    }
                    DeviceInstallStatusCompatDomain.INSTALLATION_NOT_DONE to CsCategoryDematTypeDomain.INSTALLATION -> {
                        // The source is passed through unchanged, so the screen may receive
                        // Error(null).
                        SetupCompleteUiEvent.Error(source)
                    }
                    else -> {
                        // Also covers any status not listed above when the category is
                        // INSTALLATION.
                        SetupCompleteUiEvent.Quit
                    }
                }
            }
        } else {
            // A missing install status always ends the flow with Quit.
            SetupCompleteUiEvent.Quit
        }

    fun onSendAction(formFieldValue: String, sourceType: SourceTypeDomain?) {
        viewModelScope.launch {
            val result = getCsDematInstallationCategoryUseCase()
            // A failed lookup emits nothing and gives the screen no error signal.
            result.onSuccess {
                _formParameters.value = SendFormParameters(
                    category = it.toUiModel(),
                    customerServiceCode = when (sourceType) {
                        // ESE and SIM map to ServiceInstallation. Any other source, including
                        // null, maps to ServiceInstallationHCE.
                        SourceTypeDomain.ESE, SourceTypeDomain.SIM -> TicketsCustomerServiceCode.ServiceInstallation
                        else -> TicketsCustomerServiceCode.ServiceInstallationHCE
                    },
                    message = formFieldValue,
                )
            }
        }
    }
}
