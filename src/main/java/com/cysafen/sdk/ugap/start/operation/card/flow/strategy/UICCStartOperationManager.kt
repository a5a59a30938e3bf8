/*
 * Runs a ticketing operation on a secure element reached through UICCService. It relays APDU
 * commands between the backend and the element, and accepts only ESE or SIM sources. execute picks
 * the path: LOAD calls start, whose reply goes through startSuccess to deliver and then
 * deliverSuccess to validate; every other type calls startSeOperation, and its reply leads to
 * getDataRecord rounds handled by getDataRecordSuccess until operation descriptors reach
 * validateSuccess. Each handler decodes the backend's commands to bytes, sends them as one batch
 * and pairs the element's answers with command ids by position. Those answers become the input to
 * the next backend call.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy

import android.nfc.TagLostException
import android.os.RemoteException
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.OperationType
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.extension.base64EncodeToString
import com.cysafen.sdk.ugap.common.extension.base64Decode
import com.cysafen.sdk.ugap.common.extension.toHex
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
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

class UICCStartOperationManager (params: OperationParameters, callback: OperationCallback, flowService: AbstractFlowService, reportId: String?)
    : AbstractStartOperationManager(
    params = params,
    callback = callback,
    flowService = flowService,
    savCode = reportId
) {
    override var loggerName = "UICCStartOperationManager"

    override val secureChannelClass: Byte
        get() = 0

    /**
     * Only embedded secure element and SIM sources are accepted; any other SourceType yields
     * false.
     */
    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.ESE || sourceType == SourceType.SIM
    }

    /**
     * Handles the backend reply for non-LOAD operations. Without a ready commercial offer context
     * it fails as UNAUTHORIZED_OPERATION, and a null command list fails as
     * BACKEND_COMMUNICATION_ERROR. Each of these failure paths also calls forceCloseSession.
     */
    override fun startSeOperationSuccess(message: StartSeOperationResponse) {
        UGAPLogger.info("start se operation success $message")
        if (isContextCommercialOfferReady()) {
            try {
                message.apduServerCommands?.let {
                    CommandApdu.SELECT_DF_TICKETING_APDU
                    val responses = ArrayList<apduClientResponse>()

                    // Commands arrive as hex text and are decoded two characters per byte, so
                    // "00A4" becomes bytes 0x00 and 0xA4; a non-hex character throws
                    // NumberFormatException, which is handled by the catch below.
                    val requests = ArrayList<ByteArray>(it.size)
                    for (request in it) {
                        @Suppress("UNCHECKED_CAST")
                        requests.add(request.APDUClientResponse
                            .chunked(2)
                            .map { it.toInt(16).toByte() }
                            .toByteArray() as ByteArray)
                    }

                    var idx = 0
                    // The success callback records a single entry: the last element response,
                    // tagged with the id of the first command because idx starts at 0 and is
                    // incremented once. That list goes to getDataRecord with every non-digit
                    // character of nextCommand.path removed, so a path "op/123" yields "123".
                    UICCService.sendApdu(params.sourceType, requests, false, { responseList ->
                        val lastResponse = ResponseApdu(responseList.last(), 1)
                        val request = message.apduServerCommands!![idx++]
                        responses.add(apduClientResponse(request.id, lastResponse.toString()))

                        getDataRecord(
                            message.nextCommand!!.path.filter { it.isDigit() },
                            params.operationType,
                            responses
                        )
                    }, { error, cause ->
                        notifyFatalError(Failure.SE_COMMUNICATION_ERROR)
                        forceCloseSession()
                    })
                    return
                }
                notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
                forceCloseSession()
                return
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
     * LOAD counterpart of startSeOperationSuccess. super.startSuccess runs first, and the commands
     * are Base64-decoded rather than hex. The last element response is re-encoded as Base64 from
     * ResponseApdu and passed to deliver. Element errors go to deliverError with the cause name
     * instead of a fatal error, and an empty command list is a backend error.
     */
    override fun startSuccess(message: CalypsoSessionResponse) {
        UGAPLogger.info("start success $message")
        super.startSuccess(message)
        if (isContextCommercialOfferReady()) {
            try {
                if (message.apduServerCommand.isNotEmpty()) {
                    val responses = ArrayList<apduClientResponse>()
                    val apdus = message.apduServerCommand

                    val requests = ArrayList<ByteArray>(apdus.size)
                    for (request in apdus) {
                        requests.add(request.APDUClientResponse.base64Decode())
                    }

                    var idx = 0
                    UICCService.sendApdu(params.sourceType, requests, false, { responseList ->
                        val lastResponse = ResponseApdu(responseList.last(), 1)
                        val request = apdus[idx++]
                        responses.add(apduClientResponse(request.id, lastResponse.toBytes().base64EncodeToString()))
                        deliver(operationId, responses)
                    }, { error, cause ->
                        deliverError(cause.name, error)
                    })
                    return
                }
                notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
                forceCloseSession()
                return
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
     * Sends the delivered commands and hands every response to validate, adding savCode (the
     * reportId given to the constructor) when it is not null. Unlike the start handlers, failures
     * here call notifyFatalError without forceCloseSession.
     */
    override fun deliverSuccess(message: CalypsoSessionResponse) {
        info("deliver success $message")
        try {
            if (message.apduServerCommand.isNotEmpty()) {
                try {
                    val responses = ArrayList<apduClientResponse>()
                    val apdus = message.apduServerCommand

                    val requests = ArrayList<ByteArray>(apdus.size)
                    for (request in apdus) {
                        requests.add(request.APDUClientResponse.base64Decode())
                    }

                    var idx = 0
                    UICCService.sendApdu(params.sourceType, requests, true, { responseList ->
                        for (encodedResponse in responseList.subList(0, requests.size)) {
                            val request = apdus[idx++]
                            responses.add(
                                apduClientResponse(
                                    request.id,
                                    ResponseApdu(encodedResponse, 1).toBytes()
                                        .base64EncodeToString()
                                )
                            )
                        }
                        if (savCode != null) {
                            validate(operationId, responses, savCode!!)
                        } else {
                            validate(operationId, responses)
                        }
                    }, { error, cause ->
                        deliverError(cause.name, error)
                    })
                    return
                } catch (tagLostException: TagLostException) {
                    notifyFatalError(Failure.CARD_LOST_ERROR)
                    return
                } catch (e: IOException) {
                    notifyFatalError(Failure.SE_COMMUNICATION_ERROR)
                    return
                } catch (e: Exception) {
                    e.localizedMessage?.let { UGAPLogger.info("error : $it") }
                    notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
                    return
                }
            }
            notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
            return
        } catch (e: Exception) {
            e.localizedMessage?.let { UGAPLogger.info("error : $it") }
            notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
        }
    }

    override fun execute() {
        val operationId = operationId

        // LOAD operations use the Calypso session flow through start; every other operation type
        // uses startSeOperation and the data-record loop.
        if (params.operationType == OperationType.LOAD) {
            start(operationId)
        } else {
            startSeOperation(operationId, params.operationType)
        }
    }

    /**
     * Sends the ticketing DF select APDU alone with empty success and error callbacks, so its
     * outcome is neither checked nor reported.
     */
    fun forceCloseSession() {
        val tempArray = listOf(CommandApdu.SELECT_DF_TICKETING_APDU.mBytes)
        UICCService.sendApdu(params.sourceType, tempArray, true, {}, { _, _ -> })
    }

    /**
     * Each reply carries more commands, operation descriptors, or neither. With commands, the
     * element's answers either end the operation when descriptors are also present, or feed
     * another getDataRecord call, so the exchange repeats until the backend sends descriptors.
     * Descriptors alone go straight to validateSuccess, and a reply with neither is a backend
     * error.
     */
    override fun getDataRecordSuccess(message: StartSeOperationResponse) {
        info("Get Data Record success $message")
        try {
            when {
                message.apduServerCommands != null -> {
                    try {
                        val responses = ArrayList<apduClientResponse>()
                        val apdus = message.apduServerCommands

                        val requests = ArrayList<ByteArray>(message.apduServerCommands!!.size)
                        for (request in apdus!!) {
                            // Encoding follows the operation type: non-LOAD commands are hex text
                            // and LOAD commands are Base64. The responses below use the same
                            // split: raw hex for non-LOAD, and Base64 through ResponseApdu for
                            // LOAD.
                            if (params.operationType != OperationType.LOAD) {
                                @Suppress("UNCHECKED_CAST")
                                requests.add(request.APDUClientResponse
                                    .chunked(2)
                                    .map { it.toInt(16).toByte() }
                                    .toByteArray() as ByteArray)
                            } else {
                                requests.add(request.APDUClientResponse.base64Decode())
                            }
                        }

                        var idx = 0
                        UICCService.sendApdu(params.sourceType, requests, true, { responseList ->
                            for (encodedResponse in responseList.subList(0, requests.size)) {
                                val request = apdus[idx++]
                                if (params.operationType != OperationType.LOAD) {
                                    responses.add(apduClientResponse(request.id, encodedResponse.toHex()))
                                } else {
                                    responses.add(
                                        apduClientResponse(
                                            request.id,
                                            ResponseApdu(encodedResponse, 1).toBytes()
                                                .base64EncodeToString()
                                        )
                                    )
                                }
                            }
                            if (message.operationDescriptors != null) {
                                // The status and descriptors are wrapped into
                                // OperationDetailsValidate with its other three fields null, and
                                // the operation completes here without another backend call.
                                val messageValidate = OperationDetailsValidate(message.operationStatus, null, null, null, message.operationDescriptors)
                                validateSuccess(messageValidate)
                            } else {
                                getDataRecord(
                                    operationId = message.nextCommand!!.path.filter { it.isDigit() },
                                    operationType = params.operationType,
                                    apduClientResponses = responses
                                )
                            }
                        }, { error, cause ->
                            deliverError(cause.name, error)
                        })
                    } catch (tagLostException: TagLostException) {
                        notifyFatalError(Failure.CARD_LOST_ERROR)
                        return
                    } catch (e: IOException) {
                        notifyFatalError(Failure.SE_COMMUNICATION_ERROR)
                        return
                    } catch (e: Exception) {
                        e.localizedMessage?.let { UGAPLogger.info("error : $it") }
                        notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
                        return
                    }
                }
                message.operationDescriptors != null -> {
                    val messageValidate = OperationDetailsValidate(message.operationStatus, null, null, null, message.operationDescriptors)
                    validateSuccess(messageValidate)
                    return
                }
                else -> {
                    notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
                    return
                }
            }
        } catch (e: Exception) {
            e.localizedMessage?.let { UGAPLogger.info("error : $it") }
            notifyFatalError(Failure.BACKEND_COMMUNICATION_ERROR)
        }
    }

    @Throws(RemoteException::class)
    override fun validateSuccess(message: OperationDetailsValidate) {
        info("validateSuccess $message")
        val operationDetails = OperationDetails().construct(message)
        callback.onEnded(operationDetails)
        try {
            if (savCode == null && message.operationDescriptors!!.isNotEmpty()) {
                // Dates are expected in ISO 8601 form with milliseconds and a zone offset such as
                // +01:00 or Z. A null or empty value becomes the current time, and a malformed one
                // throws ParseException, which the catch below handles.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                message.operationDescriptors!!.forEach { validateResponse ->
                    info("validateResponse : $validateResponse")
                    val openDate = if ((validateResponse.validityStartingDate.isNullOrEmpty())) Date() else dateFormat.parse(
                        validateResponse.validityStartingDate!!
                    )
                    val closeDate =
                        if ((validateResponse.validityEndingDate.isNullOrEmpty())) Date() else dateFormat.parse(
                            validateResponse.validityEndingDate!!
                        )

                    // The Calypso id is read from DbManager under the source type's name and
                    // defaults to empty; sourceType!! throws if it is null.
                    val calypsoId = DbManager.getString(sourceType!!.name, "CALYPSO_ID", "")
                    var sourceId : String = ""
                    // sourceId is set only when the initialized type is UICC or ESE; any other
                    // type leaves it empty when declareService is called.
                    UICCService.getSeTypeInitialized{SeType->
                        // the secure element id depends on which element is initialized
                        when(SeType) {
                            SEType.UICC-> sourceId = UICCService.getInfo().uiccId
                            SEType.ESE-> sourceId = UICCService.getInfo().eseId
                            else-> {}
                        }
                        info("calypsoId : $calypsoId")
                        info("declare service to melrodex")
                        UICCService.declareService(calypsoId,
                            validateResponse.amount!!.toDouble(),
                            validateResponse.currency!!,
                            openDate,
                            closeDate,
                            validateResponse.commercialProfile!!,
                            validateResponse.contractType!!,
                            sourceId,
                            object : Callback<Any>() {
                                override fun onSuccess(response: Any) {
                                    UGAPLogger.info ("==== declareActiveService success $response")
                                    notifyResult()
                                }

                                override fun onFailure(error: MelrodexError) {
                                    UGAPLogger.info ("==== declareActiveService failure $error")
                                    notifyResult()
                                }
                            },
                            failure = {
                                UGAPLogger.info ("==== declareActiveService bindSdk fail")
                                notifyResult()
                            }
                        )
                    }
                }
            } else {
                info("no declareService to melrodex")
                notifyResult()
                return
            }
        } catch (e: Exception) {
            // Any exception while preparing the declarations is only logged. The operation still
            // finishes through notifyResult, since onEnded has already been called.
            info("Exception")
            e.localizedMessage?.let {
                info(it)
            }
            notifyResult()
            return
        }
    }
}
