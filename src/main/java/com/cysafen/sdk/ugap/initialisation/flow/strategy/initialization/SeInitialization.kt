/*
 * Decides and stores the secure element setup state for the eSE and SIM sources as one step of a
 * retriable flow. execute reads four persisted values from DbManager (ESE eligibility, ESE
 * installation, SIM installation and ESE cause) and picks one of three paths: a ticketing DF probe
 * for blocked or SIM-initialised cases, the same probe when the eSE is already initialised, or a
 * full Melrodex initialisation. Each path is asynchronous: results arrive in lambdas passed to
 * UICCService or MelrodexInstallationManager, which write updated values back under the same "ESE"
 * and "SIM" keys before reporting through notifyResult. Because the next execute reads those keys,
 * the values written by one run decide the path taken by the next.
 */
package com.cysafen.sdk.ugap.initialisation.flow.strategy.initialization

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractRetriableFlowStep
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu
import com.cysafen.sdk.ugap.reading.card.apdu.model.ResponseApdu
import com.cysafen.sdk.ugap.melrodex.uicc.model.SEType
import com.cysafen.sdk.ugap.melrodex.uicc.service.ErrorConverterService
import com.cysafen.sdk.ugap.melrodex.uicc.service.UICCService
import com.cysafen.sdk.ugap.melrodex.uicc.service.MelrodexInstallationManager
import com.melrodex.nfclib.response.MelrodexError

/**
 * Retriable flow step that settles the eSE/SIM initialisation state. It reads the stored ESE and
 * SIM status, then does one of three things: probes the eSE ticketing DF, may delete the instance,
 * or runs Melrodex initialisation. Each finishing branch calls notifyResult once.
 */
