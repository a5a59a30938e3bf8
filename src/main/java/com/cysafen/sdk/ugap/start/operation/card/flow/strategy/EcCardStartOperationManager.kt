/*
 * Runs a card operation over NFC for an external card, in three steps. execute opens the IsoDep
 * connection and starts the operation. startSuccess selects the application and replays the
 * server's base64 commands to the card, then passes the answers to deliver. deliverSuccess replays
 * the next batch and calls validate. isoDep is assigned in execute and then reused by
 * startSuccess, deliverSuccess and validateSuccess, so execute must run before them. Failures are
 * reported through different calls by step: startError while starting, deliverError while
 * delivering, and notifyFatalError on the embedded secure element (eSE) path, where
 * startSeOperationSuccess talks to the eSE through UICCService instead of the NFC tag.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy

import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.extension.base64Decode
import com.cysafen.sdk.ugap.common.extension.base64EncodeToString
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu
import com.cysafen.sdk.ugap.reading.card.apdu.model.ResponseApdu
import com.cysafen.sdk.ugap.reading.card.nfc.helper.NfcTagTechHelper
import com.cysafen.sdk.ugap.reading.card.strategy.ExternalCardReader
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoSessionResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.StartSeOperationResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.apduClientResponse
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetailsValidate
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.melrodex.uicc.service.UICCService

import java.io.IOException
import java.util.logging.Logger

/**
 * Manager for the External Card Start Operation Flow
 */
