/*
 * Works out the SIM (UICC) card's installation status for a verification flow and reports it
 * through notifyResult. execute runs a chain of UICCService calls, each started inside the
 * callback of the one before. The chain reads the stored status, checks the secure-element type,
 * checks eligibility, inspects the reply to a ticketing SELECT APDU, and finally examines the
 * installed NFC service instances. Results are stored in DbManager under the "SIM" and "ESE"
 * groups, with keys for eligibility, installation and cause. Every branch ends with a notifyResult
 * call.
 */
package com.cysafen.sdk.ugap.verify.status.flow.strategy

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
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
import com.melrodex.nfclib.response.ServiceNfcInstanceStatus

/**
 * A flow step fixed to SourceType.SIM. The flow service passed in goes to AbstractFlowStep
 * unchanged.
 */
class UICCCardVerifyStatus(flowService: AbstractFlowService) : AbstractFlowStep(SourceType.SIM, flowService) {

    override var loggerName: String = "UICCCardVerifyStatus"

    /**
     * Writes NOT_INITIALIZED to the same key that updateState writes.
     */
    private fun resetState() {
        DbManager.storeValue(
                "SIM",
                "CARD_STATUS_INSTALLATION",
                Status.NOT_INITIALIZED
        )
    }

    /**
     * Stores the installation status under "SIM"/"CARD_STATUS_INSTALLATION". execute reads this
     * key when it starts and again after a failed installation check.
     */
    private fun updateState(status: Status) {
        DbManager.storeValue(
                "SIM",
                "CARD_STATUS_INSTALLATION",
                status
        )
    }

