/*
 * Runs the secure-element installation step for the SIM/eSE path. It reads the stored eligibility,
 * installation status and cause for each technology, plus a numeric technology priority. It stops
 * early, reporting a result without status, when any technology is already initialised, the SIM
 * cannot be used, or HCE is preferred. Otherwise it records SE as the install source and starts
 * MelrodexInstallationManager.installation. That call's callbacks store the outcome per SE type
 * and then call notifyResult, so the step finishes inside the callback rather than when execute
 * returns.
 */
package com.cysafen.sdk.ugap.initialisation.flow.strategy

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.SourceTypeInstall
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.TechnologyPriority
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractRetriableFlowStep
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.melrodex.uicc.model.SEType
import com.cysafen.sdk.ugap.melrodex.uicc.service.UICCService
import com.cysafen.sdk.ugap.melrodex.uicc.service.MelrodexInstallationManager

/**
 * Flow step executing UICC installation management steps.
 *
 * @param flowService [AbstractFlowService] associated flow service
 */
internal class UICCInstallation(flowService: AbstractFlowService) :
    AbstractRetriableFlowStep(SourceType.ESE, flowService) {

    override var loggerName: String = "UICCInstallation"

    /**
     * Default technology priority value (SE).
     */
    private val defaultPriority = 2

    /**
     * Returns true if the source type is either [SourceType.ESE] or [SourceType.SIM] ("sim" class).
     *
     * @param sourceType [SourceType] to check
     * @return true if [SourceType.ESE] or [SourceType.SIM], false otherwise
     */
    override fun allowsSourceType(sourceType: SourceType): Boolean {
        // Only ESE and SIM are accepted; HCE and EXTERNAL_CARD return false, even though the step
        // itself is constructed with SourceType.ESE.
        return sourceType == SourceType.ESE || sourceType == SourceType.SIM
    }

    /**
     * Executes installation for UICC class cards.
     */
    override fun execute() {
        // Defaults to NOT_ELIGIBLE when nothing is stored. With the cause also defaulting to
        // NO_CAUSE, a device with no stored SIM records takes the early return below whatever
        // checkAgentInstalled reports.
        val simEligibility = DbManager.getObject(
            "SIM",
            "CARD_STATUS_ELIGIBLITY",
            Status::class.java,
            Status.NOT_ELIGIBLE
        )
        // Read only for the HCE-priority check; it has no effect when priority is not HCE.
        val hceEligibility = DbManager.getObject(
            "HCE",
            "CARD_STATUS_ELIGIBLITY",
            Status::class.java,
            Status.NOT_ELIGIBLE
        )

        /**
         * For all supported SourceType check if it is installed
         */
        val hceInstallation = DbManager.getObject(
            "HCE",
            "CARD_STATUS_INSTALLATION",
            Status::class.java,
            Status.NOT_INITIALIZED
        )
        // Each installation status defaults to NOT_INITIALIZED, which matches none of the
        // INITIALIZED_* values tested below.
        val eseInstallation = DbManager.getObject(
            "ESE",
            "CARD_STATUS_INSTALLATION",
            Status::class.java,
            Status.NOT_INITIALIZED
        )
        val simInstallation = DbManager.getObject(
            "SIM",
            "CARD_STATUS_INSTALLATION",
            Status::class.java,
            Status.NOT_INITIALIZED
        )
        // The stored cause matters only while the SIM is NOT_ELIGIBLE; INCOMPATIBLE_SE,
        // BLACK_LISTED or NO_CAUSE then end the step without installing.
        val simInstallationCause = DbManager.getObject(
            "SIM",
            "CARD_STATUS_CAUSE",
            Cause::class.java,
            Cause.NO_CAUSE
        )
        // Maps the stored integer to a priority: 3 gives FORCED_SE, 1 gives HCE and 4 gives
        // FORCED_HCE. Anything else, including the default 2 or an unknown value such as 7, gives
        // SE. This method never tests FORCED_SE or SE, so both reach the installation.
        val priority = when (
            DbManager.getInt(
                "AOM_DATA_TECHNOLOGY_PRIORITY",
                defaultPriority,
            )
        ) {
            3 -> {
                TechnologyPriority.FORCED_SE
            }

            1 -> {
                TechnologyPriority.HCE
            }

            4 -> {
                TechnologyPriority.FORCED_HCE
            }

            else -> {
                TechnologyPriority.SE
            }
        }

        /**
         * Check if sdk is already initialize to one of the SourceType or if the SE is not supported
         */
        if (hceInstallation == Status.INITIALIZED_HCE
            || eseInstallation == Status.INITIALIZED_ESE
            || simInstallation == Status.INITIALIZED_UICC
            || (
                    simEligibility == Status.NOT_ELIGIBLE
                            && !UICCService.checkAgentInstalled()
                    )
            || (
                    simEligibility == Status.NOT_ELIGIBLE
                            && (simInstallationCause == Cause.INCOMPATIBLE_SE
                            || simInstallationCause == Cause.BLACK_LISTED
                            || simInstallationCause == Cause.NO_CAUSE)
                    )
        ) {
            // Already installed on some technology, or the SIM is unusable: report completion with
            // no status or cause and skip installation.
            notifyResult()
            return
        } else if (priority == TechnologyPriority.FORCED_HCE) {
            // Forced HCE skips SE installation regardless of any eligibility value.
            notifyResult()
            return
        } else if (
            hceEligibility == Status.ELIGIBLE
            && priority == TechnologyPriority.HCE
        ) {
            // HCE is preferred and eligible, so SE is skipped. If HCE is NOT_ELIGIBLE with
            // priority 1, the flow falls through and installs on SE.
            notifyResult()
            return
        }

        UGAPLogger.info("INSTALLATION ON SE (UICC class) AFTER INVALIDATION")
        // Stored before installation starts, so SOURCETYPE_INSTALL reads SE even when the failure
        // callback fires afterwards.
        DbManager.storeValue(
            "SDK",
            "SOURCETYPE_INSTALL",
            SourceTypeInstall.SE
        )
        // Each success branch stores eligibility and installation for the detected type and calls
        // onSeDisco. It then reports the matching status, and finally logs INIT_SIM with source
        // ESE. inProgress only logs and reports nothing, so the step stays open.
        MelrodexInstallationManager.installation(
            success = { type ->
                when (type) {
                    // Only the ESE keys are updated; the SIM records keep their earlier values.
                    SEType.ESE -> {
                        DbManager.storeValue(
                            "ESE",
                            "CARD_STATUS_ELIGIBLITY",
                            Status.ELIGIBLE
                        )
                        DbManager.storeValue(
                            "ESE",
                            "CARD_STATUS_INSTALLATION",
                            Status.INITIALIZED_ESE
                        )
                        // Called after the statuses are stored and before the result is reported.
                        ContextProvider.getSdkStateManager().onSeDisco()
                        notifyResult(
                            status = Status.INITIALIZED_ESE
                        )
                    }
                    // Only the SIM keys are updated, while the reported status is
                    // INITIALIZED_UICC.
                    SEType.UICC -> {
                        DbManager.storeValue(
                            "SIM",
                            "CARD_STATUS_ELIGIBLITY",
                            Status.ELIGIBLE
                        )
                        DbManager.storeValue(
                            "SIM",
                            "CARD_STATUS_INSTALLATION",
                            Status.INITIALIZED_UICC
                        )
                        ContextProvider.getSdkStateManager().onSeDisco()
                        notifyResult(
                            status = Status.INITIALIZED_UICC
                        )
                    }
                    // Both ESE and SIM records are marked initialised, but the reported status is
                    // the separate INITIALIZED_MULTI_INSTANCES value.
                    SEType.MULTI_INSTANCES -> {
                        DbManager.storeValue(
                            "ESE",
                            "CARD_STATUS_ELIGIBLITY",
                            Status.ELIGIBLE
                        )
                        DbManager.storeValue(
                            "ESE",
                            "CARD_STATUS_INSTALLATION",
                            Status.INITIALIZED_ESE
                        )

                        DbManager.storeValue(
                            "SIM",
                            "CARD_STATUS_ELIGIBLITY",
                            Status.ELIGIBLE
                        )
                        DbManager.storeValue(
                            "SIM",
                            "CARD_STATUS_INSTALLATION",
                            Status.INITIALIZED_UICC
                        )
                        ContextProvider.getSdkStateManager().onSeDisco()
                        notifyResult(
                            status = Status.INITIALIZED_MULTI_INSTANCES
                        )
                    }
                    else -> {
                        // Any other SEType is handled exactly like UICC.
                        DbManager.storeValue(
                            "SIM",
                            "CARD_STATUS_ELIGIBLITY",
                            Status.ELIGIBLE
                        )
                        DbManager.storeValue(
                            "SIM",
                            "CARD_STATUS_INSTALLATION",
                            Status.INITIALIZED_UICC
                        )
                        ContextProvider.getSdkStateManager().onSeDisco()
                        notifyResult(
                            status = Status.INITIALIZED_UICC
                        )
                    }

                }
                UGAPLogger.eventLog(
                    type = EventType.INIT_SIM,
                    sourceType = SourceType.ESE
                )
            },
            inProgress = {
                info("isInProgress")
            },
            failure = { no, eligibilityResult ->
                when {
                    // A null eligibility leaves the stored ESE eligibility unchanged. Installation
                    // status and cause are still overwritten below and reported.
                    eligibilityResult == null -> {
                        info("No information about eligibility -> don't change it's actual eligibility")
                    }
                    else -> {
                        info("eligibility : ${eligibilityResult.name}")
                        // Failure results are written under the ESE keys, even though the
                        // early-exit checks above read the SIM cause.
                        DbManager.storeValue(
                            "ESE",
                            "CARD_STATUS_ELIGIBLITY",
                            eligibilityResult
                        )
                    }
                }
                info("isNotInstalled status : ${no.status.name} with cause: ${no.cause.name}")
                DbManager.storeValue(
                    "ESE",
                    "CARD_STATUS_INSTALLATION",
                    no.status
                )
                DbManager.storeValue(
                    "ESE",
                    "CARD_STATUS_CAUSE",
                    no.cause
                )
                notifyResult(
                    status = no.status,
                    cause = no.cause
                )
            }
        )
    }
}
