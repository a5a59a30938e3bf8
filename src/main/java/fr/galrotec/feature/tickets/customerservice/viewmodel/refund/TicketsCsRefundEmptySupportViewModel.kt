/*
 * Turns a send action on the refund screen with no support into form parameters, choosing the
 * customer-service code from the category type. Only the UNUSED and VALIDATION category types
 * produce an event, and every other type is dropped without a signal. Everything runs
 * synchronously, with no use case call.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.refund

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel.SendFormParameters
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.tickets.data.customerservice.model.TicketsCustomerServiceCode

import javax.inject.Inject

@HiltViewModel
internal class TicketsCsRefundEmptySupportViewModel @Inject constructor() : ViewModel() {

    private val _formParameters: SingleLiveEvent<SendFormParameters> = SingleLiveEvent()
    val formParameters: LiveData<SendFormParameters> = _formParameters

    fun onSendAction(category: CsCategoryItemUiModel, formFieldValue: String) {
        // For example, a VALIDATION category with the message "late" leads to an event with
        // ValidationMalfunction.NoContract and the message "late".
        val csCode = when (category.categoryType) {
            CsCategoryDematTypeDomain.UNUSED -> TicketsCustomerServiceCode.Refund.NoContract
            CsCategoryDematTypeDomain.VALIDATION -> TicketsCustomerServiceCode.ValidationMalfunction.NoContract
            else -> null
        }
        // A null code means the category type is not handled, so no event is emitted. No
        // formFields value is passed.
        if (csCode != null) {
            _formParameters.value = SendFormParameters(
                category = category,
                customerServiceCode = csCode,
                message = formFieldValue,
            )
        }
    }
}
