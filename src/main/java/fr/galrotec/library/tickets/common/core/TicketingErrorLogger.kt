/*
 * Logs ticketing errors to Timber at error level, keyed by the event tag constants defined here.
 * Most public methods turn their inputs into one message string and pass it with the tag to
 * logToTimber. That method wraps them in a TaggedException whose stack trace begins with a frame
 * built from the tag and message. logAccountError also builds a TaggedException directly when an
 * error has no sub-errors.
 */
package fr.galrotec.library.tickets.common.core

import java.util.concurrent.CancellationException
import timber.log.Timber

object TicketingErrorLogger {

    const val EVENT_CUSTOMER_SERVICE_RECORD_FORM = "TicketingCustomerServiceRecordForm"
    const val EVENT_TAP_TO_USE_CREATION = "TicketsTapToUse"

    const val EVENT_GET_VERSIONS = "TicketingGetVersions"
    const val EVENT_GET_CALYPSO_ID = "TicketingGetOrFetchCalypsoId"
    const val EVENT_GET_STATUS = "TicketingGetStatus"
    const val EVENT_START_DUMP = "TicketingStartDump"
    const val EVENT_START_READING = "TicketingStartReading"
    const val EVENT_START_OPERATION = "TicketingStartOperation"
    const val EVENT_CANCEL_ORDER = "TicketingCancelOrder"
    const val EVENT_CONFIRM_PAYMENT = "TicketingConfirmPayment"
    const val EVENT_INITIALIZE_SDK = "TicketingInitializeSdk"
    const val EVENT_ASK_PAYMENT = "TicketingAskPayment"
    const val EVENT_START_REFUND_OPERATION = "TicketingStartOperationRefund"
    const val EVENT_RETRIEVE_REFUNDABLE_PRODUCTS = "TicketingRetrieveRefundableProducts"
    const val EVENT_RETRIEVE_CATALOG = "TicketingRetrieveRemoteOffer"
    const val EVENT_RETRIEVE_PENDING_OPS = "TicketingRetrievePendingOperations"
    const val EVENT_INVALID_CONTRACT = "TicketingInvalidContract"

    const val EVENT_ACCOUNT_CHANGE_PASSWORD = "TicketingAccountChangePassword"
    const val EVENT_ACCOUNT_UPDATE_USER_INFO = "TicketingAccountUpdateUserInfo"

    /**
     * A null exception message becomes an empty string, so the logged text is never "null".
     */
    fun logCustomerService(tag: String, exception: Throwable) = logToTimber(tag, exception.message.orEmpty())

    fun logCustomerService(tag: String, error: String) = logToTimber(tag, error)

    /**
     * Null parts appear literally in the template: label null and message "x" give "null x".
     */
    fun logCustomerService(tag: String, errorLabel: String?, errorMessage: String?) = logToTimber(tag, "$errorLabel $errorMessage")

    fun logSisError(tag: String, errorCode: String?, errorMessage: String?) = logToTimber(tag, "$errorCode $errorMessage")

    fun logSisError(tag: String, error: String) = logToTimber(tag, error)

    @Suppress("unused")
    fun logAccountError(tag: String, error: AccountError) {
        // Each non-empty sub-error list logs one entry per sub-error and skips the parent. When
        // the list is null or empty, the parent's own code and description are logged once.
        error.errors
            ?.takeIf { it.isNotEmpty() }
            ?.let { subErrors ->
                subErrors.forEach { logToTimber(tag, "${it.errorCode} ${it.errorDescription}") }
            }
            ?: run {
                val errorException = TaggedException(tag, "${error.errorCode} ${error.errorDescription}")
                Timber.e(errorException)
            }
    }

    fun logAccountException(tag: String, exception: Throwable) = logToTimber(tag, exception.message.orEmpty())

    fun logInvalidToken(tag: String) = logToTimber(tag, "Cannot refresh token")

    /**
     * java.util.concurrent.CancellationException is the type behind coroutine cancellation on the
     * JVM, so cancelled work is not logged. Both branches return Unit.
     */
    fun logSdkException(tag: String, exception: Exception, sourceTypeName: String? = null) = if (exception !is CancellationException) {
        logToTimber(tag, "${exception.message} - $sourceTypeName")
    } else Unit

    fun logSdkFailure(tag: String, failureName: String?, sourceTypeName: String? = null) = logToTimber(tag, "$failureName - $sourceTypeName")

    fun logSisException(tag: String, exception: Throwable) = logToTimber(tag,  exception.message.orEmpty())

    private fun logToTimber(tag: String, message: String) { Timber.e(TaggedException(tag, message)) }

    /**
     * Prepends a synthetic frame that uses the tag as class and file name and the message as
     * method name.
     */
    private class TaggedException(tag: String, message: String) : Exception(message) {
        init {
            try {
                val originalStackTrace = super.getStackTrace()
                // Example: a trace of 5 frames gives an array of 6. The originals are copied to
                // indices 1 to 5, and index 0 is left for the new frame.
                val newStackTrace = arrayOfNulls<StackTraceElement>(originalStackTrace.size + 1).apply {
                    System.arraycopy(originalStackTrace, 0, this, 1, originalStackTrace.size)
                    // The line number is borrowed from the original top frame. If the trace is
                    // empty, this index throws, the exception is caught, and the default trace is
                    // kept.
                    this[0] = StackTraceElement(tag, message, tag, originalStackTrace[0].lineNumber)
                }
                // The cast holds because every slot was filled above.
                super.setStackTrace(newStackTrace as Array<out StackTraceElement>)
            } catch (e: Exception) {
                // Keep the default stack trace if it cannot be rewritten
            }
        }
    }

    /**
     * Describes an account error that may itself contain nested account errors.
     */
    data class AccountError(
        val errorCode: String?,
        val errorDescription: String?,
        val errors: List<AccountError>?
    )
}
