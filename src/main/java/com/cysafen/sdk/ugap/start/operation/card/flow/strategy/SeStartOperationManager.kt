/*
 * Runs card operations against a secure element (embedded SE or SIM) reached through UICCService,
 * relaying APDU batches that arrive in backend responses. Each success handler turns the server
 * commands into byte arrays, sends them in one sendApdu call, pairs each card answer with a
 * command id by position through a running index, and passes the list to the next backend step
 * (validate, getDataRecord or deliver). LOAD operations enter through start and are answered in
 * startSuccess and deliverSuccess; other types enter through startSeOperation and are answered in
 * startSeOperationSuccess and getDataRecordSuccess. Failures become Failure codes through
 * notifyFatalError, and several paths then send a ticketing DF select through forceCloseSession.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy

import android.nfc.TagLostException
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.OperationType
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.extension.base64Decode
import com.cysafen.sdk.ugap.common.extension.base64EncodeToString
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu
import com.cysafen.sdk.ugap.reading.card.apdu.model.ResponseApdu
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoSessionResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.StartSeOperationResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.apduClientResponse
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetails
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetailsValidate
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.melrodex.uicc.model.SEType
import com.cysafen.sdk.ugap.melrodex.uicc.service.UICCService
import com.melrodex.nfclib.Callback
import com.melrodex.nfclib.response.MelrodexError
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Accepts only SE-backed sources, and overrides the logger name and class byte used by the base
 * manager.
 */