class EcCardStartOperationManager(
    params: OperationParameters,
    callback: OperationCallback,
    operationId: String?
) : AbstractStartOperationManager(params, callback, operationId) {

    /**
     * Handles the deliver response. Each server command is decoded and sent to the card in list
     * order. Each answer is paired with its command id, with no status word check, so failing
     * answers are still forwarded. An empty command list is reported as a backend error before the
     * card is touched.
     */
    override fun deliverSuccess(message: CalypsoSessionResponse) {
        UGAPLogger.info("deliver success $message")
        try {
            if (message.apduServerCommand.isEmpty()) {
                deliverError("BACKEND_COMMUNICATION_ERROR", Failure.BACKEND_COMMUNICATION_ERROR)
                return
            }
            try {
                // The cast and sourceType!! can throw, and those exceptions land in the generic
                // catch below as a backend error.
                val reader = FactoryCardReader.getCardReaderStep(sourceType!!) as ExternalCardReader
                val array: ArrayList<apduClientResponse> = arrayListOf()
                // For example, commands with ids "a" then "b" give a two-entry list in that same
                // order, each value holding the base64 of the card's answer bytes.
                message.apduServerCommand.forEach {
                    reader.sendAndRcv(isoDep, CommandApdu(it.APDUClientResponse.base64Decode()))
                        .apply {
                            array.add(
                                apduClientResponse(
                                    id = it.id, value = toBytes().base64EncodeToString()
                                )
                            )
                        }
                }
                // A non-null savCode selects the validate overload that also carries it. Otherwise
                // the call omits it.
                when (savCode) {
                    null -> validate(
                        operationId = operationId,
                        apduClientResponses = array
                    )

                    else -> validate(
                        operationId = operationId,
                        apduClientResponses = array,
                        savCode = savCode!!
                    )
                }
            } catch (e: TagLostException) {
                // TagLostException extends IOException, so this catch must stay before the
                // IOException one, or a lost card would be reported as a communication error.
                deliverError("CARD_LOST_ERROR", Failure.CARD_LOST_ERROR)
            } catch (io: IOException) {
                deliverError("CARD_COMMUNICATION_ERROR", Failure.CARD_COMMUNICATION_ERROR)
            } catch (e: Exception) {
                // Anything else, including failures raised by validate, is reported as a backend
                // error.
                if (e.localizedMessage != null) {
                    UGAPLogger.info("error : ${e.localizedMessage}")
                }
                deliverError("BACKEND_COMMUNICATION_ERROR", Failure.BACKEND_COMMUNICATION_ERROR)
            }
        } catch (e: Exception) {
            // Only exceptions thrown outside the inner try, such as reading apduServerCommand,
            // reach this handler.
            if (e.localizedMessage != null) {
                UGAPLogger.info("error : ${e.localizedMessage}")
            }
            deliverError("BACKEND_COMMUNICATION_ERROR", Failure.BACKEND_COMMUNICATION_ERROR)
        }
    }

    /**
     * Connects to the tag from params and hands over to start. Any failure while connecting or
     * starting is mapped to startError with a Failure and a Cause.
     */
    override fun execute() {

        Logger.getLogger(EcCardStartOperationManager::class.java.name)
            .info("Start External Card Operation")

        val tag = params.tag

        if (tag == null) {
            // With no tag, nothing is connected and the flow stops here.
            startError("Given tag is null", Failure.CARD_COMMUNICATION_ERROR, Cause.NFC_UNAVAILABLE)
            return
        }

        val opId = operationId

        try {

            // isoDep is assigned before connect so the catch blocks and the later callbacks share
            // the same connection object.
            isoDep = IsoDep.get(tag)

            // The connection is opened only for tags whose technology NfcTagTechHelper accepts.
            // Other tags get an invalid-type error.
            if (NfcTagTechHelper.isSupportedNfcTech(tag)) {
                isoDep.connect()
                start(opId)

            } else {
                startError(
                    "CARD_INVALID_TYPE_ERROR",
                    Failure.CARD_INVALID_TYPE_ERROR,
                    Cause.NO_CAUSE,
                )
            }
        } catch (tag: TagLostException) {
            Logger.getLogger(EcCardStartOperationManager::class.java.name).info("Tag lost")
            startError("Tag lost", Failure.CARD_LOST_ERROR, Cause.NFC_DISCONNECT)
            // Closes the connection after the start error has been reported.
            isoDep.close()
        } catch (ioException: IOException) {
            Logger.getLogger(EcCardStartOperationManager::class.java.name).info("ioException")
            startError(
                "ioException",
                Failure.CARD_COMMUNICATION_ERROR,
                Cause.CARD_COMMUNICATION_ERROR
            )
        } catch (securityException: SecurityException) {
            Logger.getLogger(EcCardStartOperationManager::class.java.name)
                .info("SecurityException")
            startError(
                "SecurityException",
                Failure.CARD_COMMUNICATION_ERROR,
                Cause.CARD_COMMUNICATION_ERROR
            )
        } catch (e: Exception) {
            if (e.localizedMessage != null) {
                UGAPLogger.info("Exception on card read : ${e.localizedMessage}")
            }
            Logger.getLogger(EcCardStartOperationManager::class.java.name).info("exception")
            startError("exception", Failure.CARD_COMMUNICATION_ERROR, Cause.UNKNOWN)
        }
    }

    override fun getDataRecordSuccess(message: StartSeOperationResponse) {
        TODO("Not yet implemented")
    }


    override val secureChannelClass: Byte
        get() = -108

    /**
     * Handles the eSE branch. A context without a ready commercial offer, or a null command list,
     * ends as a fatal error. Otherwise it selects the ticketing DF on the eSE and asks UICCService
     * not to end and close the channel. On success it continues with getDataRecord.
     */
    override fun startSeOperationSuccess(message: StartSeOperationResponse) {
        UGAPLogger.info("start se operation success $message")
        if (!isContextCommercialOfferReady()) {
            notifyFatalError(Failure.UNAUTHORIZED_OPERATION)
            return
        }
        try {
            if (message.apduServerCommands == null) {
                notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
                return
            }

            // The select APDU is built locally, not decoded from the server commands. Only its
            // answer is labelled with the first server command's id, because cmdIdx starts at 0
            // and is used once.
            val selectCommand = CommandApdu.SELECT_DF_TICKETING_APDU
            val array: ArrayList<apduClientResponse> = arrayListOf()
            var cmdIdx = 0

            // In the success lambda, only the last answer in the list is wrapped. The next command
            // path keeps only its digits, so "a/12/3" becomes "123".
            UICCService.sendApdu(
                sourceType = SourceType.ESE,
                apdus = listOf(selectCommand.mBytes),
                isEndAndCloseChannel = false,
                success = {
                    val responseApdu = ResponseApdu(it.last(), 1)
                    array.add(
                        apduClientResponse(
                            id = message.apduServerCommands[cmdIdx++].id,
                            value = responseApdu.toBytes().base64EncodeToString()
                        )
                    )
                    getDataRecord(
                        message.nextCommand!!.path.filter { it.isDigit() },
                        operationType = params.operationType,
                        apduClientResponses = array
                    )
                },
                failed = { _, _ ->
                    notifyFatalError(Failure.SE_COMMUNICATION_ERROR)
                }
            )
        } catch (e: Exception) {
            if (e.localizedMessage != null) {
                UGAPLogger.info("error : ${e.localizedMessage}")
            }
            notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
        }
    }


    /**
     * Handles the start response after the base class has processed it. It selects the application
     * first. Then every server command must answer with success. The collected answers go to
     * deliver.
     */
    override fun startSuccess(message: CalypsoSessionResponse) {
        super.startSuccess(message)
        UGAPLogger.info("start success $message")
        if (!isContextCommercialOfferReady()) {
            startError(
                "Context not ready",
                Failure.UNAUTHORIZED_OPERATION,
            )
            return
        }

        try {
            // An empty list is treated as an invalid payload rather than as nothing to do.
            if (message.apduServerCommand.isEmpty()) {
                startError(
                    "start commands list is empty",
                    Failure.BACKEND_COMMUNICATION_ERROR,
                    Cause.INVALID_PAYLOAD
                )
                return
            }
            try {
                val selectAIDCommand = CommandApdu.SELECT_AID_APDU_BUILD
                val _reader = FactoryCardReader.getCardReaderStep(sourceType!!) as ExternalCardReader
                // If the application select fails, no server command is sent.
                if (_reader.sendAndRcv(isoDep, selectAIDCommand).isSuccess) {
                    val array: ArrayList<apduClientResponse> = arrayListOf()
                    message.apduServerCommand.forEach {
                        val res = _reader.sendAndRcv(
                            isoDep,
                            CommandApdu(it.APDUClientResponse.base64Decode())
                        )
                        if (res.isSuccess) {
                            array.add(
                                apduClientResponse(
                                    id = it.id, value = res.toBytes().base64EncodeToString()
                                )
                            )
                        } else {
                            startError(
                                "Open Secure Session response failed",
                                Failure.CARD_COMMUNICATION_ERROR,
                                Cause.CARD_SW_ERROR
                            )
                            // forEach is inline, so this return leaves startSuccess itself. The
                            // remaining commands and deliver are skipped.
                            return
                        }
                    }
                    // Reached only when every command succeeded. For example, three successful
                    // commands give three entries.
                    deliver(operationId, array)
                } else {
                    startError("Select AID failed", Failure.CARD_COMMUNICATION_ERROR)
                }
            } catch (e: TagLostException) {
                // Same ordering rule as in deliverSuccess: this catch must precede the IOException
                // one.
                startError("CARD_LOST_ERROR", Failure.CARD_LOST_ERROR, Cause.NFC_DISCONNECT)
            } catch (io: IOException) {
                startError("CARD_COMMUNICATION_ERROR", Failure.CARD_COMMUNICATION_ERROR, Cause.CARD_COMMUNICATION_ERROR)
            } catch (e: Exception) {
                if (e.localizedMessage != null) {
                    UGAPLogger.info("error : ${e.localizedMessage}")
                }
                startError("Error on read start response", Failure.BACKEND_COMMUNICATION_ERROR, Cause.UNKNOWN)
            }
        } catch (e: Exception) {
            if (e.localizedMessage != null) {
                UGAPLogger.info("error : ${e.localizedMessage}")
            }
            startError("Error on read start response", Failure.BACKEND_COMMUNICATION_ERROR)
        }
    }

    /**
     * Closes the card connection before passing the validation result to the base class. A
     * SecurityException from close still lets the result through.
     */
    override fun validateSuccess(message: OperationDetailsValidate) {
        try {
            isoDep.close()
            super.validateSuccess(message)
        } catch (securityException: SecurityException) {
            super.validateSuccess(message)
        }
    }

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        // Only external-card sources are accepted by this manager.
        return sourceType == SourceType.EXTERNAL_CARD
    }

    override var loggerName: String = "EcCardStartOperationManager"

}