class SeInitialization(flowService: AbstractFlowService) :
    AbstractRetriableFlowStep(SourceType.ESE, flowService) {

    /**
     * Name this step logs under.
     */
    override var loggerName: String = "SEInitialization"


    /**
     * Returns true for ESE and SIM and false for anything else, so a SIM source is accepted even
     * though the constructor passes SourceType.ESE to the base step.
     */
    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return (sourceType == SourceType.ESE) || (sourceType == SourceType.SIM)
    }

    /**
     * Only the DbManager reads happen before execute returns; every result is reported later from
     * a callback, not through a return value.
     */
    override fun execute() {
        // The last argument of each read is the fallback handed to DbManager; if all four reads
        // give their fallbacks, the state is NOT_ELIGIBLE, NOT_INITIALIZED, NOT_INITIALIZED and
        // NO_CAUSE, which enters the first branch when no agent is installed.
        val eligibility: Status = DbManager.getObject(
            "ESE",
            "CARD_STATUS_ELIGIBLITY",
            Status::class.java,
            Status.NOT_ELIGIBLE
        )
        // Consulted only when the first condition is false: INITIALIZED_ESE selects the probe-only
        // path, and any other value selects Melrodex initialisation.
        val installationStatus: Status = DbManager.getObject(
            "ESE",
            "CARD_STATUS_INSTALLATION",
            Status::class.java,
            Status.NOT_INITIALIZED
        )

        // Read from the "SIM" namespace, unlike the other three; INITIALIZED_UICC here forces the
        // first branch whatever the eSE values are.
        val sim: Status = DbManager.getObject(
            "SIM",
            "CARD_STATUS_INSTALLATION",
            Status::class.java,
            Status.NOT_INITIALIZED
        )
        // Matters only together with NOT_ELIGIBLE: INCOMPATIBLE_SE or BLACK_LISTED then forces the
        // first branch even when the agent check passes.
        val caUse: Cause = DbManager.getObject(
            "ESE",
            "CARD_STATUS_CAUSE",
            Cause::class.java,
            Cause.NO_CAUSE
        )
        // Three ways into the probe branch: ineligible with no agent installed, ineligible with an
        // incompatible or blacklisted cause, or a SIM at INITIALIZED_UICC. With short-circuit &&,
        // checkAgentInstalled runs only when eligibility is NOT_ELIGIBLE. Example: NOT_ELIGIBLE,
        // NO_CAUSE, an installed agent and a SIM at NOT_INITIALIZED fail all three, so execute
        // goes to the else branch.
        if ((eligibility == Status.NOT_ELIGIBLE && !UICCService.checkAgentInstalled()) ||
            (eligibility == Status.NOT_ELIGIBLE && (caUse == Cause.INCOMPATIBLE_SE || caUse == Cause.BLACK_LISTED)) ||
            (sim == Status.INITIALIZED_UICC)
        ) {
            // Sends the single SELECT_DF_TICKETING_APDU to the eSE with true as the third
            // argument, as do both other probes; the first lambda receives the raw responses, the
            // second a Failure and a Cause.
            UICCService.sendApdu(
                SourceType.ESE,
                listOf(CommandApdu.SELECT_DF_TICKETING_APDU.mBytes),
                true,
                { responses: List<ByteArray> ->
                    val responseApduList: MutableList<ResponseApdu> =
                        ArrayList(responses.size)
                    // Wraps each raw response in a ResponseApdu with the same 1 byte argument,
                    // keeping the order the responses arrived in.
                    for (response in responses) {
                        responseApduList.add(ResponseApdu(response, 1.toByte()))
                    }
                    // With no responses there is nothing to inspect, so the step reports through
                    // notifyResult() without arguments and leaves every stored value as it was.
                    if (responseApduList.isEmpty()) {
                        UGAPLogger.info("sendApdu SELECT_DF_TICKETING_APDU Error")
                        notifyResult()
                    } else {
                        // The flag is the character at index 31 of the hex string of the response
                        // at index 1, the second response. For a 40-character string the 32nd
                        // character is taken; a string of 31 characters or fewer gives the empty
                        // string, which never equals "1".
                        val status = ( if (responseApduList[1].getHexData().length > 31)
                            responseApduList[1].getHexData()[31].toString()
                        else "" )

                        // Only the character "1" starts deleteInstanceWithPackage; any other
                        // character, or the empty status, ends the step without touching the
                        // store.
                        if (status == "1") {
                            // Takes a success lambda and a failure lambda that receives a possibly
                            // null MelrodexError.
                            UICCService.deleteInstanceWithPackage(
                                {
                                    UGAPLogger.info("deleteInstanceWithPackage Success")
                                    // After a successful delete, the stored values become
                                    // ELIGIBLE, NOT_INITIALIZED and NO_CAUSE. On the next execute
                                    // the first condition fails unless SIM is INITIALIZED_UICC,
                                    // and installation is not INITIALIZED_ESE, so Melrodex
                                    // initialisation runs.
                                    DbManager.storeValue(
                                        "ESE",
                                        "CARD_STATUS_ELIGIBLITY",
                                        Status.ELIGIBLE)
                                    DbManager.storeValue(
                                        "ESE",
                                        "CARD_STATUS_INSTALLATION",
                                        Status.NOT_INITIALIZED)
                                    DbManager.storeValue(
                                        "ESE",
                                        "CARD_STATUS_CAUSE",
                                        Cause.NO_CAUSE)
                                    // Reports NOT_INITIALIZED with no cause, matching the values
                                    // just stored.
                                    notifyResult(Status.NOT_INITIALIZED)
                                },
                                { error: MelrodexError? ->
                                    UGAPLogger.info("deleteInstanceWithPackage Error $error")
                                    // On a failed delete the eSE is marked NOT_ELIGIBLE with the
                                    // converted cause, Cause.UNKNOWN being the fallback argument;
                                    // if that cause is INCOMPATIBLE_SE or BLACK_LISTED, the next
                                    // execute returns to this branch whatever the agent check
                                    // says.
                                    DbManager.storeValue(
                                        "ESE",
                                        "CARD_STATUS_ELIGIBLITY",
                                        Status.NOT_ELIGIBLE)
                                    DbManager.storeValue(
                                        "ESE",
                                        "CARD_STATUS_INSTALLATION",
                                        Status.NOT_INITIALIZED)
                                    DbManager.storeValue(
                                        "ESE",
                                        "CARD_STATUS_CAUSE",
                                        ErrorConverterService.convertMelrodexErrorToCause(error, Cause.UNKNOWN)
                                    )
                                    // Reports the same status and the same conversion of the error
                                    // that were just stored.
                                    notifyResult(
                                            Status.NOT_INITIALIZED,
                                            ErrorConverterService.convertMelrodexErrorToCause(error, Cause.UNKNOWN)
                                        )
                                })
                        } else {
                            // The flag is not "1", so nothing is deleted or stored; while the
                            // first condition still holds, the next execute repeats this probe.
                            notifyResult()
                        }
                    }
                },
                { error: Failure, cause: Cause ->
                    UGAPLogger.info("sendApdu SELECT_DF_TICKETING_APDU Error $error : $cause")
                    // NFC_UNAVAILABLE resets the eSE to ELIGIBLE, NOT_INITIALIZED and NO_CAUSE,
                    // the same values as a successful delete; unless the SIM is INITIALIZED_UICC,
                    // the next execute then skips this branch and runs Melrodex initialisation.
                    if(cause == Cause.NFC_UNAVAILABLE){
                        DbManager.storeValue(
                            "ESE",
                            "CARD_STATUS_ELIGIBLITY",
                            Status.ELIGIBLE)
                        DbManager.storeValue(
                            "ESE",
                            "CARD_STATUS_INSTALLATION",
                            Status.NOT_INITIALIZED)
                        DbManager.storeValue(
                            "ESE",
                            "CARD_STATUS_CAUSE",
                            Cause.NO_CAUSE)
                        notifyResult(Status.NOT_INITIALIZED)
                    } else {
                        // Any other cause is reported with NOT_INITIALIZED but nothing is stored,
                        // so the next execute reads the same values and repeats this probe.
                        notifyResult(
                            Status.NOT_INITIALIZED,
                            cause
                        )
                    }
                }
            )
        } else {
            // Reached only when the first condition is false; an eSE already stored as
            // INITIALIZED_ESE gets the probe to check the flag again instead of a new
            // initialisation.
            if (installationStatus == Status.INITIALIZED_ESE) {
                // Same request and response handling as the first branch; the difference is in the
                // failure lambda, which writes nothing.
                UICCService.sendApdu(SourceType.ESE,
                    listOf(CommandApdu.SELECT_DF_TICKETING_APDU.mBytes),
                    true,
                    { responses: List<ByteArray> ->
                        val responseApduList: MutableList<ResponseApdu> =
                            ArrayList(responses.size)
                        for (response in responses) {
                            responseApduList.add(ResponseApdu(response, 1.toByte()))
                        }
                        if (responseApduList.isEmpty()) {
                            UGAPLogger.info("sendApdu SELECT_DF_TICKETING_APDU Error")
                            notifyResult()
                        } else {
                            // Same flag rule: index 31 of the second response's hex data, and the
                            // empty string when that data has 31 characters or fewer.
                            val status = ( if (responseApduList[1].getHexData().length > 31)
                                responseApduList[1].getHexData()[31].toString()
                            else "" )

                            // Here a "1" removes an instance that was stored as INITIALIZED_ESE;
                            // on success the stored installation drops to NOT_INITIALIZED.
                            if (status == "1") {
                                UICCService.deleteInstanceWithPackage(
                                    {
                                        UGAPLogger.info("deleteInstanceWithPackage Success")
                                        // This mirrors the first branch: after a successful
                                        // delete, the eSE goes back to eligible and not
                                        // initialised, and the next run reaches Melrodex
                                        // initialisation.
                                        DbManager.storeValue(
                                            "ESE",
                                            "CARD_STATUS_ELIGIBLITY",
                                            Status.ELIGIBLE)
                                        DbManager.storeValue(
                                            "ESE",
                                            "CARD_STATUS_INSTALLATION",
                                            Status.NOT_INITIALIZED)
                                        DbManager.storeValue(
                                            "ESE",
                                            "CARD_STATUS_CAUSE",
                                            Cause.NO_CAUSE)
                                        notifyResult(Status.NOT_INITIALIZED)
                                    },
                                    { error: MelrodexError? ->
                                        UGAPLogger.info("deleteInstanceWithPackage Error $error")
                                        // Unlike success, a failed delete marks the eSE
                                        // NOT_ELIGIBLE. The next execute takes the first branch
                                        // only if the agent check fails or the converted cause is
                                        // INCOMPATIBLE_SE or BLACK_LISTED; otherwise, with
                                        // installation now NOT_INITIALIZED, it runs Melrodex
                                        // initialisation.
                                        DbManager.storeValue(
                                            "ESE",
                                            "CARD_STATUS_ELIGIBLITY",
                                            Status.NOT_ELIGIBLE)
                                        DbManager.storeValue(
                                            "ESE",
                                            "CARD_STATUS_INSTALLATION",
                                            Status.NOT_INITIALIZED)
                                        DbManager.storeValue(
                                            "ESE",
                                            "CARD_STATUS_CAUSE",
                                            ErrorConverterService.convertMelrodexErrorToCause(error, Cause.UNKNOWN))
                                        notifyResult(
                                            Status.NOT_INITIALIZED,
                                            ErrorConverterService.convertMelrodexErrorToCause(error, Cause.UNKNOWN)
                                        )
                                    }
                                )
                            } else {
                                // The flag is not set, so INITIALIZED_ESE stays stored and the
                                // step reports with no arguments.
                                notifyResult()
                            }
                        }
                    },
                    { error: Failure, cause: Cause ->
                        UGAPLogger.info("sendApdu SELECT_DF_TICKETING_APDU Error $error : $cause")
                        // Unlike the first branch, every failure here, NFC_UNAVAILABLE included,
                        // reports with no arguments and writes nothing, so INITIALIZED_ESE stays
                        // stored for the next run.
                        notifyResult()
                    }
                )
            } else {
                // Passes three lambdas: one receiving the detected SEType, one that only logs, and
                // one receiving a StatusAndCause plus an optional eligibility. After the when
                // block in the first lambda, an INIT_SIM event is logged with source ESE for every
                // SEType, including ESE, whose probe may still be running.
                MelrodexInstallationManager.initialisation(
                    { type: SEType ->
                        when (type) {
                            // Only the SIM keys are written, as ELIGIBLE and INITIALIZED_UICC, and
                            // the ESE keys keep their values. On the next execute the SIM value
                            // alone satisfies the first condition, so the eSE probe runs instead
                            // of another initialisation.
                            SEType.UICC -> {
                                DbManager.storeValue(
                                    "SIM",
                                    "CARD_STATUS_ELIGIBLITY",
                                    Status.ELIGIBLE)
                                DbManager.storeValue(
                                    "SIM",
                                    "CARD_STATUS_INSTALLATION",
                                    Status.INITIALIZED_UICC)
                                // onSeDisco is called before notifyResult here, in the
                                // MULTI_INSTANCES case and in the fallback case, but not in the
                                // ESE case.
                                ContextProvider.getSdkStateManager().onSeDisco()
                                notifyResult(Status.INITIALIZED_UICC)
                            }
                            SEType.ESE -> {
                                // The probe decides whether the new eSE instance is kept and
                                // stored as INITIALIZED_ESE or deleted.
                                UICCService.sendApdu(
                                    SourceType.ESE,
                                    listOf(CommandApdu.SELECT_DF_TICKETING_APDU.mBytes),
                                    true,
                                    { responses: List<ByteArray> ->
                                        val responseApduList: MutableList<ResponseApdu> =
                                            java.util.ArrayList(responses.size)
                                        for (response in responses) {
                                            responseApduList.add(ResponseApdu(response, 1.toByte()))
                                        }
                                        if (responseApduList.isEmpty()) {
                                            UGAPLogger.info(
                                                "sendApdu SELECT_DF_TICKETING_APDU Error"
                                            )
                                            notifyResult()
                                        } else {
                                            // Same flag test as the two branches above: the
                                            // character at index 31 of the second response's hex
                                            // data, or the empty string.
                                            val status =
                                                (if ((responseApduList[1].getHexData().length > (31)))
                                                    responseApduList[1].getHexData()[31].toString()
                                                else "")

                                            if (status == "1") {
                                                UICCService.deleteInstanceWithPackage(
                                                    {
                                                        UGAPLogger.info(
                                                            "deleteInstanceWithPackage Success"
                                                        )
                                                        DbManager.storeValue(
                                                            "ESE",
                                                            "CARD_STATUS_ELIGIBLITY",
                                                            Status.ELIGIBLE)
                                                        DbManager.storeValue(
                                                            "ESE",
                                                            "CARD_STATUS_INSTALLATION",
                                                            Status.NOT_INITIALIZED)
                                                        DbManager.storeValue(
                                                            "ESE",
                                                            "CARD_STATUS_CAUSE",
                                                            Cause.NO_CAUSE)
                                                        // Same reset as the other successful deletes, so the
                                                        // instance just found by initialisation ends up
                                                        // stored as NOT_INITIALIZED.
                                                        notifyResult(Status.NOT_INITIALIZED)
                                                    },
                                                    { error: MelrodexError? ->
                                                        UGAPLogger.info(
                                                            "deleteInstanceWithPackage Error $error"
                                                        )
                                                        // As in the other branches, a failed delete stores
                                                        // NOT_ELIGIBLE with the converted cause, which
                                                        // decides whether the next execute takes the first
                                                        // branch.
                                                        DbManager.storeValue(
                                                            "ESE",
                                                            "CARD_STATUS_ELIGIBLITY",
                                                            Status.NOT_ELIGIBLE)
                                                        DbManager.storeValue(
                                                            "ESE",
                                                            "CARD_STATUS_INSTALLATION",
                                                            Status.NOT_INITIALIZED)
                                                        DbManager.storeValue(
                                                            "ESE",
                                                            "CARD_STATUS_CAUSE",
                                                            ErrorConverterService.convertMelrodexErrorToCause(error, Cause.UNKNOWN))
                                                        notifyResult(
                                                            Status.NOT_INITIALIZED,
                                                            ErrorConverterService.convertMelrodexErrorToCause(
                                                                error,
                                                                Cause.UNKNOWN
                                                            )
                                                        )
                                                    }
                                                )
                                            } else {
                                                // The only place INITIALIZED_ESE is written. While
                                                // the first condition stays false, this sends the
                                                // next execute to the probe-only branch instead of a
                                                // new initialisation.
                                                DbManager.storeValue(
                                                    "ESE",
                                                    "CARD_STATUS_ELIGIBLITY",
                                                    Status.ELIGIBLE)
                                                DbManager.storeValue(
                                                    "ESE",
                                                    "CARD_STATUS_INSTALLATION",
                                                    Status.INITIALIZED_ESE)
                                                DbManager.storeValue(
                                                    "ESE",
                                                    "CARD_STATUS_CAUSE",
                                                    Cause.NO_CAUSE)
                                                notifyResult(Status.INITIALIZED_ESE)
                                            }
                                        }
                                    },
                                    { error: Failure, cause: Cause ->
                                        UGAPLogger.info(
                                            "sendApdu SELECT_DF_TICKETING_APDU Error $error : $cause"
                                        )
                                        // Both outcomes report NOT_INITIALIZED with no cause; only
                                        // NFC_UNAVAILABLE also resets the stored eSE values, while
                                        // other failures leave whatever was stored before.
                                        if(cause == Cause.NFC_UNAVAILABLE){
                                            DbManager.storeValue(
                                                "ESE",
                                                "CARD_STATUS_ELIGIBLITY",
                                                Status.ELIGIBLE)
                                            DbManager.storeValue(
                                                "ESE",
                                                "CARD_STATUS_INSTALLATION",
                                                Status.NOT_INITIALIZED)
                                            DbManager.storeValue(
                                                "ESE",
                                                "CARD_STATUS_CAUSE",
                                                Cause.NO_CAUSE)
                                            notifyResult(Status.NOT_INITIALIZED)
                                        }
                                        else {
                                            notifyResult(Status.NOT_INITIALIZED)
                                        }
                                    }
                                )
                            }
                            // Both namespaces get ELIGIBLE and INITIALIZED_MULTI_INSTANCES. On the
                            // next execute the SIM value is not INITIALIZED_UICC, eligibility is
                            // ELIGIBLE and installation is not INITIALIZED_ESE, so initialisation
                            // runs again.
                            SEType.MULTI_INSTANCES -> {
                                DbManager.storeValue(
                                    "ESE",
                                    "CARD_STATUS_ELIGIBLITY",
                                    Status.ELIGIBLE
                                )
                                DbManager.storeValue(
                                    "ESE",
                                    "CARD_STATUS_INSTALLATION",
                                    Status.INITIALIZED_MULTI_INSTANCES
                                )
                                DbManager.storeValue(
                                    "SIM",
                                    "CARD_STATUS_ELIGIBLITY",
                                    Status.ELIGIBLE
                                )
                                DbManager.storeValue(
                                    "SIM",
                                    "CARD_STATUS_INSTALLATION",
                                    Status.INITIALIZED_MULTI_INSTANCES
                                )
                                ContextProvider.getSdkStateManager().onSeDisco()
                                notifyResult(Status.INITIALIZED_MULTI_INSTANCES)
                            }
                            else -> {
                                // Any other SEType writes nothing, calls onSeDisco and reports
                                // NOT_INITIALIZED.
                                ContextProvider.getSdkStateManager().onSeDisco()
                                notifyResult(Status.NOT_INITIALIZED)
                            }
                        }

                        // log
                        UGAPLogger.eventLog(
                            type = EventType.INIT_SIM,
                            sourceType = SourceType.ESE
                        )
                    },
                    {
                        // Calls no notifyResult and writes nothing, so in this case this step
                        // reports no result.
                        info("isInProgress")
                    },
                    { statusAndCause: StatusAndCause, eligibility: Status? ->
                        if (eligibility == null) {
                            info("No information about eligibility -> don't change it's actual eligibility")
                        } else {
                            info("eligibility : ${eligibility.name}")
                            // A non-null eligibility overwrites the stored ESE value; a null one
                            // keeps the old value, which can then disagree with the installation
                            // status written below.
                            DbManager.storeValue(
                                "ESE",
                                "CARD_STATUS_ELIGIBLITY",
                                eligibility)
                        }

                        info("isNotInstalled status : ${statusAndCause.status.name} with cause: ${statusAndCause.cause.name}")
                        // Installation and cause go to the ESE keys. Example: status
                        // NOT_INITIALIZED, cause INCOMPATIBLE_SE and eligibility NOT_ELIGIBLE send
                        // the next execute into the probe branch.
                        DbManager.storeValue(
                            "ESE",
                            "CARD_STATUS_INSTALLATION",
                            statusAndCause.status)
                        DbManager.storeValue(
                            "ESE",
                            "CARD_STATUS_CAUSE",
                            statusAndCause.cause)
                        // Reports exactly the status and cause just stored, so the flow result and
                        // the persisted state match.
                        notifyResult(statusAndCause.status, statusAndCause.cause)
                    }
                )
            }
        }
    }
}