    /**
     * Only SIM is accepted, matching the source type given to the superclass.
     */
    public override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.SIM
    }

    override fun execute() {
        // Previously stored status, or NOT_INITIALIZED when nothing is stored. It is a var because
        // the installation callback compares against it and overwrites it.
        var status = DbManager.getObject(
                "SIM",
                "CARD_STATUS_INSTALLATION",
                Status::class.java,
                Status.NOT_INITIALIZED
        )

        // Any SE type other than UICC, MULTI_INSTANCES or UNKNOWN, null included, ends the step
        // with INCOMPATIBLE_SE and makes no further card calls.
        UICCService.getSeTypeInitialized { seType: SEType? ->

            if (seType !=  SEType.UICC &&
                    seType !=  SEType.MULTI_INSTANCES &&
                    seType !=  SEType.UNKNOWN) {
                DbManager.storeValue(
                        "SIM",
                        "CARD_STATUS_INSTALLATION",
                        Status.NOT_INITIALIZED
                )
                DbManager.storeValue(
                        "SIM",
                        "CARD_STATUS_CAUSE",
                        Cause.INCOMPATIBLE_SE
                )
                notifyResult(Status.NOT_INITIALIZED, Cause.INCOMPATIBLE_SE)
                // Returns from the lambda only, so the rest of this callback is skipped.
                return@getSeTypeInitialized
            }

            // The first lambda receives an eligibility answer with its cause. The second receives
            // a not-eligible status and cause.
            UICCService.checkEligibility(SourceType.SIM, { statusInstall, statusCause ->

                val logMessage = "isEligible - ${statusInstall.name}"
                info(logMessage)
                UGAPLogger.eventLog(
                    EventType.ELI_SIM,
                    logMessage,
                    sourceType = SourceType.SIM
                )

                // For an ELIGIBLE answer with a null cause, eligibility is recorded under "ESE"
                // while the SIM entry is set to NOT_ELIGIBLE. The step then ends without sending
                // any APDU.
                if (statusInstall == Status.ELIGIBLE &&
                        statusCause == null) {

                    DbManager.storeValue(
                            "ESE",
                            "CARD_STATUS_ELIGIBLITY",
                            statusInstall
                    )
                    DbManager.storeValue(
                            "ESE",
                            "CARD_STATUS_INSTALLATION",
                            Status.NOT_INITIALIZED
                    )
                    DbManager.storeValue(
                            "SIM",
                            "CARD_STATUS_ELIGIBLITY",
                            Status.NOT_ELIGIBLE
                    )
                    DbManager.storeValue(
                            "SIM",
                            "CARD_STATUS_INSTALLATION",
                            Status.NOT_INITIALIZED
                    )
                    notifyResult(Status.NOT_INITIALIZED, Cause.NO_CAUSE)

                } else {

                    // Sends the SELECT_DF_TICKETING command. The next lambda gets the raw
                    // responses. The last lambda gets an error status and cause, and ends the step
                    // with a bare notifyResult().
                    UICCService.sendApdu(
                            SourceType.SIM,
                            listOf(CommandApdu.SELECT_DF_TICKETING_APDU.mBytes),
                            true, { responses ->

                        val rawReponse = responses.map {
                            // Each raw response is wrapped as a ResponseApdu, with 1 as its second
                            // argument.
                            ResponseApdu(it, 1)
                        }

                        // An empty response list is handled like a send error, with a log line and
                        // a bare notifyResult().
                        if (rawReponse.isNotEmpty()) {
                            // Character 31 of the second response set to "1" marks an invalidated card
                            if (rawReponse[1].getHexData().length > 31 &&
                                    rawReponse[1].getHexData()[31].toString() == "1") {
                                // An invalidated card is stored as not eligible with cause
                                // INVALIDATED, and the installation check is skipped.
                                DbManager.storeValue(
                                        "SIM",
                                        "CARD_STATUS_ELIGIBLITY",
                                        Status.NOT_ELIGIBLE
                                )
                                DbManager.storeValue(
                                        "SIM",
                                        "CARD_STATUS_INSTALLATION",
                                        Status.NOT_INITIALIZED
                                )
                                DbManager.storeValue(
                                        "SIM",
                                        "CARD_STATUS_CAUSE",
                                        Cause.INVALIDATED
                                )
                                notifyResult(Status.NOT_INITIALIZED, Cause.INVALIDATED)
                            } else {

                                // The null-cause ELIGIBLE case already left at the earlier branch,
                                // so this matches only when the cause is non-null but empty. The
                                // state is copied to "ESE" and reported, and the installation
                                // check below still runs.
                                if (Status.ELIGIBLE == statusInstall &&
                                        statusCause.isNullOrEmpty()) {
                                    DbManager.storeValue(
                                            "ESE",
                                            "CARD_STATUS_ELIGIBLITY",
                                            statusInstall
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

                                // The callback receives whether installation is OK, the service
                                // instances, an overall instance status and a cause.
                                UICCService.checkInstallationOk(SourceType.SIM, { installanceOk, servicesList, serviceStatus, cause ->
                                    if (installanceOk) {
                                        // Stays null when the stored status should be kept as it
                                        // is.
                                        var statusToStore: Status? = null
                                        if (serviceStatus != null &&
                                                serviceStatus == ServiceNfcInstanceStatus.MULTIPLE_ACTIVE_INSTANCES) {
                                            // With several active instances, a default instance is
                                            // set only if the stored status is not already
                                            // INITIALIZED_MULTI_INSTANCES. When it already is,
                                            // nothing is set or rewritten.
                                            if (status != Status.INITIALIZED_MULTI_INSTANCES) {
                                                UICCService.setDefaultInstanceForService()
                                                statusToStore = Status.INITIALIZED_MULTI_INSTANCES
                                            }
                                        } else if (servicesList != null) {

                                            // Each entry overwrites statusToStore, so the last
                                            // entry decides. For example, a SIM ACTIVE entry
                                            // followed by a non-SIM entry gives NOT_INITIALIZED.
                                            // An empty list leaves the value null.
                                            servicesList.forEach {
                                                if (it.se.type == SeType.SIM && it.status == ServiceNfcInstanceStatus.ACTIVE) {
                                                    statusToStore = Status.INITIALIZED_UICC
                                                } else {
                                                    statusToStore = Status.NOT_INITIALIZED
                                                }
                                            }
                                        }

                                        // Writes only when the value changes. status then carries
                                        // the new value into notifyResult.
                                        if (statusToStore != null &&
                                                statusToStore != status) {
                                            updateState(statusToStore!!)
                                            status = statusToStore!!
                                        }
                                        notifyResult(status, cause)
                                    } else {
                                        // When installation is not OK, the stored status is read
                                        // again, written back unchanged and reported with the
                                        // callback's cause.
                                        status = DbManager.getObject(
                                                "SIM",
                                                "CARD_STATUS_INSTALLATION",
                                                Status::class.java,
                                                Status.NOT_INITIALIZED
                                        )
                                        updateState(status)
                                        notifyResult(status, cause)
                                    }
                                })
                            }
                        } else {
                            UGAPLogger.info("sendApdu SELECT_DF_TICKETING_APDU Error")
                            notifyResult()
                        }

                    }, { status3, cause ->
                        UGAPLogger.info("sendApdu SELECT_DF_TICKETING_APDU Error $status3 : $cause")
                        notifyResult()
                    })
                }
            }, { status2, cause ->
                val logMessage = "isNotEligible, status : ${status2.name}"
                // Not-eligible path: the SIM eligibility status and cause are stored, then the
                // step reports NOT_INITIALIZED before logging an error event.
                info(logMessage)
                DbManager.storeValue(
                        "SIM",
                        "CARD_STATUS_ELIGIBLITY",
                        status2
                )
                DbManager.storeValue(
                        "SIM",
                        "CARD_STATUS_CAUSE",
                        cause
                )
                notifyResult(Status.NOT_INITIALIZED, cause)
                UGAPLogger.eventLog(
                    EventType.ELI_SIM,
                    logMessage,
                    isError = true,
                    sourceType = SourceType.SIM,
                    optState = status2
                )
            })
        }
    }
}
