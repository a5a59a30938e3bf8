/*
 * Decides whether to install on a secure element and, if so, runs
 * MelrodexInstallationManager.installation and records the outcome. It first reads stored
 * eligibility and installation values for HCE, ESE and SIM, plus a numeric technology priority.
 * Installation starts only if nothing is installed yet, the ESE state does not rule it out, and
 * the priority does not favour HCE. The installed callback stores state under the SIM keys, the
 * ESE keys or both, depending on the reported SEType. The in-progress callback only logs, and the
 * not-installed callback stores the returned status under the ESE keys. Every result, including a
 * skipped installation, reaches notifyResult.
 */
package com.cysafen.sdk.ugap.initialisation.flow.strategy.installation

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.SourceTypeInstall
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.entrypoint.TechnologyPriority
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractRetriableFlowStep
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.melrodex.uicc.model.SEType
import com.cysafen.sdk.ugap.melrodex.uicc.service.UICCService
import com.cysafen.sdk.ugap.melrodex.uicc.service.MelrodexInstallationManager

class SeInstallation(flowService: AbstractFlowService) : AbstractRetriableFlowStep(SourceType.ESE, flowService) {

    /**
     * Value 2 matches no branch of the when below, so by default the priority stays
     * TechnologyPriority.SE.
     */
    private val defaultPriority: Int = 2

