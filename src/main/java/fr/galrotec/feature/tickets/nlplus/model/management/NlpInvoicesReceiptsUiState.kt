/*
 * Groups the states of the screen that lists invoices and receipts: a loading state, an error
 * state, and a list of items, one per month. Most fields default to string and drawable resources,
 * so callers mainly pass the month text, amounts and click handlers. Each month is either
 * Available, with an optional amount, status and three optional button sections, or NotAvailable,
 * with fixed explanation texts. Each status variant pairs a label resource with a color and,
 * optionally, a notice that has its own button.
 */
package fr.galrotec.feature.tickets.nlplus.model.management

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

/**
 * Serves only as a namespace: the nested states do not inherit from it, so they share no common
 * supertype here.
 */
data object NlpInvoicesReceiptsUiState {

    data class Loading(
        @StringRes val title: Int = R.string.tickets_nlp_management_verification_loading_title,
        @StringRes val description: Int = R.string.common_wait_few_moments
    )

    /**
     * The retry button is required, while cancelBtn may be null when no cancel action is given.
     */
    data class Error(
        @DrawableRes val image: Int = R.drawable.design_img_error_stop,
        @StringRes val title: Int = R.string.common_error_happened,
        @StringRes val description: Int = R.string.common_error_not_available,
        val retryBtn: RssButtonUiModel,
        val cancelBtn: RssButtonUiModel?
    )

    data class InvoicesAndReceipts(val items: List<Item>) {
        /**
         * Sealed, so a when over an item covers exactly Available and NotAvailable, and both
         * expose the month label.
         */
        sealed class Item {
            abstract val monthAndYear: String

            /**
             * Every field but monthAndYear is nullable, so a month can carry any subset of amount,
             * status and the three button sections.
             */
            data class Available(
                override val monthAndYear: String,
                val totalAmount: String?,
                val invoiceStatus: Status?,
                val invoiceButtonSection: ButtonSection?,
                val receiptButtonSection: ButtonSection?,
                val disputeButtonSection: ButtonSection?
            ) : Item() {
                /**
                 * Because action is a lambda, data class equality compares it by reference, so two
                 * sections built with fresh lambdas are never equal.
                 */
                data class ButtonSection(
                    @StringRes val titleId: Int,
                    @DrawableRes val endIcon: Int,
                    val action: () -> Unit
                )
            }

            /**
             * Only monthAndYear has no default; the status defaults to Status.NotAvailable, which
             * has no color and no notice.
             */
            data class NotAvailable(
                override val monthAndYear: String,
                val invoiceStatus: Status = Status.NotAvailable(),
                @StringRes val explanation: Int = R.string.tickets_nlp_invoice_not_available_description_0,
                @StringRes val reasonNoJourney: Int = R.string.tickets_nlp_invoice_not_available_description_1,
                @StringRes val docNotAvailable: Int = R.string.tickets_nlp_invoice_not_available_description_2,
            ) : Item()

            sealed interface Status {
                @get:StringRes val labelResId: Int
                /**
                 * Nullable, and NotAvailable is the only variant whose default is null.
                 */
                val labelColor: InvoiceStatusColor?
                val noticeInformation: NoticeInformation?

                data class NoticeInformation(
                    @StringRes val titleId: Int,
                    @StringRes val descriptionId: Int,
                    val button: RssButtonUiModel
                )
                enum class InvoiceStatusColor {
                    GREEN, ORANGE, RED
                }

                data class Refunded(
                    @StringRes override val labelResId: Int = R.string.tickets_nlp_invoice_status_label_refunded,
                    override val labelColor: InvoiceStatusColor? = InvoiceStatusColor.GREEN,
                    override val noticeInformation: NoticeInformation? = null
                ) : Status

                data class PendingRefund(
                    @StringRes override val labelResId: Int = R.string.tickets_nlp_invoice_status_label_pending_refund,
                    override val labelColor: InvoiceStatusColor? = InvoiceStatusColor.ORANGE,
                    override val noticeInformation: NoticeInformation? = null
                ) : Status

                data class PendingPayment(
                    @StringRes override val labelResId: Int = R.string.tickets_nlp_invoice_status_label_pending_payment,
                    override val labelColor: InvoiceStatusColor? = InvoiceStatusColor.ORANGE,
                    override val noticeInformation: NoticeInformation? = null
                ) : Status

                data class Paid(
                    @StringRes override val labelResId: Int = R.string.tickets_nlp_invoice_status_label_paid,
                    override val labelColor: InvoiceStatusColor? = InvoiceStatusColor.GREEN,
                    override val noticeInformation: NoticeInformation? = null
                ) : Status

                /**
                 * Defaults to the same label and RED color as UnPaid, but unlike UnPaid its notice
                 * is optional.
                 */
                data class InLoss(
                    @StringRes override val labelResId: Int = R.string.tickets_nlp_invoice_status_label_unpaid,
                    override val labelColor: InvoiceStatusColor? = InvoiceStatusColor.RED,
                    override val noticeInformation: NoticeInformation? = null
                ) : Status

                /**
                 * The only status whose noticeInformation is non-null and has no default, so every
                 * UnPaid must be built with a notice and its button.
                 */
                data class UnPaid(
                    @StringRes override val labelResId: Int = R.string.tickets_nlp_invoice_status_label_unpaid,
                    override val labelColor: InvoiceStatusColor? = InvoiceStatusColor.RED,
                    override val noticeInformation: NoticeInformation
                ) : Status

                data class NotAvailable(
                    @StringRes override val labelResId: Int = R.string.tickets_nlp_invoice_status_label_not_available,
                    override val labelColor: InvoiceStatusColor? = null,
                    override val noticeInformation: NoticeInformation? = null
                ) : Status
            }

        }
    }

}
