/*
 * Refreshes the stored status of an installed HCE card within a retriable flow step. When the
 * stored installation status is INITIALIZED_HCE, it asks HCEService for the current status, stores
 * that status and its cause, and reports both to the flow. Otherwise it reports straight away with
 * no arguments and makes no check.
 */
package com.cysafen.sdk.ugap.initialisation.flow.strategy.initialization

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractRetriableFlowStep
import com.cysafen.sdk.ugap.hid.hce.service.HCEService

/**
 * Refreshes the status of an HCE card already installed, like UICCInitialization does for the
 * SIM; when none is installed, HCEInstallation does the work.
 */
class HCEInitialization(flowService: AbstractFlowService) : AbstractRetriableFlowStep(SourceType.HCE, flowService) {

    override var loggerName: String = "HCEInitialization"

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.HCE
    }

    override fun execute() {
        // NOT_INITIALIZED is the fallback when nothing is stored under
        // HCE/CARD_STATUS_INSTALLATION, so a device with no stored status takes the early return
        // below.
        val installation = DbManager.getObject("HCE", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED)
        if (installation != Status.INITIALIZED_HCE) {
            notifyResult()
            return
        }
        // The !! throws if no application context is set. On success the new status overwrites the
        // stored one, so the next run checks again only while it is still INITIALIZED_HCE. On
        // failure nothing is stored and the old status stays.
        HCEService.getInstance(ContextProvider.getApplicationContext()!!)
            .checkHCEStatus(success = { hceStatus ->
                info("HCE status - " + hceStatus.status.name)
                DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", hceStatus.status)
                DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", hceStatus.cause)
                notifyResult(hceStatus.status, hceStatus.cause)
            }, failure = { hceStatus ->
                notifyResult(hceStatus.status, hceStatus.cause)
            })
    }
}
