/*
 * Works out whether the device can host an HCE card and what state that card is in, by chaining
 * three HCEService calls: an eligibility check by device ID, then an HCE status check, then a read
 * of the card contents. Each call takes a success callback and a failure callback, and the next
 * call is made only from inside the previous callback. Every final branch writes eligibility,
 * installation status and cause under the "HCE" key in DbManager and calls notifyResult once. A
 * BLACK_LISTED eligibility failure still runs the status check, and only an INITIALIZED_HCE status
 * turns it back into eligible.
 */
package com.cysafen.sdk.ugap.eligibility.flow.strategy

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.hid.hce.service.HCEService
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader

/**
 * Flow step bound to SourceType.HCE; execute gives its outcome only through notifyResult from one
 * of the nested callbacks.
 */
internal class HCEEligibility(flowService: AbstractFlowService) : AbstractFlowStep(SourceType.HCE, flowService) {

    override var loggerName = "HCEEligibility"

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.HCE
    }

    override fun execute() {
        // The Android ID is the identifier handed to the eligibility check.
        val deviceIdentifier = DeviceUtils.getAndroidID()
        // The !! makes execute throw NullPointerException if the application context is not set,
        // as does each later getInstance call; the first lambda handles an eligible result, the
        // second a not-eligible status with its cause.
        HCEService.getInstance(ContextProvider.applicationContext!!).checkEligibility(deviceIdentifier,
                { sdkStatus: Status ->
                    val msg = "isEligible - ${sdkStatus.name}"
                    info(msg)
                    // The raw eligible status is stored first; every branch of the card-contents
                    // success callback overwrites it, but the two failure paths below leave this
                    // value in place.
                    DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", sdkStatus)
                    UGAPLogger.eventLog(EventType.ELI_HCE, msg, sourceType = SourceType.HCE)
                    // Eligibility alone is not reported: the installation status is fetched next,
                    // and nothing is notified until the card contents are read or the read fails.
                    HCEService.getInstance(ContextProvider.applicationContext!!).checkHCEStatus(
                            { statusAndCause: StatusAndCause ->
                                val msg2 = "isEligible - ${statusAndCause.status.name}"
                                UGAPLogger.info(msg2)
                                // The reader is ignored and the cause is tested before the status,
                                // so INVALIDATED wins even when the status is INITIALIZED_HCE.
                                HCEService.getInstance(ContextProvider.applicationContext!!).getHCECardContents(
                                        { _: CalypsoCardReader, cardCause: Cause? ->
                                            if (cardCause == Cause.INVALIDATED) {
                                                // Example: status INITIALIZED_HCE with card cause
                                                // INVALIDATED stores NOT_ELIGIBLE, NOT_INITIALIZED
                                                // and INVALIDATED, then notifies NOT_INITIALIZED
                                                // with INVALIDATED.
                                                DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                                                DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                                                DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.INVALIDATED)
                                                notifyResult(Status.NOT_INITIALIZED, Cause.INVALIDATED)
                                            }
                                            else if (statusAndCause.status == Status.INITIALIZED_HCE) {
                                                // An installed HCE card marks the device eligible
                                                // and passes on the status check's status and cause
                                                // unchanged.
                                                DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                                DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", statusAndCause.status)
                                                DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", statusAndCause.cause)
                                                notifyResult(statusAndCause.status, statusAndCause.cause)
                                            }
                                            else {
                                                // Any status other than INITIALIZED_HCE keeps the
                                                // device eligible and stores and reports the
                                                // status and cause the status check gave.
                                                DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                                DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", statusAndCause.status)
                                                DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", statusAndCause.cause)
                                                notifyResult(statusAndCause.status, statusAndCause.cause)
                                            }
                                        },
                                        { _: Status, _: Cause ->
                                            val msg3 = "SdkResponse SdkStatus: ${statusAndCause.status.name}"
                                            UGAPLogger.info(msg3)
                                            DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", statusAndCause.status)
                                            DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", statusAndCause.cause)
                                            notifyResult(statusAndCause.status, statusAndCause.cause)
                                        }
                                )
                            },
                            { error: StatusAndCause ->
                                val msg2 = "SdkResponse SdkStatus: ${error.status.name}"
                                UGAPLogger.info(msg2)
                                DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", error.status)
                                DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", error.cause)
                                notifyResult(error.status, error.cause)
                            }
                    )
                },
                { sdkStatus: Status, cause: Cause ->
                    val msg = "isNotEligible, status : ${sdkStatus.name} and cause $cause"
                    info(msg)
                    if (cause == Cause.BLACK_LISTED) {
                        // A blacklisted device that already has an initialized HCE card is still
                        // treated as eligible.
                        HCEService.getInstance(ContextProvider.applicationContext!!).checkHCEStatus(
                                { response: StatusAndCause ->
                                    val msg2 = "isEligible - ${response.status.name}"
                                    info(msg2)
                                    // Both branches below rewrite these keys, so the values that
                                    // remain come from the branch taken.
                                    DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", response.status)
                                    DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", response.cause)
                                    if (response.status == Status.INITIALIZED_HCE) {
                                        DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                                        DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", response.status)
                                        DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", response.cause)
                                        notifyResult(response.status, response.cause)
                                    }
                                    else {
                                        // Example: response NOT_INITIALIZED with any cause stores
                                        // NOT_ELIGIBLE, NOT_INITIALIZED and BLACK_LISTED, and
                                        // notifies NOT_INITIALIZED with BLACK_LISTED, so
                                        // response.cause is lost.
                                        DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                                        DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                                        DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.BLACK_LISTED)
                                        notifyResult(Status.NOT_INITIALIZED, Cause.BLACK_LISTED)
                                    }
                                },
                                { error: StatusAndCause ->
                                    val msg2 = "SdkResponse SdkStatus: ${error.status.name}"
                                    info(msg2)
                                    DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                                    DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                                    DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.BLACK_LISTED)
                                    notifyResult(Status.NOT_INITIALIZED, Cause.BLACK_LISTED)
                                    UGAPLogger.eventLog(EventType.ELI_HCE, msg2, error.cause.name, sourceType = SourceType.HCE, optState = error.status, isError = true)
                                }
                        )
                    }
                    else {
                        // Whatever status the eligibility call gave, installation is reported as
                        // NOT_INITIALIZED with the call's cause; the original status appears only
                        // in the event log.
                        DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                        DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                        DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", cause)
                        notifyResult(Status.NOT_INITIALIZED, cause)
                        UGAPLogger.eventLog(EventType.ELI_HCE, msg, sourceType = SourceType.HCE, optState = sdkStatus, isError = true)
                    }
                }
        )
    }
}
