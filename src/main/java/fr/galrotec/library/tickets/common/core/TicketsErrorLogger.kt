package fr.galrotec.library.tickets.common.core

import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * The constants are meant as tags. A tag becomes the first stack frame of the logged exception, so
 * entries can be filtered per operation.
 */
object TicketsErrorLogger {
    const val EVENT_INITIALIZE_SDK = "TicketingInitializeSdk"
    const val EVENT_START_OPERATION = "TicketingStartOperation"
    const val EVENT_START_REFUND_OPERATION = "TicketingStartOperationRefund"
    const val EVENT_START_READING = "TicketingStartReading"
    const val EVENT_CONFIRM_PAYMENT = "TicketingConfirmPayment"
    const val EVENT_CANCEL_ORDER = "TicketingCancelOrder"
    const val EVENT_ASK_PAYMENT = "TicketingAskPayment"
    const val EVENT_GET_STATUS = "TicketingGetStatus"
    const val EVENT_START_DUMP = "TicketingStartDump"
    const val EVENT_RETRIEVE_CATALOG = "TicketingRetrieveRemoteOffer"
    const val EVENT_RETRIEVE_REFUNDABLE_PRODUCTS = "TicketingRetrieveRefundableProducts"
    const val EVENT_RETRIEVE_PENDING_OPS = "TicketingRetrievePendingOperations"
    const val EVENT_GET_CALYPSO_ID = "TicketingGetOrFetchCalypsoId"
    const val EVENT_GET_VERSIONS = "TicketingGetVersions"

    const val EVENT_CUSTOMER_SERVICE_RECORD_FORM = "TicketingCustomerServiceRecordForm"

    const val EVENT_BLACKLIST_CARD = "TicketsBlacklistCard"
    const val EVENT_RESTORE_CARD = "TicketsRestoreCard"
    const val EVENT_SAVE_CARD = "TicketsSaveCard"
    const val EVENT_GET_SAVED_CARDS = "TicketsGetSavedCards"
    const val EVENT_REFUND_AUTO = "TicketsRefundAuto"
    const val EVENT_GET_PRODUCT_DISCOUNTS = "TicketsBffGetProductDiscounts"

    private fun logEntry(tag: String, message: String) {
        // Every entry is logged at error level as a TaggedException, so it carries a stack trace
        // even when nothing was thrown.
        Timber.e(TaggedException(tag, message))
    }

    fun logBffError(tag: String, exception: Throwable) {
        // A null exception message is logged as an empty string.
        logEntry(tag, exception.message ?: "")
    }

    fun logSisError(tag: String, event: String?, code: String?) {
        // A null event or code appears as the text "null".
        logEntry(tag, "$event $code")
    }

    fun logSisException(tag: String, exception: Throwable) {
        logEntry(tag, exception.message ?: "")
    }

    fun logSisError(tag: String, error: String) {
        logEntry(tag, error)
    }

    fun logCustomerService(tag: String, error: String) {
        logEntry(tag, error)
    }

    fun logCustomerService(tag: String, event: String?, error: String?) {
        logEntry(tag, "$event $error")
    }

    fun logCustomerService(tag: String, exception: Throwable) {
        logEntry(tag, exception.message ?: "")
    }

    /**
     * Outputs log for specific to an operation tag, so that logs can be fetched per operation.
     *
     * @param tag Name of the operation during which the error occurred
     */
    fun logInvalidToken(tag: String) {
        logEntry(tag, "Cannot refresh token")
    }

    /**
     * Outputs log for specific to an operation tag, so that logs can be fetched per operation.
     *
     * @param tag Name of the operation during which the error occurred
     * @param exception Error that occurred
     * @param response Error details
     */
    fun logSdkException(
        tag: String,
        exception: Exception,
        response: String? = null,
    ) {
        // Cancellations are not logged
        if (exception !is CancellationException) {
            // Cancellations are skipped. A missing message or response prints "null", for example
            // "timeout - null".
            logEntry(tag, "${exception.message} - $response")
        }
    }

    /**
     * Outputs log for specific to an operation tag, so that logs can be fetched per operation.
     *
     * @param tag Name of the operation during which the error occurred
     * @param message Error description
     * @param details Error details
     */
    fun logSdkFailure(
        tag: String,
        message: String?,
        details: String? = null,
    ) {
        logEntry(tag, "$message - $details")
    }

    /**
     * Exception whose only purpose is to carry a tag and message into the stack trace that Timber
     * records.
     */
    private class TaggedException(tag: String, message: String) : Exception(message) {
        init {
            // Prepend a frame carrying the tag so that it shows first in the stack trace
            try {
                val stack = stackTrace
                // Grow the trace by one slot and shift the existing frames right. For example, 5
                // frames become 6, with slot 0 left free.
                val newStack = arrayOfNulls<StackTraceElement>(stack.size + 1)
                System.arraycopy(stack, 0, newStack, 1, stack.size)
                // The fake frame uses the tag as class and file name and the message as method
                // name. stack[0] throws on an empty trace, and the catch then keeps the original
                // trace.
                newStack[0] = StackTraceElement(tag, message, tag, stack[0].lineNumber)
                // Every slot is non-null at this point, so the cast holds.
                @Suppress("UNCHECKED_CAST")
                stackTrace = newStack as Array<StackTraceElement>
            } catch (e: Exception) {
                // If it fails somehow, don't do anything
            }
        }
    }
}
