/*
 * Runs an operation against an external NFC card by relaying server-built APDUs over an IsoDep
 * connection. execute opens that connection and calls start; the startSuccess, deliverSuccess and
 * validateSuccess overrides then reuse the shared isoDep field, so execute must have connected it
 * first. startSuccess selects the AID, sends each base64 server command to the card and passes the
 * encoded replies to deliver. deliverSuccess relays the next batch the same way and passes it to
 * validate. validateSuccess closes the connection before handing over to the base class. Each
 * failure is reported through startError or deliverError with a Failure code.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy

import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.os.RemoteException
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.extension.base64Decode
import com.cysafen.sdk.ugap.common.extension.base64EncodeToString
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu
import com.cysafen.sdk.ugap.reading.card.nfc.helper.NfcTagTechHelper
import com.cysafen.sdk.ugap.reading.card.strategy.ExternalCardReader
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoSessionResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.StartSeOperationResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.apduClientResponse
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetailsValidate
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import java.io.IOException
import java.util.ArrayList
import java.util.logging.Logger

class ExternalCardStartOperationManager(
    params: OperationParameters,
    callback: OperationCallback,
    flowService: AbstractFlowService,
    savCode: String?
) : AbstractStartOperationManager(params, callback, flowService, savCode) {

    override var loggerName: String = "ExternalCardStartOperationManager"

    override val secureChannelClass: Byte
        get() = 0x94.toByte()

    override fun startSuccess(message: CalypsoSessionResponse) {
        super.startSuccess(message)
        UGAPLogger.info("start success $message")

        // If the context is not ready, nothing is sent to the card and the result is
        // UNAUTHORIZED_OPERATION.
        if (isContextCommercialOfferReady()) {
            try {
                // An empty command list counts as a backend error, not a card error, so the card
                // is never selected.
                if (message.apduServerCommand.isNotEmpty()) {
                    try {
                        // A null sourceType or a reader that is not an ExternalCardReader throws
                        // here, and the generic catch below reports it as
                        // BACKEND_COMMUNICATION_ERROR.
                        val cardReader =
                            FactoryCardReader.getCardReaderStep(sourceType!!) as ExternalCardReader
                        val selectAidApduBuild = CommandApdu.SELECT_AID_APDU_BUILD

                        // The server commands are sent only after the SELECT AID command returns a
                        // success status.
                        if (cardReader.sendAndRcv(isoDep, selectAidApduBuild).isSuccess) {
                            val openSecureSessionResponses = ArrayList<apduClientResponse>()
                            // Each server command carries an id and a base64 APDU. The decoded
                            // APDU is sent, and the reply bytes are re-encoded and paired with the
                            // same id. For example, two commands give two responses in the same
                            // order.
                            message.apduServerCommand.forEach { openSecureSessionCommand ->
                                val response =
                                    cardReader.sendAndRcv(
                                        isoDep,
                                        CommandApdu(openSecureSessionCommand.APDUClientResponse.base64Decode())
                                    )
                                if (response.isSuccess) {
                                    val openSecureSessionResponse = apduClientResponse(
                                        id = openSecureSessionCommand.id,
                                        value = response.toBytes().base64EncodeToString()
                                    )
                                    openSecureSessionResponses.add(openSecureSessionResponse)
                                } else {
                                    startError(
                                        "Open Secure Session response failed",
                                        Failure.CARD_COMMUNICATION_ERROR,
                                        cause = Cause.CARD_SW_ERROR
                                    )
                                    // forEach is inline, so this return leaves startSuccess
                                    // itself. The responses already collected are dropped and
                                    // deliver is never called.
                                    return
                                }
                            }
                            this.deliver(operationId, openSecureSessionResponses)
                        } else {
                            startError("Select AID failed", Failure.CARD_COMMUNICATION_ERROR)
                        }
                    } catch (e: TagLostException) {
                        // TagLostException is a subclass of IOException, so it must be caught
                        // first or a lost card would be reported as a communication error.
                        startError("CARD_LOST_ERROR", Failure.CARD_LOST_ERROR)
                    } catch (e: IOException) {
                        startError("CARD_COMMUNICATION_ERROR", Failure.CARD_COMMUNICATION_ERROR)
                    } catch (e: Exception) {
                        e.localizedMessage?.let { UGAPLogger.info("error : $it") }
                        startError(
                            "Error on read start response",
                            Failure.BACKEND_COMMUNICATION_ERROR
                        )
                    }
                } else {
                    startError("start commands are empties", Failure.BACKEND_COMMUNICATION_ERROR)
                }
            } catch (e: Exception) {
                // Catches anything thrown outside the inner try, including exceptions raised by
                // the inner handlers' own startError calls.
                e.localizedMessage?.let { UGAPLogger.info("error : $it") }
                startError("Error on read start response", Failure.BACKEND_COMMUNICATION_ERROR)
            }
        } else {
            startError("Context not ready", Failure.UNAUTHORIZED_OPERATION)
        }
    }

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.EXTERNAL_CARD
    }

    override fun deliverSuccess(message: CalypsoSessionResponse) {
        UGAPLogger.info("deliver success $message")
        try {
            if (message.apduServerCommand.isNotEmpty()) {
                try {
                    val cardReader =
                        FactoryCardReader.getCardReaderStep(sourceType!!) as ExternalCardReader
                    val openSecureSessionResponses = ArrayList<apduClientResponse>()
                    // Unlike startSuccess, there is no SELECT AID here and status words are not
                    // checked. Every reply is forwarded to validate, whatever its status.
                    message.apduServerCommand.forEach { openSecureSessionCommand ->
                        val response = cardReader.sendAndRcv(
                            isoDep,
                            CommandApdu(openSecureSessionCommand.APDUClientResponse.base64Decode())
                        )
                        val openSecureSessionResponse = apduClientResponse(
                            id = openSecureSessionCommand.id,
                            value = response.toBytes().base64EncodeToString()
                        )
                        openSecureSessionResponses.add(openSecureSessionResponse)
                    }

                    // A non-null savCode goes to the three-argument validate; otherwise the
                    // two-argument form is used.
                    savCode?.let { code ->
                        this.validate(operationId, openSecureSessionResponses, code)
                    } ?: run {
                        this.validate(operationId, openSecureSessionResponses)
                    }
                } catch (e: TagLostException) {
                    deliverError("CARD_LOST_ERROR", Failure.CARD_LOST_ERROR)
                } catch (e: IOException) {
                    deliverError("CARD_COMMUNICATION_ERROR", Failure.CARD_COMMUNICATION_ERROR)
                } catch (e: Exception) {
                    e.localizedMessage?.let { UGAPLogger.info("error : $it") }
                    deliverError("BACKEND_COMMUNICATION_ERROR", Failure.BACKEND_COMMUNICATION_ERROR)
                }
            } else {
                deliverError("BACKEND_COMMUNICATION_ERROR", Failure.BACKEND_COMMUNICATION_ERROR)
            }
        } catch (e: Exception) {
            e.localizedMessage?.let { UGAPLogger.info("error : $it") }
            deliverError("BACKEND_COMMUNICATION_ERROR", Failure.BACKEND_COMMUNICATION_ERROR)
        }
    }

    override fun startSeOperationSuccess(message: StartSeOperationResponse) {
        TODO("Not yet implemented")
    }

    override fun getDataRecordSuccess(message: StartSeOperationResponse) {
        TODO("Not yet implemented")
    }

    @Throws(RemoteException::class, IOException::class)
    override fun validateSuccess(message: OperationDetailsValidate) {
        // The card connection is closed before the base class finishes validation. An IOException
        // from close propagates and skips super.validateSuccess.
        try {
            isoDep.close()
            super.validateSuccess(message)
        } catch (e: SecurityException) {
            // A SecurityException from close is ignored, and validation still completes.
            super.validateSuccess(message)
        }
    }

    override fun execute() {
        Logger.getLogger(ExternalCardStartOperationManager::class.java.name)
            .info("Start External Card Operation")
        // With no tag, the operation fails with NFC_UNAVAILABLE and returns before isoDep is
        // touched.
        val tag = params.tag ?: run {
            startError(
                "Given tag is null",
                Failure.CARD_COMMUNICATION_ERROR,
                cause = Cause.NFC_UNAVAILABLE
            )
            return
        }
        val operationId = operationId
        try {
            isoDep = IsoDep.get(tag)
            // The tag technology is checked before connecting. An unsupported tag fails with
            // CARD_INVALID_TYPE_ERROR and no connection is opened.
            if (NfcTagTechHelper.isSupportedNfcTech(tag)) {
                isoDep.connect()
                // The connection stays open after start, because the later success callbacks send
                // APDUs over the same isoDep.
                this.start(operationId)
            } else {
                startError(
                    "CARD_INVALID_TYPE_ERROR",
                    Failure.CARD_INVALID_TYPE_ERROR,
                    cause = Cause.NFC_DISCONNECT
                )
            }
        } catch (x: TagLostException) {
            Logger.getLogger(ExternalCardStartOperationManager::class.java.name).info("Tag lost")
            startError("Tag lost", Failure.CARD_LOST_ERROR, cause = Cause.NFC_DISCONNECT)
            // After a lost tag, the connection is closed once the error has been reported.
            isoDep.close()
        } catch (x: IOException) {
            Logger.getLogger(ExternalCardStartOperationManager::class.java.name).info("ioException")
            startError(
                "ioException",
                Failure.CARD_COMMUNICATION_ERROR,
                cause = Cause.CARD_COMMUNICATION_ERROR
            )
        } catch (x: SecurityException) {
            Logger.getLogger(ExternalCardStartOperationManager::class.java.name)
                .info("SecurityException")
            startError(
                "ioException",
                Failure.CARD_COMMUNICATION_ERROR,
                cause = Cause.CARD_COMMUNICATION_ERROR
            )
        } catch (x: Exception) {
            x.localizedMessage?.let { UGAPLogger.info("Exception on card read : $it") }
            Logger.getLogger(ExternalCardStartOperationManager::class.java.name).info("exception")
            startError("exception", Failure.CARD_COMMUNICATION_ERROR)
        }
    }
}
