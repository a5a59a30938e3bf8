/*
 * Decides eSE eligibility and installation state from the list of service instances that
 * UICCService.checkEligibility hands to its success callback. Results are written under the "ESE"
 * key in DbManager and reported through notifyResult. Every success path that stores anything
 * marks the device ELIGIBLE and varies only the installation status. The failure path writes to
 * the database only when the cause is MISSING_PERMISSION.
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

/**
 * Flow step bound to SourceType.ESE, the only source type allowsSourceType accepts.
 */
internal class SeEligibility(flowService: AbstractFlowService) : AbstractFlowStep(SourceType.ESE, flowService) {

    override var loggerName = "UICCEligibility"

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.ESE
    }

    override fun execute() {
        // The success lambda gets the status and a nullable list of instances; the failure lambda
        // gets a status and a cause.
        UICCService.checkEligibility(SourceType.ESE, { sdkStatus, data ->
            val msg = "isEligible - ${sdkStatus.name}"
            info(msg)
            UGAPLogger.eventLog(EventType.ELI_SIM, msg, sourceType = SourceType.ESE)
            // A single instance is inspected whatever its status; several are looped over only if
            // at least one is ACTIVE, so the loop always ends in exactly one notifyResult.
            if (data != null && (data.size == 1 || data.any { it.status == ServiceNfcInstanceStatus.ACTIVE })) {
                for (melrodexServiceInstance in data) {
                    // With several instances, the first ACTIVE one stores and notifies
                    // INITIALIZED_MULTI_INSTANCES, whatever its SE type; inactive ones add
                    // nothing. An empty list, or several with none active, is handled as not initialized.
                    if (data.size > 1) {
                        //si il y a plusieurs instances
                        if (melrodexServiceInstance.status == ServiceNfcInstanceStatus.ACTIVE) {
                            DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                            DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_MULTI_INSTANCES)
                            notifyResult(Status.INITIALIZED_MULTI_INSTANCES,Cause.NO_CAUSE)
                            break
                        }
                    }
                    else {
                        //si il y a une instance et que c'est une eSE
                        if (melrodexServiceInstance.se.type == SeType.ESE) {
                            if (melrodexServiceInstance.status == ServiceNfcInstanceStatus.ACTIVE) {
                                DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.INITIALIZED_ESE)
                                notifyResult(Status.INITIALIZED_ESE, Cause.NO_CAUSE)
                            }
                            else {
                                //si l'instance d'eSE n'est pas active
                                DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                                notifyResult(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                            }
                        }
                        else {
                            //si il y a une instance et que ce n'est pas une eSE
                            notifyResult(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                        }
                    }
                }
            }
            else {
                // A null list also lands here, and is reported as eligible with nothing installed.
                DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                notifyResult(Status.NOT_INITIALIZED,Cause.NO_CAUSE)
            }
        }, { status, cause ->
            val msg = "isNotEligible, status : ${status.name}"
            info(msg)
            // Other causes are reported as NOT_INITIALIZED without touching the database.
            if (cause == Cause.MISSING_PERMISSION) {
                // Uses the step's sourceType property; for SIM the permission cause is kept,
                // otherwise it is stored and reported as INCOMPATIBLE_SE.
                if (sourceType == SourceType.SIM) {
                    DbManager.storeValue("SIM", "CARD_STATUS_ELIGIBLITY", status)
                    DbManager.storeValue("SIM", "CARD_STATUS_CAUSE", cause)
                    notifyResult(Status.NOT_INITIALIZED, cause)
                }
                else {
                    // The eligibility key receives the status the failure callback gave, not a
                    // fixed NOT_ELIGIBLE.
                    DbManager.storeValue("ESE", "CARD_STATUS_ELIGIBLITY", status)
                    DbManager.storeValue("ESE", "CARD_STATUS_CAUSE", Cause.INCOMPATIBLE_SE)
                    notifyResult(Status.NOT_INITIALIZED, Cause.INCOMPATIBLE_SE)
                }
            }
            else {
                notifyResult(Status.NOT_INITIALIZED, cause)
            }
            // The error event is logged after notifyResult on every failure branch, always under
            // ELI_SIM with SourceType.ESE.
            UGAPLogger.eventLog(EventType.ELI_SIM, msg, sourceType = SourceType.ESE, optState = status, isError = true)
        })
    }
}