    override var loggerName: String = "SeInstallation"

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.ESE
    }

    override fun execute() {

        // Despite its name, this reads the ESE eligibility key.
        val etatEligibiliteUICC =
            DbManager.getObject("ESE", "CARD_STATUS_ELIGIBLITY", Status::class.java, Status.NOT_ELIGIBLE)
        val etatEligibiliteHCE =
            DbManager.getObject("HCE", "CARD_STATUS_ELIGIBLITY", Status::class.java, Status.NOT_ELIGIBLE)

        val etatInstallationHCE =
            DbManager.getObject("HCE", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED)
        val etatInstallationESE =
            DbManager.getObject(
                "ESE",
                "CARD_STATUS_INSTALLATION",
                Status::class.java,
                Status.NOT_INITIALIZED,
            )
        val causeESE =
            DbManager.getObject("ESE", "CARD_STATUS_CAUSE", Cause::class.java, Cause.NO_CAUSE)
        val etatInstallationUICC =
            DbManager.getObject("SIM", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED)

        var technologyPriority = TechnologyPriority.SE
        // Mapping: 1 gives HCE, 3 gives FORCED_SE, 4 gives FORCED_HCE; 2 and any other number keep
        // SE.
        val technologyPriorityDb = DbManager.getInt(
            "AOM_DATA_TECHNOLOGY_PRIORITY", defaultPriority
        )
        when {
            technologyPriorityDb == 1 -> technologyPriority = TechnologyPriority.HCE
            technologyPriorityDb == 3 -> technologyPriority = TechnologyPriority.FORCED_SE
            technologyPriorityDb == 4 -> technologyPriority = TechnologyPriority.FORCED_HCE
        }

        // All three installation states must be other than initialized. If the ESE eligibility is
        // NOT_ELIGIBLE, the agent must also be installed and the ESE cause must not be
        // INCOMPATIBLE_SE or BLACK_LISTED. For example, with NOT_ELIGIBLE and cause BLACK_LISTED,
        // the step skips to notifyResult even when the agent is present. Any other eligibility
        // value passes both parenthesised checks.
        if (etatInstallationHCE != Status.INITIALIZED_HCE && etatInstallationESE != Status.INITIALIZED_ESE &&
            etatInstallationUICC != Status.INITIALIZED_UICC &&
            (etatEligibiliteUICC != Status.NOT_ELIGIBLE || UICCService.checkAgentInstalled()) &&
            (etatEligibiliteUICC != Status.NOT_ELIGIBLE ||
                    (causeESE != Cause.INCOMPATIBLE_SE && causeESE != Cause.BLACK_LISTED))) {

            // FORCED_HCE skips SE installation whatever the stored eligibilities are.
            if (technologyPriority == TechnologyPriority.FORCED_HCE) {
                notifyResult()
            } else {
                // SE installation is skipped only when HCE is ELIGIBLE and the priority is HCE.
                // With HCE ELIGIBLE and FORCED_SE, installation still runs, and it also runs with
                // priority HCE if HCE is not ELIGIBLE.
                if (etatEligibiliteHCE != Status.ELIGIBLE || (
                            technologyPriority != TechnologyPriority.HCE)) {
                    UGAPLogger.info("INSTALLATION ON SE AFTER INVALIDATION")

                    // The chosen install source is stored before installation starts, so it is
                    // already set when any callback runs.
                    DbManager.storeValue(
                        "SDK",
                        "SOURCETYPE_INSTALL",
                        SourceTypeInstall.SE
                    )

                    // Takes three callbacks in order: installed with an SEType, in progress, and
                    // not installed with a StatusAndCause and an optional eligibility.
                    MelrodexInstallationManager.installation(
                        { seType: SEType ->
                            when (seType) {
                                SEType.ESE -> {
                                    DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                    DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_ESE)
                                    DbManager.storeValue("ESE", "CARD_STATUS_CAUSE", Cause.NO_CAUSE)
                                    // onSeDisco is called only after the three ESE values are
                                    // stored.
                                    ContextProvider.getSdkStateManager().onSeDisco()
                                    notifyResult(Status.INITIALIZED_ESE)
                                }
                                SEType.UICC -> {
                                    DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                    DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_UICC)
                                    DbManager.storeValue("SIM", "CARD_STATUS_CAUSE", Cause.NO_CAUSE)
                                    ContextProvider.getSdkStateManager().onSeDisco()
                                    notifyResult(Status.INITIALIZED_UICC)
                                }
                                // Multiple instances set the same three values on both the SIM and
                                // ESE keys.
                                SEType.MULTI_INSTANCES -> {
                                    DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                    DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_MULTI_INSTANCES)
                                    DbManager.storeValue("SIM", "CARD_STATUS_CAUSE", Cause.NO_CAUSE)

                                    DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                    DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_MULTI_INSTANCES)
                                    DbManager.storeValue("ESE", "CARD_STATUS_CAUSE", Cause.NO_CAUSE)
                                    ContextProvider.getSdkStateManager().onSeDisco()
                                    notifyResult(Status.INITIALIZED_MULTI_INSTANCES)
                                }
                                else -> {
                                    // Any other SEType is recorded exactly like UICC.
                                    DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                    DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_UICC)
                                    DbManager.storeValue("SIM", "CARD_STATUS_CAUSE", Cause.NO_CAUSE)
                                    ContextProvider.getSdkStateManager().onSeDisco()
                                    notifyResult(Status.INITIALIZED_UICC)
                                }
                            }
                            // Logged after notifyResult for every SEType, always as INIT_SIM with
                            // source ESE.
                            UGAPLogger.eventLog(
                                EventType.INIT_SIM, null, null, null, SourceType.ESE,
                                null, null, null, false
                            )
                        },
                        {
                            // Only logs; this callback calls notifyResult nowhere.
                            info("isInProgress")
                        }, { statusAndCause: StatusAndCause, demandStatusEligibility: Status? ->
                            if (demandStatusEligibility == null) {
                                // A null eligibility leaves the stored ESE eligibility as it is,
                                // while installation status and cause are still overwritten below.
                                info("No information about eligibility -> don't change it's actual eligibility")
                            } else {
                                info("eligibility : ${demandStatusEligibility.name}")
                                DbManager.storeValue(
                                    "ESE",
                                    "CARD_STATUS_ELIGIBLITY",
                                    demandStatusEligibility,
                                )
                            }
                            info("isNotInstalled status : ${statusAndCause.status}")
                            // The not-installed outcome is always written to the ESE keys,
                            // whatever element was attempted.
                            DbManager.storeValue(
                                "ESE",
                                "CARD_STATUS_INSTALLATION",
                                statusAndCause.status,
                            )
                            DbManager.storeValue(
                                "ESE",
                                "CARD_STATUS_CAUSE",
                                statusAndCause.cause,
                            )
                            // Only the status is reported; the cause is available from the stored
                            // ESE key.
                            notifyResult(statusAndCause.status)
                        },
                    )
                } else {
                    // HCE
                    notifyResult()
                }
            }
        } else {
            // Reached when something is already installed or the stored ESE state rules
            // installation out.
            notifyResult()
        }
    }

}
