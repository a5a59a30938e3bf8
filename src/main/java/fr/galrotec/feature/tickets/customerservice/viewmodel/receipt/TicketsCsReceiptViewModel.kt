/*
 * Builds the send parameters for a receipt request. setDateValue stores the date first;
 * onSendAction then fetches the receipt category and emits one SendFormParameters through
 * formParameters. That event carries the category, the RequestForReceipt code, the typed message
 * and a field map built from the product title and date. Calling onSendAction before any date is
 * set does nothing.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.receipt

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematReceiptCategoryUseCase
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel.SendFormParameters
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.tickets.data.customerservice.model.TicketsCustomerServiceCode
import fr.galrotec.library.tickets.datasource.customerservice.model.PostRecordFormRequestReceiptData

import javax.inject.Inject

import kotlinx.coroutines.launch

import kotlin.time.Instant

@HiltViewModel
internal class TicketsCsReceiptViewModel @Inject constructor(
    private val getCsDematReceiptCategoryUseCase: GetCsDematReceiptCategoryUseCase,
) : ViewModel() {

    /**
     * Written only after a successful category lookup, and exposed read-only as formParameters.
     */
    private val _formParameters: SingleLiveEvent<SendFormParameters> = SingleLiveEvent()
    val formParameters: LiveData<SendFormParameters> = _formParameters

    /**
     * Null until setDateValue is called, and kept only in memory by this ViewModel.
     */
    private var selectedDate: Instant? = null

    fun onSendAction(formFieldValue: String, productTitle: String) {
        viewModelScope.launch {
            // With no date set, the coroutine ends here, so neither the use case nor the event
            // runs.
            val date = selectedDate ?: return@launch
            val result = getCsDematReceiptCategoryUseCase()
            // On failure nothing is emitted, so observers get no signal of the error.
            result.onSuccess {
                _formParameters.value = SendFormParameters(
                    category = it.toUiModel(),
                    customerServiceCode = TicketsCustomerServiceCode.RequestForReceipt,
                    message = formFieldValue,
                    formFields = PostRecordFormRequestReceiptData(
                        productTitle,
                        date,
                    ).getParametersMap(),
                )
            }
        }
    }

    /**
     * Set the date value that will be used when sending the request.
     */
    fun setDateValue(date: Instant) {
        selectedDate = date
    }
}
