/*
 * Decides whether the external card source is eligible, first with a local check and then through
 * a remote one. execute checks the device for the host card emulation feature. Without it, the
 * step records NOT_ELIGIBLE and ends; otherwise it registers itself as listener on a new
 * ExternalCardCheckEligiblityRemotePresenter and asks it to check eligibility. The presenter
 * answers through checkEligiblitySuccess or checkEligiblityError. These store eligibility and
 * cause under the EXTERNAL_CARD keys in DbManager and report the outcome to the flow service
 * through notifyResult.
 */
package com.cysafen.sdk.ugap.eligibility.flow.strategy

import android.os.Build

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.eligibility.entity.ExternalCardCheckEligibilityResponse
import com.cysafen.sdk.ugap.eligibility.http.ExternalCardCheckEligiblityRemotePresenter

class ExternalCardEligibility(flowService: AbstractFlowService) : AbstractFlowStep(
    SourceType.EXTERNAL_CARD, flowService
),
    ExternalCardCheckEligiblityRemotePresenter.ExternalCardCheckEligiblityListener {

    override var loggerName: String = "ExternalCardEligibility"
    /**
     * Same string as PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, so the check below needs host
     * card emulation support, not only NFC.
     */
    private val nfcHwCapability = "android.hardware.nfc.hce"

    /**
     * execute external card eligibility step.
     */
    override fun execute() {
        // Throws NullPointerException if ContextProvider has no application context yet.
        if (!ContextProvider.getApplicationContext()!!.packageManager.hasSystemFeature(
                nfcHwCapability
            )
        ) {
            info("not eligible : nfc unavailable")
            DbManager.storeValue(
                "EXTERNAL_CARD",
                "CARD_STATUS_ELIGIBLITY",
                Status.NOT_ELIGIBLE
            )
            // The stored eligibility is NOT_ELIGIBLE, while the reported status is NOT_INITIALIZED
            // with cause NFC_UNAVAILABLE.
            notifyResult(
                Status.NOT_INITIALIZED,
                Cause.NFC_UNAVAILABLE
            )
            UGAPLogger.eventLog(
                EventType.ELI_EC,
                sourceType = SourceType.EXTERNAL_CARD,
                optStep = false,
                optState = Status.NOT_ELIGIBLE
            )
        } else {
            info("local eligible")
            val externalCardEligibilityRemotePresenter =
                ExternalCardCheckEligiblityRemotePresenter()
            // Injected before checkeligility so the presenter has this step as listener for its
            // answer.
            externalCardEligibilityRemotePresenter.inject(this)
            externalCardEligibilityRemotePresenter.checkeligility(
                deviceIdentifier = DeviceUtils.getDeviceIdentifier(),
                osVersion = Build.VERSION.RELEASE
            )
        }
    }

    override fun allowsSourceType(sourceType: SourceType) = sourceType == SourceType.EXTERNAL_CARD

    override fun checkEligiblitySuccess(response: ExternalCardCheckEligibilityResponse) {
        info("ExternalCardCheckEligiblityRemotePresenter.checkEligility success ${response.status}")
        // Only these three exact strings are handled; any other value matches no branch, so
        // nothing is stored or reported.
        when (response.status) {
            "WHITE_LISTED" -> {
                DbManager.storeValue(
                    "EXTERNAL_CARD",
                    "CARD_STATUS_ELIGIBLITY",
                    Status.ELIGIBLE
                )
                DbManager.storeValue(
                    "EXTERNAL_CARD",
                    "CARD_STATUS_CAUSE",
                    Cause.WHITE_LISTED
                )
                // White and grey listing both report an in-progress ELIGIBLE before the final
                // INITIALIZED_EXTERNAL_CARD result; only the stored and reported cause differs.
                notifyInProgress(
                    Status.ELIGIBLE
                )
                notifyResult(
                    Status.INITIALIZED_EXTERNAL_CARD,
                    Cause.WHITE_LISTED
                )
            }
            "GREY_LISTED" -> {
                DbManager.storeValue(
                    "EXTERNAL_CARD",
                    "CARD_STATUS_ELIGIBLITY",
                    Status.ELIGIBLE
                )
                DbManager.storeValue(
                    "EXTERNAL_CARD",
                    "CARD_STATUS_CAUSE",
                    Cause.GREY_LISTED
                )
                notifyInProgress(
                    Status.ELIGIBLE
                )
                notifyResult(
                    Status.INITIALIZED_EXTERNAL_CARD,
                    Cause.GREY_LISTED
                )
            }
            "BLACK_LISTED" -> {
                // Black listing sends no in-progress update; it logs the failure, stores
                // NOT_ELIGIBLE with cause BLACK_LISTED and reports NOT_INITIALIZED.
                UGAPLogger.eventLog(
                    EventType.ELI_EC,
                    failure = Failure.BLACK_LISTED,
                    sourceType = SourceType.EXTERNAL_CARD,
                    optStep = true
                )

                DbManager.storeValue(
                    "EXTERNAL_CARD",
                    "CARD_STATUS_ELIGIBLITY",
                    Status.NOT_ELIGIBLE
                )
                DbManager.storeValue(
                    "EXTERNAL_CARD",
                    "CARD_STATUS_CAUSE",
                    Cause.BLACK_LISTED
                )
                notifyResult(Status.NOT_INITIALIZED, Cause.BLACK_LISTED)
            }
        }
    }

    override fun checkEligiblityError(errorMessage: String?, failure: Failure, cause: Cause) {
        info("ExternalCardCheckEligiblityRemotePresenter.checkEligility failure $errorMessage - ${failure.name}")
        // Reads the earlier installation result, with NOT_INITIALIZED passed as the default, to
        // decide whether a failed backend call may keep an earlier installation.
        val installationStatus = DbManager.getObject(
            "EXTERNAL_CARD",
            "CARD_STATUS_INSTALLATION",
            Status::class.java,
            Status.NOT_INITIALIZED
        )
        val previousCause =
            DbManager.getObject(
                "EXTERNAL_CARD",
                "CARD_STATUS_CAUSE",
                Cause::class.java,
                Cause.NO_CAUSE
            )

        // Example: if an earlier run stored INITIALIZED_EXTERNAL_CARD and cause GREY_LISTED, a
        // backend error now reports ELIGIBLE with GREY_LISTED and writes nothing to DbManager.
        if (installationStatus == Status.INITIALIZED_EXTERNAL_CARD) {
            notifyResult(
                Status.ELIGIBLE,
                previousCause
            )
        } else {
            DbManager.storeValue(
                "EXTERNAL_CARD",
                "CARD_STATUS_ELIGIBLITY",
                Status.NOT_ELIGIBLE
            )
            // The cause stored here is the one passed in by the presenter, while the cause
            // reported just below is always BACKEND_COMMUNICATION_ERROR.
            DbManager.storeValue(
                "EXTERNAL_CARD",
                "CARD_STATUS_CAUSE",
                cause
            )
            notifyResult(
                Status.NOT_ELIGIBLE,
                Cause.BACKEND_COMMUNICATION_ERROR
            )
            UGAPLogger.eventLog(
                EventType.ELI_EC,
                failure = failure,
                sourceType = SourceType.EXTERNAL_CARD,
                optStep = true
            )
        }
    }
}
