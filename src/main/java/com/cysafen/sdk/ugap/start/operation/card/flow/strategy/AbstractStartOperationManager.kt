/*
 * Runs a card operation against a remote backend through three presenters (start, deliver,
 * validate) and reports the outcome through an OperationCallback. Each request first reads the
 * card's hex CALYPSO_ID, stored under the current source type, and fails fatally when it is empty.
 * It then waits for UICCService to report the initialized secure element type, creates a fresh
 * presenter, injects this object as its listener and sends the request. Results come back through
 * the listener overrides: errors are logged and end the step through notifyFatalError, and
 * validateSuccess passes the operation details to the callback and ends the step. Subclasses
 * supply the class byte of the close-secure-session command, and the script helpers turn hex
 * header and data pairs into raw commands.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy

import android.os.RemoteException
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.OperationType
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.extension.hexStringToByteArray
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.MetadataHelper
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu
import com.cysafen.sdk.ugap.reading.card.strategy.ExternalCardReader
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoSessionResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.DeliverScriptCommand
import com.cysafen.sdk.ugap.start.operation.card.entity.apduClientResponse
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetails
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetailsValidate
import com.cysafen.sdk.ugap.start.operation.card.http.DeliverPresenter
import com.cysafen.sdk.ugap.start.operation.card.http.StartPresenter
import com.cysafen.sdk.ugap.start.operation.card.http.ValidatePresenter
import com.cysafen.sdk.ugap.start.operation.card.model.ContextStartOperation
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.melrodex.uicc.service.UICCService
import android.nfc.tech.IsoDep
import java.io.IOException
import java.math.BigInteger

/**
 * An [AbstractFlowStep] implementation for start operation flow.
 */
