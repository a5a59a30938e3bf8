/*
 * Decides SIM (UICC) eligibility by calling UICCService.checkEligibility and turning its two
 * callbacks into stored card status and a flow result. The success callback reads the returned NFC
 * service instances. No instances means not eligible. A single instance on a SIM secure element
 * maps to INITIALIZED_UICC or NOT_INITIALIZED, depending on whether it is active. Several
 * instances map any active one to INITIALIZED_MULTI_INSTANCES. The failure callback stores status
 * and cause only when a permission is missing. Every path ends in notifyResult, and values go to
 * DbManager under the "SIM" or "ESE" namespace.
 */
package com.cysafen.sdk.ugap.eligibility.flow.strategy

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.melrodex.uicc.service.UICCService
import com.melrodex.nfcagent.model.SeType
import com.melrodex.nfclib.response.ServiceNfcInstanceStatus

internal class UICCEligibility(flowService: AbstractFlowService): AbstractFlowStep(SourceType.SIM, flowService) {

    override var loggerName: String = "UICCEligibility"


    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.ESE
    }

    override fun execute() {
        // Wherever a path writes to DbManager, the writes come before notifyResult.
        UICCService.checkEligibility(
            SourceType.SIM,
            { status, instances ->
                val message = "isEligible - ${status.name}"
                info(message)
                UGAPLogger.eventLog(EventType.ELI_SIM, message, sourceType = SourceType.SIM)
                // forEach returns Unit on a non-null list, so the elvis branch runs only when
                // instances is null or empty.
                instances?.takeIf { it.isNotEmpty() }?.forEach { instance -> run {
                    // With several instances the SE type is not checked. Each ACTIVE instance
                    // stores and notifies the multi-instance status; if none is active, the last
                    // instance notifies NOT_INITIALIZED once.
                    if(instances.size > 1) {
                        if (instance.status == ServiceNfcInstanceStatus.ACTIVE){
                            DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                            DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_MULTI_INSTANCES)
                            notifyResult(Status.INITIALIZED_MULTI_INSTANCES, Cause.NO_CAUSE)
                        } else if (instance === instances.last() && instances.none { it.status == ServiceNfcInstanceStatus.ACTIVE }) {
                            notifyResult(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                        }
                    } else {
                        // A single instance on a non-SIM secure element notifies NOT_INITIALIZED
                        // without writing any status.
                        if (instance.se.type == SeType.SIM) {
                            if (instance.status == ServiceNfcInstanceStatus.ACTIVE) {
                                DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_UICC)
                                notifyResult(Status.INITIALIZED_UICC, Cause.NO_CAUSE)
                            } else {
                                // The SIM element is present but not active, so the card is still
                                // stored as ELIGIBLE while installation stays NOT_INITIALIZED.
                                DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                                notifyResult(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                            }
                        }
                        else
                            notifyResult(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                    }

                }
                }?: run{
                    // An absent or empty instance list is the only success-path case stored as
                    // NOT_ELIGIBLE.
                    DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                    DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                    notifyResult(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                }
            },
            { status, cause ->
                val message = "isNotEligible, status : ${status.name}"
                info(message)
                // Only a missing permission stores the status and cause; any other cause is passed
                // straight to notifyResult with nothing written.
                if (cause == Cause.MISSING_PERMISSION) {
                    // This branches on the step's sourceType property, not on the SourceType.SIM
                    // passed to the service.
                    if (sourceType == SourceType.SIM) {
                        DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", status)
                        DbManager.storeValue("SIM", "CARD_STATUS_CAUSE", cause)
                        notifyResult(Status.NOT_INITIALIZED, cause)
                    } else{
                        // For any source type other than SIM, the cause is stored and reported as
                        // INCOMPATIBLE_SE instead of MISSING_PERMISSION.
                        DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", status)
                        DbManager.storeValue("ESE", "CARD_STATUS_CAUSE", Cause.INCOMPATIBLE_SE)
                        notifyResult(Status.NOT_INITIALIZED, Cause.INCOMPATIBLE_SE)
                    }
                } else {
                    notifyResult(Status.NOT_INITIALIZED, cause)
                }
                // Unlike the success path, the event is logged after the result is notified and
                // carries the failing status as its state.
                UGAPLogger.eventLog(EventType.ELI_SIM, message, sourceType = SourceType.SIM, optState =  status, optStep = true)
            }
        )
    }
}