class SeStartOperationManager(params: OperationParameters, callback: OperationCallback, loggerName: String?)
    : AbstractStartOperationManager(params, callback, loggerName) {

    override var loggerName = "SeStartOperationManager"

    /**
     * The base class receives a class byte of 0 from this manager.
     */
    override val secureChannelClass: Byte
        get() = 0

    /**
     * Any source other than ESE or SIM is refused here.
     */
    override fun allowsSourceType(sourceType: SourceType) = sourceType == SourceType.ESE || sourceType == SourceType.SIM

    /**
     * Handles a backend answer during the LOAD flow by sending its base64 commands to the SE and
     * returning the wrapped answers through validate. An empty command list is reported as a
     * backend failure.
     */
    override fun deliverSuccess(message: CalypsoSessionResponse) {
        info("deliver success $message")
        try {
            if (message.apduServerCommand.isNotEmpty()) {
                try {
                    val responses = arrayListOf<apduClientResponse>()
                    val requests = arrayListOf<ByteArray>().apply {
                        message.apduServerCommand.forEach {
                            // Commands arrive base64-encoded and are decoded before they are sent.
                            add(it.APDUClientResponse.base64Decode())
                        }
                    }
                    // Pairs the n-th answer with the n-th server command; subList needs the
                    // returned list to hold at least as many entries as there are requests, and
                    // entries past that count are dropped.
                    var cmdIdx = 0
                    UICCService.sendApdu(params.sourceType, requests, true, { list ->
                        list.subList(0, requests.size).forEach { byteArray ->
                            message.apduServerCommand[cmdIdx++].let { cmd ->
                                ResponseApdu(byteArray, 1).toBytes().base64EncodeToString().also {
                                    responses.add(apduClientResponse(cmd.id, it))
                                }
                            }
                        }
                        // When a savCode is set it goes to validate together with the responses;
                        // otherwise the two-argument overload is used.
                        savCode?.let { code ->
                            validate(operationId, responses, code)
                        } ?: validate(operationId, responses)
                    }, { failure, cause ->
                        deliverError(cause.name, failure)
                    })
                } catch (e: TagLostException) {
                    // A lost tag, an SE I/O error and any other exception each map to a different
                    // Failure code.
                    notifyFatalError(Failure.CARD_LOST_ERROR)
                } catch (e: IOException) {
                    notifyFatalError(Failure.SE_COMMUNICATION_ERROR)
                } catch (e: Exception) {
                    e.localizedMessage?.let { UGAPLogger.info("error : $it") }
                    notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
                }
            } else {
                // A backend reply without commands cannot go further, so it is reported as a
                // backend communication failure.
                notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
            }
        } catch (e: Exception) {
            e.localizedMessage?.let { UGAPLogger.info("error : $it") }
            notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
        }
    }

    /**
     * LOAD starts a Calypso session through start, and every other operation type goes through
     * startSeOperation with its type.
     */
    override fun execute() {
        operationId.let {
            if (params.operationType == OperationType.LOAD) {
                start(it)
            } else {
                startSeOperation(it, params.operationType)
            }
        }
    }

    /**
     * Sends only the ticketing DF select command and ignores both success and failure, so the
     * caller never learns whether it worked.
     */
    fun forceCloseSession() {
        listOf(CommandApdu.SELECT_DF_TICKETING_APDU.mBytes).apply {
            UICCService.sendApdu(params.sourceType, this, true, { }, { _, _ -> })
        }
    }

    /**
     * Answers a data-record reply. When commands are present they are sent and answered, and the
     * flow then either finishes in validateSuccess if descriptors came back or requests another
     * record round. With no commands, descriptors alone lead to validateSuccess, and neither leads
     * to a backend failure.
     */
    override fun getDataRecordSuccess(message: StartSeOperationResponse) {
        info("Get Data Record success $message")
        try {
            message.apduServerCommands?.let { apduServerCommands ->
                try {
                    val responses = arrayListOf<apduClientResponse>()
                    val requests = arrayListOf<ByteArray>().apply {
                        apduServerCommands.forEach {
                            if (params.operationType != OperationType.LOAD) {
                                // For non-LOAD operations the command string is sent as its UTF-8
                                // bytes (Kotlin's default charset) instead of being
                                // base64-decoded.
                                add(it.APDUClientResponse.toByteArray())
                            } else {
                                add(it.APDUClientResponse.base64Decode())
                            }
                        }
                    }
                    var cmdIdx = 0
                    UICCService.sendApdu(params.sourceType, requests, true, { list ->
                        list.subList(0, requests.size).forEach { byteArray ->
                            message.apduServerCommands[cmdIdx++].let { cmd ->
                                if (params.operationType != OperationType.LOAD) {
                                    // Non-LOAD answers are base64 of the raw bytes; LOAD answers
                                    // are first wrapped in ResponseApdu.
                                    responses.add(apduClientResponse(cmd.id, byteArray.base64EncodeToString()))
                                } else {
                                    ResponseApdu(byteArray, 1).toBytes().base64EncodeToString().also {
                                        responses.add(apduClientResponse(cmd.id, it))
                                    }
                                }
                            }
                        }
                        // Descriptors in the same reply end the flow; without them the collected
                        // responses go back through getDataRecord for another round.
                        message.operationDescriptors?.let {
                            validateSuccess(OperationDetailsValidate(
                                    message.operationStatus, null, null, null,
                                    message.operationDescriptors))
                        } ?: getDataRecord(operationId, params.operationType, responses)
                    }, { failure, cause ->
                        deliverError(cause.name, failure)
                    })
                } catch (e: TagLostException) {
                    notifyFatalError(Failure.CARD_LOST_ERROR)
                } catch (e: IOException) {
                    notifyFatalError(Failure.SE_COMMUNICATION_ERROR)
                } catch (e: Exception) {
                    e.localizedMessage?.let { UGAPLogger.info("error : $it") }
                    notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
                }
            } ?: message.operationDescriptors?.let {
                // With no commands to send, descriptors are enough to finish the operation.
                validateSuccess(OperationDetailsValidate(
                        message.operationStatus, null, null, null,
                        message.operationDescriptors))
            } ?: notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
        } catch (e: Exception) {
            e.localizedMessage?.let { UGAPLogger.info("error : $it") }
            notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
        }
    }

    /**
     * Runs the first SE step of a non-LOAD operation, only once the commercial offer context is
     * ready; otherwise it reports UNAUTHORIZED_OPERATION and closes the session. Commands are sent
     * with the flag false, and only the last card answer is recorded, as ResponseApdu.toString().
     */
    override fun startSeOperationSuccess(message: StartSeOperationResponse) {
        UGAPLogger.info("start se operation success $message")
        if (isContextCommercialOfferReady()) {
            try {
                message.apduServerCommands?.let { apduServerCommands ->
                    val responses = arrayListOf<apduClientResponse>()
                    val requests = arrayListOf<ByteArray>().apply {
                        apduServerCommands.forEach {
                            add(it.APDUClientResponse.toByteArray())
                        }
                    }
                    var cmdIdx = 0
                    UICCService.sendApdu(params.sourceType, requests, false, {
                        // Only the last entry of the returned list is wrapped and recorded against
                        // the current command.
                        ResponseApdu(it.last(), 1).also { apdu ->
                            message.apduServerCommands[cmdIdx++].let {
                                responses.add(apduClientResponse(it.id, apdu.toString()))
                            }
                            // the digits of the next command path identify the operation
                            getDataRecord(message.nextCommand!!.path.filter { ch ->
                                ch.isDigit()
                            }, params.operationType, responses)
                        }
                    }, { _, _ ->
                        notifyFatalError(Failure.SE_COMMUNICATION_ERROR)
                        // Any send failure is reported as an SE communication error, followed by a
                        // session close.
                        forceCloseSession()
                    })
                } ?: run {
                    notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
                    forceCloseSession()
                }
            } catch (e: Exception) {
                e.localizedMessage?.let { UGAPLogger.info("error : $it") }
                notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
                forceCloseSession()
            }
        } else {
            notifyFatalError(Failure.UNAUTHORIZED_OPERATION)
            forceCloseSession()
        }
    }

    /**
     * Answers the LOAD session start: the base handler runs first, then the same commercial offer
     * check as startSeOperationSuccess. The decoded commands are sent, the last answer is
     * base64-encoded, and deliver receives the list together with operationId.
     */
    override fun startSuccess(message: CalypsoSessionResponse) {
        UGAPLogger.info("start success $message")
        super.startSuccess(message)
        if (isContextCommercialOfferReady()) {
            try {
                if (message.apduServerCommand.isNotEmpty()) {
                    val responses = arrayListOf<apduClientResponse>()
                    val requests = arrayListOf<ByteArray>().apply {
                        message.apduServerCommand.forEach {
                            add(it.APDUClientResponse.base64Decode())
                        }
                    }
                    var cmdIdx = 0
                    UICCService.sendApdu(params.sourceType, requests, false, {
                        ResponseApdu(it.last(), 1).also { apdu ->
                            message.apduServerCommand[cmdIdx++].let {
                                responses.add(apduClientResponse(it.id, apdu.toBytes().base64EncodeToString()))
                            }
                            deliver(operationId, responses)
                        }
                    }, { failure, cause ->
                        deliverError(cause.name, failure)
                    })
                } else {
                    // An empty command list here also closes the session, unlike in
                    // deliverSuccess.
                    notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
                    forceCloseSession()
                }
            } catch (e: Exception) {
                e.localizedMessage?.let { UGAPLogger.info("error : $it") }
                notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
                forceCloseSession()
            }
        } else {
            notifyFatalError(Failure.UNAUTHORIZED_OPERATION)
            forceCloseSession()
        }
    }

    /**
     * Ends the operation. The callback receives the details first, then each descriptor is
     * declared as a service unless a savCode is set or the list is empty. notifyResult is called
     * in all of these cases, including on exceptions.
     */
    override fun validateSuccess(message: OperationDetailsValidate) {
        info("validateSuccess")
        callback.onEnded(OperationDetails().construct(message))
        try {
            // A null descriptor list with no savCode throws here; the catch below still calls
            // notifyResult.
            if (savCode == null && message.operationDescriptors!!.isNotEmpty()) {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                message.operationDescriptors!!.forEach { item ->
                    info("validateResponse : $item")
                    // A missing or empty start or end date falls back to the current time.
                    val startDate = if (item.validityStartingDate.isNullOrEmpty()) Date() else
                        item.validityStartingDate?.let { simpleDateFormat.parse(it) }
                    val endDate = if (item.validityEndingDate.isNullOrEmpty()) Date() else
                        item.validityEndingDate?.let { simpleDateFormat.parse(it) }
                    // Reads the Calypso id stored under the source type's name, with an empty
                    // string as the default.
                    val calypsoId = DbManager.getString(sourceType!!.name, "CALYPSO_ID", "")
                    var seId = ""
                    // seId stays empty unless the SE type is UICC (uiccId) or ESE (eseId).
                    UICCService.getSeTypeInitialized {
                        when (it) {
                            SEType.UICC -> seId = UICCService.getInfo().uiccId
                            SEType.ESE -> seId = UICCService.getInfo().eseId
                            else -> {
                            }
                        }
                        info("calypsoId : $calypsoId")
                        info("declare service to melrodex")
                        UICCService.declareService(calypsoId,
                                item.amount!!.toDouble(),
                                item.currency!!,
                                startDate,
                                endDate,
                                item.commercialProfile!!,
                                item.contractType!!,
                                seId,
                                object : Callback<Any>() {
                                    // Failure, success and bind failure all end in notifyResult,
                                    // so it runs once for each descriptor that reaches
                                    // declareService.
                                    override fun onFailure(error: MelrodexError) {
                                        UGAPLogger.info("==== declareActiveService failure $error")
                                        notifyResult()
                                    }

                                    override fun onSuccess(response: Any) {
                                        UGAPLogger.info("==== declareActiveService success $response")
                                        notifyResult()
                                    }
                                }, {
                            UGAPLogger.info("==== declareActiveService bindSdk fail")
                            notifyResult()
                        })
                    }
                }
            } else {
                info("no declareService to melrodex")
                notifyResult()
            }
        } catch (e: Exception) {
            info("Exception")
            e.localizedMessage?.let { info(it) }
            notifyResult()
        }
    }

}
