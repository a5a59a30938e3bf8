/*
 * Holds the immutable UI models for disputing an invoice: a content state made of invoice
 * reference, reasons, free-text message and attachment sections, plus error and success end
 * states. Text and images are Android resource ids, many with defaults. User actions are lambdas
 * supplied by whoever builds the state, so the UI only reads fields and calls back.
 */
package fr.galrotec.feature.tickets.nlplus.model.management

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState

/**
 * A data object with no properties, used only to group the nested state types.
 */
data object NlpDisputeInvoiceUiState {

    data class DisputeContent(
        @param:StringRes val header: Int = R.string.tickets_nlp_dispute_invoice_header,
        @param:StringRes val subHeader: Int = R.string.tickets_nlp_dispute_invoice_subheader,
        val invoiceReference: InvoiceReference,
        val reasons: Reasons,
        val userInput: UserInputMessage,
        val attachedDocuments: AttachedDocuments,
    ) {

        data class InvoiceReference(
            @param:StringRes val title: Int = R.string.tickets_nlp_dispute_invoice_ref_title,
            val description: String,
        )

        /**
         * Reasons, UserInputMessage and AttachedDocuments each carry their own modificationEnable
         * flag.
         */
        data class Reasons(
            @param:StringRes val title: Int = R.string.tickets_nlp_dispute_invoice_reasons_title,
            val reasons: List<Reason>,
            val modificationEnable: Boolean,
            val furtherInformation: FurtherInformation? = null,
        ) {

            /**
             * Maps each of the three reason kinds to its label string id.
             */
            enum class ReasonResId(@param:StringRes val value: Int) {
                JOURNEY(R.string.tickets_nlp_dispute_invoice_reasons_reason_journey),
                TOTAL_AMOUNT(R.string.tickets_nlp_dispute_invoice_reasons_reason_total_amount),
                DIRECT_DEBIT(R.string.tickets_nlp_dispute_invoice_reasons_reason_direct_debit),
            }

            data class FurtherInformation(
                @param:DrawableRes val icon: Int = R.drawable.ic_perturbation_notice,
                @param:StringRes val description: Int = R.string.tickets_nlp_dispute_invoice_reasons_reason_journey_explanation,
            )

            /**
             * Takes a plain string id rather than ReasonResId, so nothing forces the label to come
             * from the enum. Data-class equality also compares the onClick lambda instance.
             */
            data class Reason(@param:StringRes val label: Int, val onClick: () -> Unit)
        }

        data class UserInputMessage(
            @param:StringRes val title: Int = R.string.tickets_nlp_dispute_invoice_input_title,
            val modificationEnable: Boolean,
            val inputValue: String,
            val inputValueChanged: (value: String) -> Unit,
        )

        data class AttachedDocuments(
            val explanation: String,
            val invalidDocumentExplanation: String?,
            val documents: List<String> = emptyList(),
            val modificationEnable: Boolean,
            val onAttachmentDeleteAction: (index: Int) -> Unit,
            val addAttachmentClicked: () -> Unit,
        ) {

            /**
             * Offers two sources, files and gallery, each with a click that receives a Uri.
             */
            data class ChooseSource(
                val files: UiModel,
                val gallery: UiModel,
            ) {

                data class UiModel(
                    @param:DrawableRes val image: Int,
                    @param:StringRes val labelResId: Int,
                    val click: (uri: Uri) -> Unit,
                )
            }
        }
    }

    /**
     * Every field has a default, so Error() alone gives a complete error screen.
     */
    data class Error(
        @param:DrawableRes val image: Int = R.drawable.design_img_error_stop,
        @param:StringRes val title: Int = R.string.common_error_happened,
        @param:StringRes val description: Int = R.string.tickets_troubleshooting_form_error_description,
        @param:StringRes val buttonLabel: Int = R.string.common_close,
    )

    /**
     * topBarIconUiState, descriptionArgs and finishBtn have no defaults and must be supplied.
     */
    data class Success(
        val topBarIconUiState: TopBarIconUiState,
        @param:DrawableRes val image: Int = R.drawable.img_sav_email_sent,
        @param:StringRes val title: Int = R.string.tickets_troubleshooting_form_sent_title,
        @param:StringRes val description: Int = R.string.tickets_troubleshooting_form_sent_description,
        val descriptionArgs: String,
        val finishBtn: RssButtonUiModel,
    )
}
