/*
 * Builds analytics events through EventLogger. eventLog fills the builder inside the first lambda
 * given to CheckNetworkAvailable, adding each optional field only when it is present, while the
 * second lambda, which receives a Failure, only logs via info. eventLogWW formats a MelrodexError,
 * reads the current service NFC id and forwards both to eventLog flagged as an error.
 */
package com.cysafen.sdk.ugap.common.util

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.events.EventKeyInformation
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.events.EventValueInformation
import com.cysafen.sdk.ugap.common.flow.step.CheckNetworkAvailable
import com.cysafen.sdk.ugap.events.sdk.core.EventLogger
import com.cysafen.sdk.ugap.melrodex.uicc.service.ErrorConverterService
import com.cysafen.sdk.ugap.melrodex.uicc.service.MelrodexInstallationManager
import com.melrodex.nfclib.response.MelrodexError

/*
 * Helper class to create events
 */
object UGAPLogger {

    fun info(message: String) {
    }

    fun info(message: String, apdus: List<ByteArray>) {
    }

    /**
     * Callers must pass type even though it defaults to null, since the lambda unwraps it with !!
     * and otherwise throws NullPointerException.
     */
    fun eventLog(
        type: EventType? = null,
        msg: String? = null,
        cause: String? = null,
        failure: Failure? = null,
        sourceType: SourceType? = null,
        optStep: Boolean? = null,
        optState: Status? = null,
        serviceNfcId: Int? = null,
        isError: Boolean = false
    ) {
        CheckNetworkAvailable({
            val builder = EventLogger.create(type!!.name)
            failure?.also {
                builder.addInfo(EventKeyInformation.FAILURE.value, it)
            }
            msg?.also {
                builder.addInfo(EventKeyInformation.MESSAGE.value, it)
            }
            cause?.also {
                builder.addInfo(EventKeyInformation.CAUSE.value, it)
            }
            // A source type adds two entries: the Calypso ID stored for it and the source type
            // itself.
            sourceType?.also {
                builder.addInfo(EventKeyInformation.CALYPSO_ID.value, DeviceUtils.getCalypsoId(sourceType))
                builder.addInfo(EventKeyInformation.SOURCE_TYPE.value, sourceType)
            }
            // true marks a remote step and false a local one; null adds no TYPE entry.
            optStep?.also {
                val information: EventValueInformation = when (it) {
                    true -> EventValueInformation.REMOTE_STEP
                    else -> EventValueInformation.LOCAL_STEP
                }
                builder.addInfo(EventKeyInformation.TYPE.value, information)
            }
            // also returns its non-null receiver, so the run block executes only when optState is
            // null; then, given a sourceType, the stored CARD_STATUS_INSTALLATION is used,
            // defaulting to NOT_INITIALIZED.
            optState?.also {
                builder.addInfo(EventKeyInformation.STATUS.value, it)
            } ?: run {
                sourceType?.also {
                    val status = DbManager.getObject(sourceType.name, "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED)
                    builder.addInfo(EventKeyInformation.STATUS.value, status)
                }
            }
            // The id is stored as text, e.g. 42 becomes "42".
            serviceNfcId?.also {
                builder.addInfo("MELRODEX_SERVICE_ID", it.toString())
            }
            if(isError) {
                builder.setAsError()
            }
            // Called last so that every entry and the error flag are already on the builder.
            builder.apply()
        }, { failure: Failure ->
            UGAPLogger.info("UNAVAILABLE_NETWORK to send event")
        })
    }

    /**
     * Forwards the formatted error as the message and optAction as the cause, with no Failure, the
     * current serviceNfcId and isError always true; sourceType defaults to ESE.
     */
    fun eventLogWW(
        type: EventType,
        optState: Status? = null,
        optAction: String? = null,
        optStep: Boolean? = null,
        sourceType: SourceType? = SourceType.ESE,
        wwError: MelrodexError
    ) {
        val formattedError = ErrorConverterService.formatMelrodexError(wwError)
        val serviceId = MelrodexInstallationManager.serviceNfcId
        eventLog(type, "Melrodex error : $formattedError", optAction, null, sourceType, optStep, optState,serviceId,true)
    }
}
