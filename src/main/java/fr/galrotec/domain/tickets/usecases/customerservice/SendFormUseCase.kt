/*
 * Declares the customer-service form submission contract, with Unit as its result type. Callers
 * build a CsFormParam from a code, a comment, attachments, three field maps and an optional dump.
 * Failures are one of two error cases.
 */
package fr.galrotec.domain.tickets.usecases.customerservice

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams
import fr.galrotec.library.core.model.FileMetaData

interface SendFormUseCase :
    EitherUseCaseWithParams<SendFormUseCase.CsFormParam, Unit, SendFormUseCase.Error> {

    /**
     * All three maps are String to String, and dump is the only nullable field.
     */
    data class CsFormParam(
        val customerServiceCode: String,
        val userComment: String,
        val attachments: List<FileMetaData>,
        val formFields: Map<String, String>,
        val dumpFields: Map<String, String>,
        val nlpFields: Map<String, String>,
        val dump: String?
    )

    object FieldsValue {
        const val NLP_APP = "nlplus-app"
        const val DISPUTE_INVOICE_CODE = "401"
        const val DIRECT_BANK = "Prélèvements"
        const val TOTAL_AMOUNT = "Montant global"
        const val JOURNEYS = "Trajets"
    }

    /**
     * Key names kept as compile-time constants, usable as keys in the String maps of CsFormParam.
     */
    object FieldsNames {
        const val QUESTION = "question"
        const val CATEGORY = "category"
        const val BILL_ID = "billId"
        const val BILL_MONTH_DATE = "billMonthDate"
        const val REGISTRATION_NUMBER = "registrationNumber"
        const val O_SAV_ID_APP = "oSavIdApp"
        const val BILL_DISPUTE_REASON = "billDisputeReason"
    }

    sealed interface Error {
        data object TokenInvalidated : Error
        /**
         * Holds optional error text, null by default, while TokenInvalidated is a singleton with
         * no data.
         */
        class SendFormGenericError(val error: String? = null) : Error
    }
}
