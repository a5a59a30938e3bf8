/*
 * Runs only when the stored SIM installation status is INITIALIZED_UICC; for any other stored
 * status it calls notifyResult straight away. In that case it sends one ticketing select APDU
 * through UICCService, wraps each raw response in a ResponseApdu and reads one hex character from
 * the second response. A value of "1" triggers deletion of the installed instance; a successful
 * deletion resets the stored SIM eligibility, installation status and cause, and both deletion
 * outcomes report NOT_INITIALIZED. Every other path calls notifyResult without arguments and
 * leaves the stored values unchanged.
 */
package com.cysafen.sdk.ugap.initialisation.flow.strategy.initialization

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractRetriableFlowStep
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu
import com.cysafen.sdk.ugap.reading.card.apdu.model.ResponseApdu
import com.cysafen.sdk.ugap.melrodex.uicc.service.UICCService
import com.melrodex.nfclib.response.MelrodexError

class UICCInitialization(flowService: AbstractFlowService) : AbstractRetriableFlowStep(SourceType.SIM, flowService) {

    override var loggerName: String = "UICCInitialization"

    /**
     * Accepts ESE as well as SIM, even though the step itself is built with SourceType.SIM.
     */
    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.ESE || sourceType == SourceType.SIM
    }

    override fun execute() {

        // STATUS STORED IN DB
        DbManager.getObject("SIM", "CARD_STATUS_ELIGIBLITY", Status::class.java, Status.NOT_ELIGIBLE)
        val etatEligibiliteESE = DbManager.getObject("ESE", "CARD_STATUS_ELIGIBLITY", Status::class.java, Status.NOT_ELIGIBLE)
        val causeESE = DbManager.getObject("ESE", "CARD_STATUS_CAUSE", Cause::class.java, Cause.NO_CAUSE)
        // Only this value chooses the branch below; when nothing is stored, the default
        // NOT_INITIALIZED goes to the else branch.
        val etatInstallationSDK = DbManager.getObject("SIM", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED)
        when (etatInstallationSDK) {
            Status.INITIALIZED_UICC -> {
                // The first lambda receives the raw responses and the second receives a Failure
                // and a Cause.
                UICCService.sendApdu(SourceType.SIM, listOf(CommandApdu.SELECT_DF_TICKETING_APDU.mBytes), true,
                    {
                        // The capacity is preset to the number of raw responses, and each one is
                        // wrapped with 1 as the second ResponseApdu argument.
                        val currentList = ArrayList<ResponseApdu>(it.size)
                        for (response in it) {
                            val currentResponse = ResponseApdu(response, 1)
                            currentList.add(currentResponse)
                        }
                        if (currentList.isNotEmpty()) {

                            // Index 31 is the 32nd hex digit, so a 32-character hexData gives its
                            // last digit. A string of 31 characters or fewer gives "" instead,
                            // which leads to the plain notifyResult branch.
                            val responseAlternate1 =
                                if (currentList[1].hexData.length > 31) currentList[1].hexData[31].toString() else ""
                            if (responseAlternate1 == "1") {
                                // The success lambda rewrites the SIM state. The error lambda only
                                // logs, leaving stored values as they were, yet still reports
                                // NOT_INITIALIZED.
                                UICCService.deleteInstanceWithPackage(
                                    {
                                        UGAPLogger.info("deleteInstanceWithPackage Success")
                                        // Later reads of the SIM keys see the card as not
                                        // eligible, not initialized and incompatible.
                                        DbManager.storeValue(
                                            "SIM", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                                        DbManager.storeValue(
                                            "SIM", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                                        DbManager.storeValue(
                                            "SIM", "CARD_STATUS_CAUSE", Cause.INCOMPATIBLE_SE)
                                        notifyResult(Status.NOT_INITIALIZED)
                                    },
                                    { e: MelrodexError ->
                                        UGAPLogger.info("deleteInstanceWithPackage Error $e")
                                        notifyResult(Status.NOT_INITIALIZED)
                                    })

                            } else {
                                // Any character other than "1" keeps the stored installation as it
                                // is.
                                notifyResult()
                            }
                        } else {
                            UGAPLogger.info("sendApdu SELECT_DF_TICKETING_APDU Error")
                            notifyResult()
                        }
                    }, {
                        // A transport failure is only logged, and the step reports without a
                        // status.
                        error: Failure, cause: Cause ->
                        UGAPLogger.info("sendApdu SELECT_DF_TICKETING_APDU Error $error : $cause")
                        notifyResult()
                    })
            }
            else -> notifyResult()
        }
    }

}
