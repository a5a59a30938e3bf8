/*
 * Finds the eligibility and installation status of the ESE source and reports it with
 * notifyResult. execute starts from the installation status and cause cached in DbManager under
 * the "ESE" group. It asks UICCService for the initialized SE type, then checks eligibility. Next
 * it sends SELECT_DF_TICKETING_APDU and looks in the second response for an invalidation flag.
 * Last, it calls checkInstallationOk to inspect service instances. Each branch writes eligibility,
 * installation status and cause back to the store before it reports, so the next run starts from
 * what this run decided.
 */
package com.cysafen.sdk.ugap.verify.status.flow.strategy

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu
import com.cysafen.sdk.ugap.reading.card.apdu.model.ResponseApdu
import com.cysafen.sdk.ugap.melrodex.uicc.model.SEType
import com.cysafen.sdk.ugap.melrodex.uicc.service.UICCService
import com.melrodex.nfcagent.model.SeType
import com.melrodex.nfclib.MelrodexServiceInstance
import com.melrodex.nfclib.response.ServiceNfcInstanceStatus

/**
 * The step is built for SourceType.ESE, and allowsSourceType accepts no other source.
 */
class ESECardVerifyStatus(flowService: AbstractFlowService) : AbstractFlowStep(SourceType.ESE, flowService) {
    override var loggerName: String = "ESECardVerifyStatus"

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.ESE
    }

    /**
     * Writes the installation status that execute reads back as its starting value on the next
     * run.
     */
    private fun updateState(status: Status) {
        DbManager.storeValue(
            "ESE",
            "CARD_STATUS_INSTALLATION",
            status
        )
    }

    private fun resetState() {
        DbManager.storeValue("ESE",
            "CARD_STATUS_INSTALLATION",
            Status.NOT_INITIALIZED
        )
    }

    override fun execute() {
        // statusSE begins as the cached installation status, defaulting to NOT_INITIALIZED. The
        // installation check compares its derived status with this value, so the store is only
        // rewritten when the status changes.
        var statusSE = DbManager.getObject(
            "ESE", "CARD_STATUS_INSTALLATION", Status::class.java,
            Status.NOT_INITIALIZED
        )
        // causeSE is read once here and never refreshed. Later checks therefore see the cause
        // stored before this run; for example, a stored INVALIDATED_NOT_REMOVABLE is kept when the
        // card is found invalidated again.
        val causeSE =
            DbManager.getObject("ESE", "CARD_STATUS_CAUSE", Cause::class.java,
            Cause.NO_CAUSE
        )

        // The result is produced only inside these callbacks, and each leaf branch ends with a
        // call to notifyResult.
        UICCService.getSeTypeInitialized { seType ->
            when (seType) {
                // These four SE types go through the full eligibility check. Any other type falls
                // to the else branch and is recorded as not eligible without further checks.
                SEType.ESE, SEType.MULTI_INSTANCES, SEType.UNKNOWN, SEType.UICC -> {
                    UICCService.checkEligibility(
                        SourceType.ESE,
                        { isEligible, list ->
                            val log = "isEligible - " + isEligible.name
                            info(log)
                            UGAPLogger.eventLog(EventType.ELI_SIM, log, sourceType = SourceType.ESE)

                            // An eligible result with a null list ends here without sending any
                            // APDU. An eligible result with an empty, non-null list still goes on
                            // to the APDU path.
                            if (isEligible == Status.ELIGIBLE && list == null) {
                                DbManager.storeValue(
                                    "ESE",
                                    "CARD_STATUS_ELIGIBLITY", isEligible
                                )
                                DbManager.storeValue("ESE",
                                    "CARD_STATUS_INSTALLATION",
                                    Status.NOT_INITIALIZED
                                )
                                notifyResult(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                            } else {
                                // The success lambda receives the raw responses to the select
                                // command, and the failure lambda receives a Failure and a Cause.
                                UICCService.sendApdu(
                                    SourceType.ESE,
                                    listOf(CommandApdu.SELECT_DF_TICKETING_APDU.mBytes),
                                    true,
                                    { result ->

                                        val responseAPDU = result.map {
                                            ResponseApdu(it, 1)
                                        }

                                        // An empty response list skips all parsing and reports
                                        // through notifyResult with no arguments.
                                        if (responseAPDU.isNotEmpty()) {
                                            // Character 31 of the second response's hex data flags an invalidated card
                                            val testAddress = if (responseAPDU[1].hexData.length > 31)
                                                // The length check guards the index. A hexData of 32
                                                // characters or more yields its character at index
                                                // 31; anything shorter yields an empty string, which
                                                // takes the not-invalidated path.
                                                responseAPDU[1].hexData[31].toString() else ""

                                            if (testAddress == "1") {
                                                DbManager.storeValue(
                                                    "ESE",
                                                    "CARD_STATUS_ELIGIBLITY",
                                                    Status.NOT_ELIGIBLE
                                                )
                                                DbManager.storeValue(
                                                    "ESE",
                                                    "CARD_STATUS_INSTALLATION",
                                                    Status.NOT_INITIALIZED
                                                )

                                                // A card already stored as INVALIDATED_NOT_REMOVABLE
                                                // keeps that cause. Otherwise INVALIDATED is stored
                                                // and reported.
                                                if (causeSE == Cause.INVALIDATED_NOT_REMOVABLE) {
                                                    notifyResult(Status.NOT_INITIALIZED, Cause.INVALIDATED_NOT_REMOVABLE)
                                                } else {
                                                    DbManager.storeValue(
                                                        "ESE",
                                                        "CARD_STATUS_CAUSE",
                                                        Cause.INVALIDATED
                                                    )
                                                    notifyResult(Status.NOT_INITIALIZED, Cause.INVALIDATED)
                                                }
                                            } else {
                                                // Eligible with no listed items is stored and
                                                // reported as NOT_INITIALIZED with NO_CAUSE. The
                                                // installation check below still runs afterwards in
                                                // this case.
                                                if (
                                                    isEligible == Status.ELIGIBLE &&
                                                    (list == null ||list.isEmpty())) {
                                                    DbManager.storeValue(
                                                        "ESE",
                                                        "CARD_STATUS_ELIGIBLITY",
                                                        Status.ELIGIBLE
                                                    )
                                                    DbManager.storeValue(
                                                        "ESE",
                                                        "CARD_STATUS_INSTALLATION",
                                                        Status.NOT_INITIALIZED
                                                    )
                                                    DbManager.storeValue(
                                                        "ESE",
                                                        "CARD_STATUS_CAUSE",
                                                        Cause.NO_CAUSE
                                                    )
                                                    notifyResult(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                                                }
                                                // The lambda receives whether the check succeeded,
                                                // the service instances, an overall installation
                                                // status and a cause.
                                                UICCService.checkInstallationOk(SourceType.ESE, { status, instances, installationStatus, cause ->
                                                    if (status) {
                                                        // statusBy stays null when nothing new is derived,
                                                        // which leaves the cached statusSE as the reported
                                                        // status.
                                                        var statusBy: Status? = null

                                                        // With several active instances, the default
                                                        // instance is set only when the cache does not
                                                        // already say INITIALIZED_MULTI_INSTANCES. A run
                                                        // that finds the cache already in that state leaves
                                                        // statusBy null and does not call
                                                        // setDefaultInstanceForService.
                                                        if (installationStatus == ServiceNfcInstanceStatus.MULTIPLE_ACTIVE_INSTANCES) {
                                                            if (statusSE != Status.INITIALIZED_MULTI_INSTANCES) {
                                                                UICCService.setDefaultInstanceForService()
                                                                statusBy =
                                                                    Status.INITIALIZED_MULTI_INSTANCES
                                                            }
                                                        } else {
                                                            if (instances != null) {
                                                                // Each instance overwrites statusBy, so only the
                                                                // last one decides. For example, an active ESE
                                                                // instance followed by an inactive one yields
                                                                // NOT_INITIALIZED. A null or empty list leaves
                                                                // statusBy null.
                                                                for(item in instances) {
                                                                    val instance = item as MelrodexServiceInstance
                                                                    statusBy =
                                                                        if (instance.se.type == SeType.ESE && instance.status == ServiceNfcInstanceStatus.ACTIVE)
                                                                            Status.INITIALIZED_ESE else Status.NOT_INITIALIZED
                                                                }
                                                            }
                                                        }

                                                        // The store is written only when the derived status
                                                        // differs from the cached one. statusSE then holds
                                                        // the value reported below.
                                                        statusBy?.let {
                                                            if (it != statusSE) {
                                                                updateState(it)
                                                                statusSE = it
                                                            }
                                                        }

                                                        // A stored INCOMPATIBLE_SE cause is kept and
                                                        // reported in place of the cause from the check. Any
                                                        // other stored cause is replaced by the new cause
                                                        // before reporting.
                                                        if (causeSE == Cause.INCOMPATIBLE_SE) {
                                                            notifyResult(statusSE,  causeSE)
                                                        } else {
                                                            DbManager.storeValue("ESE",
                                                                "CARD_STATUS_CAUSE",
                                                                cause
                                                            )
                                                            notifyResult(statusSE,  cause)
                                                        }
                                                    } else {
                                                        // When the check fails, a missing NFC agent marks
                                                        // the ESE as not eligible. The installation status
                                                        // is then read back from the store, written again
                                                        // unchanged and reported with the failure's cause.
                                                        if (cause == Cause.NFC_AGENT_NOT_INSTALLED) {
                                                            DbManager.storeValue(
                                                                "ESE",
                                                                "CARD_STATUS_ELIGIBLITY",
                                                                Status.NOT_ELIGIBLE
                                                            )
                                                        }

                                                        statusSE = DbManager.getObject("ESE", "CARD_STATUS_INSTALLATION", Status::class.java,
                                                            Status.NOT_INITIALIZED
                                                        )

                                                        updateState(statusSE)

                                                        notifyResult(statusSE,  cause)
                                                    }
                                                })
                                            }
                                        } else {
                                            UGAPLogger.info("sendApdu SELECT_DF_TICKETING_APDU Error")
                                            // notifyResult is called with no arguments, so the
                                            // status and cause are whatever its defaults supply.
                                            notifyResult()
                                        }
                                    },
                                    { failure: Failure, cause: Cause ->
                                        UGAPLogger.info("sendApdu SELECT_DF_TICKETING_APDU Error $failure : $cause")
                                        // NFC being unavailable is stored as eligible, not
                                        // initialized and with no cause, and is reported as
                                        // NOT_INITIALIZED. Any other failure reports through
                                        // notifyResult with no arguments.
                                        if (cause == Cause.NFC_UNAVAILABLE) {
                                            DbManager.storeValue("ESE",
                                                "CARD_STATUS_ELIGIBLITY",
                                                Status.ELIGIBLE
                                            )
                                            DbManager.storeValue("ESE",
                                                "CARD_STATUS_INSTALLATION",
                                                Status.NOT_INITIALIZED
                                            )
                                            DbManager.storeValue(
                                                "ESE",
                                                "CARD_STATUS_CAUSE",
                                                Cause.NO_CAUSE
                                            )
                                            notifyResult(Status.NOT_INITIALIZED)
                                        } else {
                                            notifyResult()
                                        }
                                    })
                            }
                        }, { isNotEligible, cause ->
                            val log = "isNotEligible, status : " + isNotEligible.name
                            info(log)
                            // This branch writes eligibility, installation status and cause under
                            // both the "ESE" and "SIM" groups. ESE eligibility is always
                            // NOT_ELIGIBLE, while SIM eligibility takes the status passed in. The
                            // event log entry is written only after the result has been sent.
                            DbManager.storeValue(
                                "ESE",
                                "CARD_STATUS_ELIGIBLITY",
                                Status.NOT_ELIGIBLE
                            )
                            DbManager.storeValue("ESE",
                                "CARD_STATUS_INSTALLATION",
                                Status.NOT_INITIALIZED
                            )
                            DbManager.storeValue("ESE", "CARD_STATUS_CAUSE",
                                cause
                            )

                            DbManager.storeValue(
                                "SIM",
                                "CARD_STATUS_ELIGIBLITY", isNotEligible
                            )
                            DbManager.storeValue(
                                "SIM",
                                "CARD_STATUS_INSTALLATION",
                                Status.NOT_INITIALIZED
                            )
                            DbManager.storeValue("SIM",
                                "CARD_STATUS_CAUSE",
                                cause
                            )
                            notifyResult(Status.NOT_INITIALIZED,  cause)
                            UGAPLogger.eventLog(
                                EventType.ELI_SIM,
                                log,
                                sourceType = SourceType.ESE,
                                optState = isNotEligible
                            )
                        })
                }

                else -> {
                    // Other SE types are stored as not eligible, not initialized and with no
                    // cause, and are reported at once without any eligibility check or APDU
                    // exchange.
                    DbManager.storeValue("ESE",
                        "CARD_STATUS_ELIGIBLITY",
                        Status.NOT_ELIGIBLE
                    )
                    DbManager.storeValue("ESE",
                        "CARD_STATUS_INSTALLATION",
                        Status.NOT_INITIALIZED
                    )
                    DbManager.storeValue(
                        "ESE",
                        "CARD_STATUS_CAUSE",
                        Cause.NO_CAUSE
                    )
                    notifyResult(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                }
            }
        }
    }
}
