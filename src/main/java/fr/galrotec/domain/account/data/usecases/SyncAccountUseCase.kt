/*
 * Declares the account sync, which reports a single Outcome to its callback instead of returning a
 * value.
 */
package fr.galrotec.domain.account.data.usecases

import kotlin.Unit

interface SyncAccountUseCase {
    fun execute(
        isPeriodic: Boolean,
        isIgnoringInvalidToken: Boolean = false,
        isSyncingAsap: Boolean = false,
        callback: (Outcome) -> Unit
    )

    /**
     * Each case fixes two flags: whether to schedule another sync and whether to fetch consents.
     */
    sealed class Outcome(
        open val shouldReschedule: Boolean,
        open val shouldGetConsents: Boolean
    ) {
        // Never asks for consents. Only this case lets the implementation choose whether to
        // reschedule.
        data class TokenInvalidated(
            override val shouldReschedule: Boolean
        ) : Outcome(shouldReschedule, false)

        data class Success(
            override val shouldGetConsents: Boolean
        ) : Outcome(false, shouldGetConsents)

        // Failure and Error carry the same flags: reschedule, and no consents.
        object Failure : Outcome(true, false)

        object Error : Outcome(true, false)
    }
}
