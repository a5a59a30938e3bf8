// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the suspended state of verifyChangedPhoneSim; the arguments are restored from this state on resume.
internal class PhoneSimStatusContinuation(
    private val model: TicketsCsMissingContractsViewModel,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var firstValue: Any? = null
    var secondValue: Any? = null
    var result: Any? = null
    var stateBits: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value.value
        // Sets only the sign bit, so the lower bits stay as they were. The call passes nulls
        // because firstValue and secondValue keep the arguments.
        stateBits = stateBits or Int.MIN_VALUE
        return model.verifyChangedPhoneSim(null, null, this)
    }
}
