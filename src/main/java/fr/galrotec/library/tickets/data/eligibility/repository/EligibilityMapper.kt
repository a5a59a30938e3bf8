package fr.galrotec.library.tickets.data.eligibility.repository

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport

import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SeErrorState
import fr.galrotec.domain.tickets.models.SourceTypeDomain

private fun StatusReport.isBlackListed(): Boolean =
    eli == Status.NOT_ELIGIBLE && status == Status.NOT_INITIALIZED && cause == Cause.BLACK_LISTED

/**
 * True only when eli is ELIGIBLE and the status is one of the initialized values accepted for the
 * source type. For HCE, an HCE_REVOKED cause blocks readiness even when the status is
 * INITIALIZED_HCE. The trailing && applies to the result of the whole when.
 */
private fun StatusReport.isReady(sourceTypeDomain: SourceTypeDomain): Boolean = when (sourceTypeDomain) {
    SourceTypeDomain.SIM, SourceTypeDomain.ESE ->
        (status == Status.INITIALIZED_ESE || status == Status.INITIALIZED_MULTI_INSTANCES || status == Status.INITIALIZED_UICC)
    SourceTypeDomain.HCE -> status == Status.INITIALIZED_HCE && cause != Cause.HCE_REVOKED
    SourceTypeDomain.EXTERNAL_CARD -> status == Status.INITIALIZED_EXTERNAL_CARD
}
        && eli == Status.ELIGIBLE

private fun StatusReport.isUnavailableSe(): Boolean =
    eli == Status.NOT_ELIGIBLE &&
            status == Status.NOT_INITIALIZED &&
            (cause == Cause.INCOMPATIBLE_SE || cause == Cause.BLACK_LISTED || cause == Cause.NO_CAUSE || cause == Cause.NFC_UNAVAILABLE)

private fun StatusReport.needsAgentInstall(sourceTypeDomain: SourceTypeDomain) =
    when (sourceTypeDomain) {
        SourceTypeDomain.SIM, SourceTypeDomain.ESE ->
            cause == Cause.NFC_AGENT_NOT_INSTALLED
        SourceTypeDomain.HCE ->
            cause == Cause.NO_WALLET
        SourceTypeDomain.EXTERNAL_CARD -> false
    }

private fun StatusReport.needsServiceInstall(sourceTypeDomain: SourceTypeDomain) =
    when (sourceTypeDomain) {
        SourceTypeDomain.SIM, SourceTypeDomain.ESE -> !isUnavailableSe()
        SourceTypeDomain.HCE -> !isBlackListed()
        SourceTypeDomain.EXTERNAL_CARD -> true
    }

private fun StatusReport.needsAgentUpdate(sourceTypeDomain: SourceTypeDomain) =
    when (sourceTypeDomain) {
        SourceTypeDomain.SIM, SourceTypeDomain.ESE ->
            cause == Cause.NFC_AGENT_BAD_VERSION
        SourceTypeDomain.HCE ->
            cause == Cause.WALLET_UPDATE_NEEDED || cause == Cause.WALLET_UPDATE_RECOMMENDED
        SourceTypeDomain.EXTERNAL_CARD -> false
    }

private fun StatusReport.isComplementaryPending(sourceTypeDomain: SourceTypeDomain) =
    when (sourceTypeDomain) {
        SourceTypeDomain.SIM, SourceTypeDomain.ESE, SourceTypeDomain.HCE ->
            cause == Cause.PACKAGE_INSTALLATION_IN_PROGRESS
        SourceTypeDomain.EXTERNAL_CARD -> false
    }

/**
 * Order matters: an agent install or update cause wins over readiness. For example, an HCE report
 * with INITIALIZED_HCE and NO_WALLET yields InstallComplementaryApp. A SIM report with
 * NOT_ELIGIBLE, NOT_INITIALIZED and NO_CAUSE fails every check up to needsServiceInstall. There
 * isUnavailableSe is true, so the report ends as Incompatible with GENERIC_SE_ERROR.
 */
fun StatusReport.toDomain(sourceTypeDomain: SourceTypeDomain): EligibilityStatusDomain =
    when {
        // Needs agent install
        needsAgentInstall(sourceTypeDomain) -> {
            EligibilityStatusDomain.InstallComplementaryApp(cause.name)
        }
        // Needs agent update
        needsAgentUpdate(sourceTypeDomain) -> {
            EligibilityStatusDomain.UpdateComplementaryApp(cause.name)
        }
        // Ready
        isReady(sourceTypeDomain) -> {
            // The first flag is set only for HCE sources whose cause is HCE_EXPIRED, and that
            // cause does not prevent readiness.
            EligibilityStatusDomain.Ready(sourceTypeDomain == SourceTypeDomain.HCE && cause == Cause.HCE_EXPIRED, cause.name)
        }
        // Complementary app not ready : should we report it to the user ?
        isComplementaryPending(sourceTypeDomain) -> {
            EligibilityStatusDomain.ComplementaryAppNotReady(cause.name)
        }
        // Needs service install
        needsServiceInstall(sourceTypeDomain) -> {
            EligibilityStatusDomain.InstallService(cause.name)
        }
        // Incompatible
        else -> {
            EligibilityStatusDomain.Incompatible(
                when (cause) {
                    Cause.NO_SE_FOUND -> SeErrorState.NO_SIM
                    Cause.BLACK_LISTED -> SeErrorState.BLACKLISTED
                    Cause.MOBILE_SUBSCRIPTION_ELIGIBILITY, Cause.DEACTIVATED_SERVICE -> SeErrorState.ASK_OPERATOR_FOR_ACTION
                    Cause.INCOMPATIBLE_SE -> SeErrorState.NOT_COMPATIBLE
                    Cause.NFC_UNAVAILABLE -> SeErrorState.NOT_COMPATIBLE
                    Cause.UNSUPPORTED_OPEN_MOBILE_API -> SeErrorState.DEVICE_NOT_COMPATIBLE
                    else -> SeErrorState.GENERIC_SE_ERROR
                },
                status.name,
                cause.name,
            )
        }
    }
