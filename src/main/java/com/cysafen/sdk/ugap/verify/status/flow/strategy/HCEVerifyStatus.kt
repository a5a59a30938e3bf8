/*
 * Decides and saves the HCE card's status as a flow step. The previously stored CARD_STATUS_CAUSE
 * chooses one of two branches. Each branch asks HCEService for the audit trail through
 * checkHCEStatus, which takes a success callback and an error callback. On success, the step may
 * go on to getHCECardContents, which also has a success callback and a failure callback. Every
 * path that ends writes some of the CARD_STATUS_ELIGIBLITY, CARD_STATUS_INSTALLATION and
 * CARD_STATUS_CAUSE keys under "HCE" and then calls notifyResult. The next run reads that stored
 * cause back, so each run's writes steer the following one.
 */
package com.cysafen.sdk.ugap.verify.status.flow.strategy

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.hid.hce.service.HCEService

class HCEVerifyStatus(flowService: AbstractFlowService) : AbstractFlowStep(
    SourceType.HCE,
    flowService
) {

    override var loggerName: String = "HCEVerifyStatus"

    override fun allowsSourceType(sourceType: SourceType) = sourceType == SourceType.HCE

    override fun execute() {

        // NOT_ELIGIBLE is passed as the default argument. Only a stored BLACK_LISTED cause selects
        // the first branch; any other cause, the default included, takes the else branch.
        val installCause = DbManager.getObject("HCE", "CARD_STATUS_CAUSE", Cause::class.java, Cause.NOT_ELIGIBLE)

        // In the blacklisted branch, a successful audit check always goes on to read the card
        // contents, even for HCE_CARD_NOT_FOUND. A failed audit check keeps the card blacklisted
        // whatever cause the service reports.
        if(Cause.BLACK_LISTED == installCause) {
            HCEService.getInstance(ContextProvider.applicationContext!!).checkHCEStatus(
                // get HCE audit trail
                { statusAndCause ->
                    info("isEligible - ${statusAndCause.status.name}")

                    // Inside these callbacks the outer statusAndCause is the audit-trail result.
                    // The cause parameter comes from the card-contents read.
                    HCEService.getInstance(ContextProvider.applicationContext!!).getHCECardContents(

                        // try to get CPLC, status CARD_NOT_RESPONDING if reader is not accessible
                        { _, cause ->
                            // check invalidated
                            if(Cause.INVALIDATED == cause) {
                                // An INVALIDATED card-contents cause overrides the audit trail.
                                // Eligibility, installation and cause are all reset, and
                                // NOT_INITIALIZED/INVALIDATED is reported.
                                DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                                DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                                DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.INVALIDATED)
                                notifyResult(Status.NOT_INITIALIZED, Cause.INVALIDATED)
                            } else {
                                // check valid audit trail
                                if (statusAndCause.status == Status.INITIALIZED_HCE) {
                                    // Only an audit status of INITIALIZED_HCE lifts the blacklist.
                                    // For example, INITIALIZED_HCE with NO_CAUSE stores ELIGIBLE,
                                    // INITIALIZED_HCE and NO_CAUSE, and reports that pair.
                                    DbManager.storeValue(
                                        "HCE",
                                        "CARD_STATUS_ELIGIBLITY",
                                        Status.ELIGIBLE
                                    )
                                    DbManager.storeValue(
                                        "HCE",
                                        "CARD_STATUS_INSTALLATION",
                                        statusAndCause.status
                                    )
                                    DbManager.storeValue(
                                        "HCE",
                                        "CARD_STATUS_CAUSE",
                                        statusAndCause.cause
                                    )
                                    notifyResult(statusAndCause.status, statusAndCause.cause)
                                } else {
                                    // Any other audit status rewrites the blacklisted state, so
                                    // the next run enters this branch again.
                                    DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                                    DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                                    DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.BLACK_LISTED)
                                    notifyResult(Status.NOT_INITIALIZED, Cause.BLACK_LISTED)
                                }
                            }
                        },
                        // reader not accessible
                        { _, cause ->
                            UGAPLogger.info("SdkResponse SdkStatus: ${statusAndCause.status.name}")

                            // When the card contents cannot be read, the read's own status and
                            // cause are ignored here. The audit-trail pair is stored and reported,
                            // and the eligibility key is left as it was.
                            DbManager.storeValue(
                                "HCE",
                                "CARD_STATUS_INSTALLATION",
                                statusAndCause.status
                            )
                            DbManager.storeValue(
                                "HCE",
                                "CARD_STATUS_CAUSE",
                                statusAndCause.cause
                            )

                            notifyResult(statusAndCause.status, statusAndCause.cause)
                        }
                    )
                },
                // error checkHCEStatus
                { statusAndCause ->
                    val desc = "SdkResponse SdkStatus: ${statusAndCause.status.name}"

                    info(desc)

                    // The blacklisted state is written again whatever the service reported. The
                    // service's real status and cause only reach the event log below.
                    DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                    DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                    DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.BLACK_LISTED)

                    notifyResult(Status.NOT_INITIALIZED, Cause.BLACK_LISTED)

                    // The event is logged after notifyResult and is flagged as an error. It
                    // carries the service's own status and cause name.
                    UGAPLogger.eventLog(
                        type = EventType.ELI_HCE,
                        optState = statusAndCause.status,
                        msg = desc,
                        sourceType = SourceType.HCE,
                        cause = statusAndCause.cause.name, isError = true
                    )
                })
        } else {
            // Non-blacklisted branch: here the service's own results are stored and reported far
            // more directly.
            HCEService.getInstance(ContextProvider.applicationContext!!).checkHCEStatus(
                // get HCE audit trail
                { statusAndCause ->
                    val desc = "isEligible - ${statusAndCause.status.name}"

                    info(desc)
                    // The audit-trail pair is saved before any further check. The card-contents
                    // callbacks below may overwrite these two keys.
                    DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", statusAndCause.status)
                    DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", statusAndCause.cause)

                    // initialization never done before (good audit trail card not found but hce eligible tested)
                    if(statusAndCause.cause == Cause.HCE_CARD_NOT_FOUND) {
                        DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                        notifyResult(statusAndCause.status, statusAndCause.cause)
                    } else {

                    // Same card-contents handling as in the blacklisted branch, except for the
                    // failure callback.
                    HCEService.getInstance(ContextProvider.applicationContext!!).getHCECardContents(

                        // try to get CPLC, status CARD_NOT_RESPONDING if reader is not accessible
                        { _, cause ->
                            // check invalidated
                            if(Cause.INVALIDATED == cause) {
                                // INVALIDATED marks the device not eligible. The next run reads
                                // Cause.INVALIDATED and so stays in this else branch.
                                DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                                DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                                DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.INVALIDATED)
                                notifyResult(Status.NOT_INITIALIZED, Cause.INVALIDATED)
                            } else {
                                // check valid audit trail
                                if (statusAndCause.status == Status.INITIALIZED_HCE) {
                                    // A stored eligibility of ELIGIBLE together with the audit
                                    // pair is written only for INITIALIZED_HCE.
                                    DbManager.storeValue(
                                        "HCE",
                                        "CARD_STATUS_ELIGIBLITY",
                                        Status.ELIGIBLE
                                    )
                                    DbManager.storeValue(
                                        "HCE",
                                        "CARD_STATUS_INSTALLATION",
                                        statusAndCause.status
                                    )
                                    DbManager.storeValue(
                                        "HCE",
                                        "CARD_STATUS_CAUSE",
                                        statusAndCause.cause
                                    )
                                    notifyResult(statusAndCause.status, statusAndCause.cause)
                                } else {
                                    // Any other audit status stores BLACK_LISTED as the cause, so
                                    // the next run takes the blacklisted branch.
                                    DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                                    DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
                                    DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", Cause.BLACK_LISTED)
                                    notifyResult(Status.NOT_INITIALIZED, Cause.BLACK_LISTED)
                                }
                            }
                        },
                        // reader not accessible
                        { status, cause ->
                            UGAPLogger.info("SdkResponse SdkStatus: ${status.name}, cause: ${cause.name}")

                            // Unlike the blacklisted branch, this failure callback stores and
                            // reports the card-contents read's own status and cause, not the
                            // audit-trail pair.
                            DbManager.storeValue(
                                "HCE",
                                "CARD_STATUS_INSTALLATION",
                                status
                            )
                            DbManager.storeValue(
                                "HCE",
                                "CARD_STATUS_CAUSE",
                                cause
                            )

                            notifyResult(status, cause)
                        }
                    )
                    }

                    // This event is logged once the audit-trail result has been handled, without a
                    // status or cause, and is not flagged as a bad event.
                    UGAPLogger.eventLog(
                        type = EventType.ELI_HCE,
                        msg = desc,
                        sourceType = SourceType.HCE
                    )
                },
                // check audit trail failed
                { statusAndCause ->
                    val desc = "SdkResponse SdkStatus: ${statusAndCause.status.name}"

                    info(desc)
                    // On failure the service's status and cause are stored as given, and
                    // CALYPSO_ID is overwritten with an empty string.
                    DbManager.storeValue("HCE", "CARD_STATUS_INSTALLATION", statusAndCause.status)
                    DbManager.storeValue("HCE", "CARD_STATUS_CAUSE", statusAndCause.cause)
                    DbManager.storeValue( "HCE", "CALYPSO_ID", "")

                    // initialization never done before (good audit trail card not found but hce eligible tested)
                    if (statusAndCause.cause == Cause.HCE_CARD_NOT_FOUND) {
                        DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.ELIGIBLE)
                    }

                    // hce card revoked (good audit trail card not found but hce eligibility error)
                    if(statusAndCause.cause == Cause.HCE_REVOKED) {
                        // A revoked card is marked not eligible. Its cause is stored as
                        // HCE_REVOKED rather than BLACK_LISTED, so the next run still takes the
                        // else branch.
                        DbManager.storeValue("HCE", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                    }

                    // The failure is reported with the service's own pair, then logged as an error
                    // event.
                    notifyResult(statusAndCause.status, statusAndCause.cause)

                    UGAPLogger.eventLog(
                        type = EventType.ELI_HCE,
                        optState = statusAndCause.status,
                        msg = desc,
                        sourceType = SourceType.HCE,
                        cause = statusAndCause.cause.name, isError = true
                    )
                }
            )
        }
    }
}
