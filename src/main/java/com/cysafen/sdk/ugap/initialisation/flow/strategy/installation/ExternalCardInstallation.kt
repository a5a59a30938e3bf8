/*
 * Finds out whether an external card may be used by sending the device identifier and Android
 * release string to a remote presenter. It then stores the answer under the EXTERNAL_CARD
 * eligibility, installation and cause keys. execute only starts the request; the answer arrives
 * later through checkEligiblitySuccess or checkEligiblityError, which this step receives because
 * it injects itself into the presenter. Each callback writes all three keys before calling
 * notifyResult. WHITE_LISTED and GREY_LISTED mark the card initialized, while BLACK_LISTED, any
 * other status and a request error leave it not initialized.
 */
package com.cysafen.sdk.ugap.initialisation.flow.strategy.installation

import android.os.Build
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.eligibility.entity.ExternalCardCheckEligibilityResponse
import com.cysafen.sdk.ugap.eligibility.http.ExternalCardCheckEligiblityRemotePresenter

/**
 * Implements the presenter's listener interface, so one instance both starts the request and
 * handles its result.
 */
class ExternalCardInstallation : AbstractFlowStep(SourceType.EXTERNAL_CARD),
    ExternalCardCheckEligiblityRemotePresenter.ExternalCardCheckEligiblityListener {

    override var loggerName: String = "ExternalCardInstallation"

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.EXTERNAL_CARD
    }

    override fun execute() {

        val externalCardCheckEligiblityRemotePresenter = ExternalCardCheckEligiblityRemotePresenter()
        // The step registers itself as the listener before the request is sent.
        externalCardCheckEligiblityRemotePresenter.inject(this)

        val deviceIdentifier = DeviceUtils.getDeviceIdentifier()
        // Build.VERSION.RELEASE is the user-visible Android version string, for example "13".
        val osVersion = Build.VERSION.RELEASE
        externalCardCheckEligiblityRemotePresenter.checkeligility(deviceIdentifier, osVersion)
    }

    /**
     * The status is compared as an exact string, so a value in different case or with extra spaces
     * falls into the else branch.
     */
    override fun checkEligiblitySuccess(message: ExternalCardCheckEligibilityResponse) {
        info("ExternalCardCheckEligiblityRemotePresenter.checkEligility success ${message.status}")
        // install is reused: it first holds the eligibility value, then the installation value
        // that is reported.
        var install: Status
        var cause: Cause
        when (message.status) {
            "WHITE_LISTED" -> {
                install = Status.ELIGIBLE
                DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_ELIGIBLITY", install)
                install = Status.INITIALIZED_EXTERNAL_CARD
                DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_INSTALLATION", install)
                cause = Cause.WHITE_LISTED
                DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_CAUSE", cause)
                info("external card install success")
                // The result is reported before the success event is logged.
                notifyResult(install, cause)
                UGAPLogger.eventLog(EventType.INIT_EC,
                    "external card install success",
                    null,
                    null,
                    SourceType.EXTERNAL_CARD,
                    null,
                    null,
                    null, false)
            }
            "GREY_LISTED" -> {
                install = Status.ELIGIBLE
                DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_ELIGIBLITY", install)
                install = Status.INITIALIZED_EXTERNAL_CARD
                DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_INSTALLATION", install)
                // This branch matches WHITE_LISTED except that GREY_LISTED is stored and reported
                // as the cause.
                cause = Cause.GREY_LISTED
                DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_CAUSE", cause)
                info("external card install success")
                notifyResult(install, cause)
                UGAPLogger.eventLog(EventType.INIT_EC,
                    "external card install success",
                    null,
                    null,
                    SourceType.EXTERNAL_CARD,
                    null,
                    null,
                    null, false)
            }
            "BLACK_LISTED" -> {
                install = Status.NOT_ELIGIBLE
                DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_ELIGIBLITY", install)
                install = Status.NOT_INITIALIZED
                DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_INSTALLATION", install)
                cause = Cause.BLACK_LISTED
                DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_CAUSE", cause)
                notifyResult(install, cause)
                // Logged as an eligibility event (ELI_EC) carrying Failure.BLACK_LISTED, rather
                // than as an INIT_EC event.
                UGAPLogger.eventLog(EventType.ELI_EC,
                    null,
                    null,
                    Failure.BLACK_LISTED,
                    SourceType.EXTERNAL_CARD,
                    true,
                    null,
                    null,
                    true)
            }
            else -> {
                // Any unrecognised status is stored and reported as not eligible, not initialized,
                // with cause UNKNOWN.
                DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
                install = Status.NOT_INITIALIZED
                DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_INSTALLATION", install)
                cause = Cause.UNKNOWN
                DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_CAUSE", cause)
                notifyResult(install, cause)
            }
        }
    }

    /**
     * The errorMessage, failure and cause arguments are ignored, and the local cause shadows the
     * parameter. The stored cause is UNKNOWN, while the reported cause is
     * BACKEND_COMMUNICATION_ERROR.
     */
    override fun checkEligiblityError(errorMessage: String?, failure: Failure, cause: Cause) {
        var install: Status
        var cause: Cause
        DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_ELIGIBLITY", Status.NOT_ELIGIBLE)
        install = Status.NOT_INITIALIZED
        DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_INSTALLATION", install)
        cause = Cause.UNKNOWN
        DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_CAUSE", cause)
        notifyResult(install, Cause.BACKEND_COMMUNICATION_ERROR)
    }

}
