// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the suspended state of showUpToDatePhoneNoPending and re-enters it on resume.
internal class UpToDateNoPendingContinuation(
    private val model: TicketsCsMissingContractsViewModel,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var pendingValue: Any? = null
    var result: Any? = null
    var stateBits: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value.value
        // Sets only the sign bit, so the lower bits stay as they were. A failed resume leaves its
        // failure wrapper in result, not thrown.
        stateBits = stateBits or Int.MIN_VALUE
        return model.showUpToDatePhoneNoPending(this)
    }
}