abstract class AbstractStartOperationManager: AbstractFlowStep, DeliverPresenter.DeliverListener,
        ValidatePresenter.ValidateListener, StartPresenter.StartListener {

    /**
     * Class byte placed first in the command built by buildCloseSecureSessionCommand; each
     * subclass chooses it.
     */
    abstract val secureChannelClass: Byte

    /**
     * Fixed header bytes after the class byte. The length byte stays 0x04 whatever size of
     * half-signature is appended, so callers pass exactly 4 bytes for the header to match its
     * data.
     */
    private var CLOSE_SECURE_CHANNEL_INS : Byte = 0x8E.toByte()
    private var CLOSE_SECURE_CHANNEL_P1 : Byte = 0x00.toByte()
    private var CLOSE_SECURE_CHANNEL_P2 : Byte = 0x00.toByte()
    private var CLOSE_SECURE_CHANNEL_LENGTH : Byte = 0x04.toByte()

    /**
     * May never be set; validateError checks isInitialized before closing it.
     */
    lateinit var isoDep: IsoDep
    protected var params: OperationParameters

    var operationId : String

    /**
     * The savCode overloads of start, deliver and validate take the code as an argument rather
     * than reading this field.
     */
    var savCode : String? = null

    protected var callback: OperationCallback

    /**
     * Both constructors copy sourceType and operationId out of params; they differ only in whether
     * a flowService is handed to the base step.
     */
    constructor(params: OperationParameters, callback: OperationCallback,  flowService: AbstractFlowService, savCode: String?):
            super(sourceType = params.sourceType, flowService = flowService) {
            this.params = params
            this.sourceType = params.sourceType
            this.operationId = params.operationId
            this.callback = callback
        this.savCode = savCode
    }

    constructor(params: OperationParameters, callback: OperationCallback, savCode: String?):
            super(sourceType = params.sourceType) {
        this.params = params
        this.sourceType = params.sourceType
        this.operationId = params.operationId
        this.callback = callback
        this.savCode = savCode
    }

    /**
     * Deliver a list of apduClient response.
     * @param operationId
     * @param apduClientResponses
     */
    fun deliver(operationId:String, apduClientResponses: List<apduClientResponse>) {

        // An empty default means no id is stored for this source; sourceType must be non-null or
        // the !! throws.
        val calypsoId = DbManager.getString(sourceType!!.name,"CALYPSO_ID", "")

        if (calypsoId == "") {
            notifyFatalError(Failure.DIFFERENT_CALYPSO_ID_ERROR)
            return
        }


        // The presenter is created only once the SE type is known, because the target depends on
        // it.
        UICCService.getSeTypeInitialized { openSeType ->
            val deliverPresenter = DeliverPresenter()
            deliverPresenter.inject(this)

            // The stored hex id is sent as a number, e.g. "1A2B" becomes 6699; a non-hex value
            // throws here, inside the callback, and nothing in this method catches it.
            deliverPresenter.deliver(MetadataHelper.getSeTarget(params.sourceType, openSeType).value,
                    BigInteger(calypsoId, 16),
                    apduClientResponses,
                    operationId)
        }

    }

    /**
     * Same path as the deliver overload above, with savCode forwarded to the presenter as an extra
     * argument.
     */
    fun deliver(operationId:String, apduClientResponses: List<apduClientResponse>, savCode: String) {

        val calypsoId = DbManager.getString(sourceType!!.name,"CALYPSO_ID", "")

        if (calypsoId == "") {
            notifyFatalError(Failure.DIFFERENT_CALYPSO_ID_ERROR)
            return
        }

        UICCService.getSeTypeInitialized { openSeType ->
            val deliverPresenter = DeliverPresenter()
            deliverPresenter.inject(this)

            deliverPresenter.deliver(MetadataHelper.getSeTarget(params.sourceType, openSeType).value,
                    BigInteger(calypsoId, 16),
                    apduClientResponses,
                    operationId,
                    savCode)
        }
    }

    /**
     * Shared shape with startError and validateError: log the event as an error, then end the step
     * fatally.
     */
    override fun deliverError(s: String?, failure: Failure, cause: Cause) {

        UGAPLogger.eventLog(EventType.DELIVER_OPERATION, msg = s, failure = failure, sourceType = sourceType, isError = true)

        // The cause is forwarded only for SIS_ERROR; every other failure is reported without it.
        if (failure == Failure.SIS_ERROR) {
            notifyFatalError(failure, cause)
        } else {
            notifyFatalError(failure)
        }

    }

    /**
     * Generate the commands of the script in a MutableList of ByteArray.
     * @param listDeliverCommand : Script commands.
     * @return the [ArrayList] containing all commands converted in [ByteArray]
     */
    fun generateScript(listDeliverCommand : ArrayList<DeliverScriptCommand>) : ArrayList<ByteArray> {
        val listOfByteArray = ArrayList<ByteArray>()

        // Each entry yields its decoded header bytes followed by its decoded data bytes, in list
        // order, so the output has one byte array per script command.
        for (i in listDeliverCommand) {
            listOfByteArray.add(i.header.hexStringToByteArray() + i.dataIn.hexStringToByteArray())
        }

        return listOfByteArray
    }

    /**
     * Generate the commands of the script in a MutableList of CommandApdu.
     * @param listDeliverCommand : Script commands.
     * @return the [ArrayList] containing all commands converted in [CommandApdu]
     */
    fun generateExtCardScript(listDeliverCommand : ArrayList<DeliverScriptCommand>) : ArrayList<CommandApdu> {
        val listOfCommand = ArrayList<CommandApdu>()

        // Same concatenation as generateScript, wrapped in CommandApdu for the external-card path.
        for (i in listDeliverCommand) {
            listOfCommand.add(CommandApdu(i.header.hexStringToByteArray() + i.dataIn.hexStringToByteArray()))
        }

        return listOfCommand
    }

    /**
     * Returns the 5 header bytes followed by the signature, so a 4-byte half-signature gives a
     * 9-byte command.
     */
    fun buildCloseSecureSessionCommand(samlHalfSign : ByteArray): ByteArray {
        return byteArrayOf(secureChannelClass,
                CLOSE_SECURE_CHANNEL_INS,
                CLOSE_SECURE_CHANNEL_P1,
                CLOSE_SECURE_CHANNEL_P2,
                CLOSE_SECURE_CHANNEL_LENGTH
        ) + samlHalfSign
    }

    /**
     * Call the APIs method to recover the dataRecord envelope.
     * @param operationId
     * @param apduClientResponses
     */
    fun getDataRecord(operationId: String,
                      operationType: OperationType,
                      apduClientResponses: List<apduClientResponse>) {

        // Same empty-id check as deliver, but the target sent is the fixed string "SE" and the SE
        // type passed to the callback is not used.
        val calypsoId = DbManager.getObject(sourceType!!.name,"CALYPSO_ID", String::class.java,"")

        if (calypsoId == "") {
            notifyFatalError(Failure.DIFFERENT_CALYPSO_ID_ERROR)
            return
        }

        UICCService.getSeTypeInitialized { openSeType ->
            val dataRecordPresenter = DeliverPresenter()
            dataRecordPresenter.inject(this)

            dataRecordPresenter.getDataRecord(target = "SE",
                    cardId = BigInteger(calypsoId, 16),
                    APDUClientResponses = apduClientResponses,
                    operationId = operationId,
                    operationType = operationType)
        }
    }

    /**
     * Check whether the card installation status of the current source allows a commercial offer.
     */
    fun isContextCommercialOfferReady(): Boolean {
        // Any exception while reading the store yields false. A missing status defaults to
        // NOT_INITIALIZED, which is in none of the accepted lists, so that also gives false.
        return try {
            when (sourceType) {
                // SIM and ESE also accept the multi-instance status; HCE and the external card
                // accept only their own status.
                SourceType.SIM -> listOf(Status.INITIALIZED_UICC, Status.INITIALIZED_MULTI_INSTANCES)
                        .contains(DbManager.getObject("SIM", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED))
                SourceType.ESE -> listOf(Status.INITIALIZED_ESE, Status.INITIALIZED_MULTI_INSTANCES)
                        .contains(DbManager.getObject("ESE", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED))
                SourceType.HCE -> listOf(Status.INITIALIZED_HCE)
                        .contains(DbManager.getObject("HCE", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED))
                // The external card additionally needs card content already loaded into
                // ContextStartOperation.
                SourceType.EXTERNAL_CARD -> listOf(Status.INITIALIZED_EXTERNAL_CARD)
                        .contains(DbManager.getObject("EXTERNAL_CARD", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED)) &&
                        ContextStartOperation.calypsoCalypsoCardContent != null
                else -> false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Unlike deliver, the empty-id check runs inside the SE callback and inside the try, so any
     * exception there becomes UNAUTHORIZED_OPERATION.
     */
    fun startSeOperation(operationId: String, operationType: OperationType) {
        UICCService.getSeTypeInitialized { openSeType ->
            try {
                val calypsoId = DbManager.getObject(sourceType!!.name,"CALYPSO_ID", String::class.java, "")

                if (calypsoId == "") {
                    notifyFatalError(Failure.DIFFERENT_CALYPSO_ID_ERROR)
                    return@getSeTypeInitialized
                }

                val startPresenter = StartPresenter()
                startPresenter.inject(this)

                // The backend receives the id in decimal, e.g. hex "1A2B" is sent as "6699";
                // invalid hex throws and falls into the catch below.
                val calypsoIdToBigInteger = BigInteger(calypsoId, 16).toString()

                startPresenter.startSe(calypsoId = calypsoIdToBigInteger,
                        operationId = operationId,
                        operationType = operationType)

            } catch (e: Exception) {
                notifyFatalError(Failure.UNAUTHORIZED_OPERATION)
            }
        }

    }

    /**
     * Same sequence as startSeOperation, but calls the presenter's start with a target derived
     * from the source and SE types.
     */
    fun start(operationId: String) {
        UICCService.getSeTypeInitialized { openSeType ->
            try {
                val calypsoId = DbManager.getString(sourceType!!.name,"CALYPSO_ID", "")

                if (calypsoId == "") {
                    notifyFatalError(Failure.DIFFERENT_CALYPSO_ID_ERROR)
                    return@getSeTypeInitialized
                }

                val startPresenter = StartPresenter()
                startPresenter.inject(this)

                val calypsoIdToBigInteger = BigInteger(calypsoId, 16).toString()

                startPresenter.start(calypsoId = calypsoIdToBigInteger,
                        target = MetadataHelper.getSeTarget(params.sourceType, openSeType).value,
                        operationId = operationId)

            } catch (e: Exception) {
                notifyFatalError(Failure.UNAUTHORIZED_OPERATION)
            }
        }
    }

    /**
     * Variant of start that also forwards savCode to the presenter.
     */
    fun start(operationId: String, savCode: String) {
        UICCService.getSeTypeInitialized { openSeType ->
            try {

                val calypsoId = DbManager.getString(sourceType!!.name,"CALYPSO_ID", "")

                if (calypsoId == "") {
                    notifyFatalError(Failure.DIFFERENT_CALYPSO_ID_ERROR)
                    return@getSeTypeInitialized
                }

                val startPresenter = StartPresenter()
                startPresenter.inject(this)

                val calypsoIdToBigInteger = BigInteger(calypsoId, 16).toString()

                startPresenter.start(calypsoId = calypsoIdToBigInteger,
                        target = MetadataHelper.getSeTarget(params.sourceType, openSeType).value,
                        operationId = operationId,
                        savCode = savCode)

            } catch (e: Exception) {
                notifyFatalError(Failure.UNAUTHORIZED_OPERATION)
            }
        }
    }

    /**
     * Also reached from validateError when the card on the tag no longer matches the stored card
     * content.
     */
    override fun startError(s: String?, failure: Failure, cause: Cause) {

        UGAPLogger.eventLog(EventType.START_OPERATION, msg = s, failure = failure, sourceType = sourceType, isError = true)

        if (failure == Failure.SIS_ERROR) {
            notifyFatalError(failure, cause)
        } else {
            notifyFatalError(failure)
        }

    }

    /**
     * Only logs; the step is not ended here and the callback is not called.
     */
    override fun startSuccess(message: CalypsoSessionResponse) {
        UGAPLogger.eventLog(EventType.START_OPERATION, sourceType = sourceType, isError = false)
    }


    /**
     * Same lookup and hex-to-number conversion as deliver, sent through ValidatePresenter; results
     * return through validateError and validateSuccess.
     */
    fun validate(operationId:String, apduClientResponses: List<apduClientResponse>) {

        val calypsoId = DbManager.getString(sourceType!!.name,"CALYPSO_ID", "")

        if (calypsoId == "") {
            notifyFatalError(Failure.DIFFERENT_CALYPSO_ID_ERROR)
            return
        }

        UICCService.getSeTypeInitialized { openSeType ->
            val validatePresenter = ValidatePresenter()
            validatePresenter.inject(this)

            validatePresenter.validate(MetadataHelper.getSeTarget(params.sourceType, openSeType).value,
                    BigInteger(calypsoId, 16),
                    apduClientResponses,
                    operationId)
        }
    }

    /**
     * Variant of validate that also forwards savCode to the presenter.
     */
    fun validate(operationId:String, apduClientResponses: List<apduClientResponse>, savCode: String) {

        val calypsoId = DbManager.getString(sourceType!!.name,"CALYPSO_ID", "")

        if (calypsoId == "") {
            notifyFatalError(Failure.DIFFERENT_CALYPSO_ID_ERROR)
            return
        }

        UICCService.getSeTypeInitialized { openSeType ->
            val validatePresenter = ValidatePresenter()
            validatePresenter.inject(this)

            validatePresenter.validate(MetadataHelper.getSeTarget(params.sourceType, openSeType).value,
                    BigInteger(calypsoId, 16),
                    apduClientResponses,
                    operationId,
                    savCode)
        }
    }

    @Throws(IOException::class)
    override fun validateError(s: String?, failure: Failure, cause: Cause) {

        info(message = "validateError $s, ${failure.name}, ${cause.name}")

        UGAPLogger.eventLog(EventType.VALIDATE_OPERATION, msg = s, failure = failure, sourceType = sourceType, isError = true)

        // Closing the reader connection comes first; an IOException from close propagates, as
        // declared, and skips the fatal report below.
        if (this::isoDep.isInitialized) {
           isoDep.close()
        }

        // With a tag present, the card's id is read again and compared in decimal with the stored
        // content, e.g. a tag id "1A2B" gives "6699" and a stored "6700" is a mismatch.
        params.tag?.let {
            val cardId = ExternalCardReader.readCalypsoId(it)

           if (ContextStartOperation.calypsoCalypsoCardContent != null && cardId != null &&
                ContextStartOperation.calypsoCalypsoCardContent!!.cardId != BigInteger(cardId, 16).toString()) {
                // A mismatch is reported as DIFFERENT_CALYPSO_ID_ERROR through startError, and the
                // return stops the original validation failure from being reported as well.
                startError("Card IDs don't match. Have : ${BigInteger(cardId, 16)} Expected : ${ContextStartOperation.calypsoCalypsoCardContent!!.cardId}",
                        Failure.DIFFERENT_CALYPSO_ID_ERROR,Cause.UNKNOWN)
                return
           }
        }

        // Reached when there is no tag, no id could be read, no stored content exists, or the ids
        // match.
        if (failure == Failure.SIS_ERROR) {
            notifyFatalError(failure, cause)
        } else {
            notifyFatalError(failure)
        }
    }


    @Throws(RemoteException::class, IOException::class)
    override fun validateSuccess(message: OperationDetailsValidate) {
        UGAPLogger.eventLog(EventType.VALIDATE_OPERATION, sourceType = sourceType, isError = false)
        // The callback gets the operation details before notifyResult ends the step.
        callback.onEnded(OperationDetails().construct(message))
        notifyResult()
    }
}
