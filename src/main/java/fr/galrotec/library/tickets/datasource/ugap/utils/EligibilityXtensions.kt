/*
 * Extension predicates that classify a StatusAndCause eligibility result. Two of them check
 * whether the status is in a set of eligible or initialized values, one set for external cards and
 * one for the secure element. The rest each compare the status or the cause with one fixed value.
 */
package fr.galrotec.library.tickets.datasource.ugap.utils

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause

internal fun StatusAndCause.isExternalCardEligible(): Boolean {
    return status in arrayOf(Status.ELIGIBLE, Status.INITIALIZED_EXTERNAL_CARD)
}

internal fun StatusAndCause.isNotEligibleBecauseOfMissingNFCAgent(): Boolean {
    return status == Status.NOT_ELIGIBLE && cause == Cause.NFC_AGENT_NOT_INSTALLED
}
internal fun StatusAndCause.isNotInitialized(): Boolean {
    return status == Status.NOT_INITIALIZED
}

internal fun StatusAndCause.isSecureElementEligible(): Boolean {
    return status in arrayOf(
        Status.ELIGIBLE,
        Status.INITIALIZED_ESE,
        Status.INITIALIZED_UICC,
        Status.INITIALIZED_MULTI_INSTANCES
    )
}
/**
 * Only the cause is tested here, so this is true with any status. The check at
 * isNotEligibleBecauseOfMissingNFCAgent also requires NOT_ELIGIBLE.
 */
internal fun StatusAndCause.shouldInstallNfcAgent(): Boolean {
    return cause == Cause.NFC_AGENT_NOT_INSTALLED
}
internal fun StatusAndCause.shouldUpdateNfcAgent(): Boolean {
    return cause == Cause.NFC_AGENT_BAD_VERSION
}
