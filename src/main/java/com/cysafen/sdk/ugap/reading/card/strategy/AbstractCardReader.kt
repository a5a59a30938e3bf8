/*
 * Reads a Calypso application from a card source and turns its records into either a
 * validity-checked, base64-encoded card image or a consultable CardContent. Subclasses do the
 * actual card I/O through doReadFiles. readToBuild and readToConsult pass it a success callback
 * that pairs each returned record with a read command and parses the records through RecordParser.
 * Once the last record is handled, the callback builds a CardContent. Separately,
 * storeCalypsoIdAndTag53 parses a select response's FCI and saves the identifier in DbManager
 * under the source type's name, and the getOrFetch methods later read that value back.
 */
package com.cysafen.sdk.ugap.reading.card.strategy

import android.nfc.Tag
import android.nfc.TagLostException
import android.os.Build
import androidx.annotation.RequiresApi
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.extension.base64EncodeToString
import com.cysafen.sdk.ugap.common.extension.base64Decode
import com.cysafen.sdk.ugap.common.extension.hexStringToByteArray
import com.cysafen.sdk.ugap.common.extension.toHex
import com.cysafen.sdk.ugap.common.util.StringUtils
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.apdu.TLV
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Record2069
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.parser.RecordParser
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu
import com.cysafen.sdk.ugap.reading.card.apdu.model.ResponseApdu
import com.cysafen.sdk.ugap.reading.card.callback.IRecord
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RecordData
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RecordFile
import com.cysafen.sdk.ugap.start.operation.card.model.ContextCardOperation
import com.cysafen.sdk.ugap.start.operation.card.model.ContextStartOperation
import com.google.gson.Gson
import java.io.IOException
import java.math.BigInteger
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Base for source-specific readers. type chooses the DbManager namespace, the event type for
 * logged errors and the failure reported when no records come back.
 */
abstract class AbstractCardReader(protected var type: SourceType) {

    private var TEST_CARD = false

    /**
     * Returns the value of a tag 53 child of the FCI issuer discretionary data only when it is
     * exactly 7 bytes long. Any other length, or no such child, gives null.
     */
    private fun getTag53(apdu: ByteArray, type: SourceType): ByteArray? {

        val tlvDiscretionaryData = getTlvFciIssuerDiscretionaryData(apdu, type)

        if(tlvDiscretionaryData != null){

            for (child in tlvDiscretionaryData.childs) {
                // Tags are compared as lowercase hex text without leading zeros, so a key code of
                // 0x53 becomes "53". ignoreCase also accepts uppercase literals.
                if (Integer.toHexString(child.key.code()).equals("53", ignoreCase = true)) {
                    val tag53 = child.value.valueAsByteArray()

                    if(tag53 != null && tag53.size == 7){
                        return tag53
                    }
                }
            }

        }

        return null
    }

    // Looks up the FCI issuer discretionary data (bf0c) inside the FCI proprietary template (a5)
    private fun getTlvFciIssuerDiscretionaryData(apdu: ByteArray, type: SourceType): TLV? {

        // Only top-level children are scanned for a5, and only a5's direct children for bf0c. The
        // first bf0c found wins.
        val data = TLV(apdu)

        for (tag in data.childs) {
            val hex = Integer.toHexString(tag.key.code())
            UGAPLogger.info("tag detected in Select $hex")

            if (hex.equals("a5", ignoreCase = true)) {
                for (tagFCI in tag.value.childs) {
                    val hexDiscretionary: String = Integer.toHexString(tagFCI.key.code())

                    UGAPLogger.info(" tag detected in FciPrioritaryTemplate $hexDiscretionary")
                    if (hexDiscretionary.equals("bf0c", ignoreCase = true)) {
                        return tagFCI.value
                    }
                }
            }
        }
        return null
    }

    /**
     * Logs an error event whose event type follows the reader's source type, e.g. SIM gives
     * CONS_SIM. The message is truncated by StringUtils before logging, and defaults to empty when
     * no text is given.
     */
    private fun sendErrorWithFailure(
        failure: Failure,
        messageError: String = ""
    ) {
        val typeEvent = when (type) {
            SourceType.ESE -> EventType.CONS_ESE
            SourceType.SIM -> EventType.CONS_SIM
            SourceType.EXTERNAL_CARD -> EventType.CONS_EC
            SourceType.HCE -> EventType.CONS_HCE
        }

        UGAPLogger.eventLog(
            type = typeEvent,
            msg = StringUtils.truncate(messageError),
            failure = failure,
            sourceType = type,
            isError = true,
        )
    }

    /**
     * Always writes CALYPSO_ID under the source type's name: the hex identifier when found,
     * otherwise an empty string. The empty string overwrites any value from an earlier card, and
     * the getOrFetch methods treat it as missing.
     */
    private fun storeCalypsoId(apdu: ByteArray, type: SourceType) {

        val calypsoid = getCalypsoId(apdu, type)

        if (calypsoid != null) {
            UGAPLogger.info(" calypsoId found $calypsoid")
            DbManager.storeValue(type.name, "CALYPSO_ID", calypsoid)
            return
        }

        UGAPLogger.info(" calypsoId not found")

        DbManager.storeValue(type.name, "CALYPSO_ID", "")
    }

    /**
     * Of the seven tag 53 bytes, only the third (index 2) is kept, in the shared
     * ContextStartOperation.applicationType; the rest are only logged under their labels. When tag
     * 53 is absent or not 7 bytes, applicationType keeps its previous value.
     */
    private fun storeTag53(apdu: ByteArray, type: SourceType) {

        val tag53 = getTag53(apdu, type)
        tag53?.let {
            UGAPLogger.info(" TAG 53 ContextStartOperation.maxModifiedBytes ${tag53[0].toHex()}")
            UGAPLogger.info(" TAG 53 ContextStartOperation.chipType ${tag53[1].toHex()}")
            ContextStartOperation.applicationType = tag53[2]
            UGAPLogger.info(" TAG 53 ContextStartOperation.applicationType ${ContextStartOperation.applicationType!!.toHex()}")
            UGAPLogger.info(" TAG 53 ContextStartOperation.applicationSubType ${tag53[3].toHex()}")
            UGAPLogger.info(" TAG 53 ContextStartOperation.softwareIssuer ${tag53[4].toHex()}")
            UGAPLogger.info(" TAG 53 ContextStartOperation.softwareVersion ${tag53[5].toHex()}")
            UGAPLogger.info(" TAG 53 ContextStartOperation.softwareRevision ${tag53[6].toHex()}")
        }
    }

    /**
     * Turns a stored image back into hex form. Each non-null base64 record becomes a hex
     * RecordData, null records are dropped, and the two select answers are decoded the same way.
     * The sequence number and last operation id are copied unchanged, and the flag passed to the
     * new reader is always false.
     */
    fun base64Decode(
        calypsoCardReader: CalypsoCardReader
    ): CalypsoCardReader {

        val files = mutableListOf<RecordFile>()

        calypsoCardReader.cardBinaryRecord.recordFiles.forEach { recordFile ->
            val recordDatas = mutableListOf<RecordData>()
            recordFile.recordData.forEach { recordData ->

                recordData.record?.let { ar ->
                    val decodeRecord = ar.base64Decode().toHex()
                    val recordData = RecordData(decodeRecord)
                    recordDatas.add(recordData)
                }
            }
            val newOne =
                RecordFile(recordFile.sfi, recordDatas)

            // Reattaches file metadata by matching sfi against ContextCardOperation.readFiles.
            // first throws NoSuchElementException when no file there has that sfi, so readFiles
            // must hold every sfi present in the image.
            newOne.calypsoFile = ContextCardOperation.readFiles.first { it.sfi == newOne.sfi }

            files.add(newOne)
        }

        val decodeAnswerSelectApplication = calypsoCardReader.cardBinaryRecord.answerSelectApplication.base64Decode().toHex()
        val decodeAnswerSelectFileRT = calypsoCardReader.cardBinaryRecord.answerSelectFileRT.base64Decode().toHex()

        val decodeCardBinaryRecord = CardBinaryRecord(decodeAnswerSelectApplication, decodeAnswerSelectFileRT, files, calypsoCardReader.cardBinaryRecord.cardImageSeqN, calypsoCardReader.cardBinaryRecord.lastOperationId)
        val cardReader = CalypsoCardReader(calypsoCardReader.cardId, false, cardBinaryRecord = decodeCardBinaryRecord)

        return cardReader
    }

    /**
     * Inverse of base64Decode: hex records and select answers become base64 strings, and null
     * records are dropped. Unlike base64Decode, the new RecordFile objects get no calypsoFile.
     */
    fun base64Encode(
        calypsoCardReader: CalypsoCardReader
    ): CalypsoCardReader {

        val files = mutableListOf<RecordFile>()

        calypsoCardReader.cardBinaryRecord.recordFiles.forEach { recordFile ->
            val recordDatas = mutableListOf<RecordData>()
            recordFile.recordData.forEach { recordData ->

                recordData.record?.let { ar ->
                    val encondeRecord = ar.hexStringToByteArray().base64EncodeToString()
                    val recordData = RecordData(encondeRecord)
                    recordDatas.add(recordData)
                }
            }
            val newOne = RecordFile(recordFile.sfi, recordDatas)
            files.add(newOne)
        } 

        val encodeAnswerSelectApplication = calypsoCardReader.cardBinaryRecord.answerSelectApplication.hexStringToByteArray().base64EncodeToString()
        val encondeAnswerSelectFileRT = calypsoCardReader.cardBinaryRecord.answerSelectFileRT.hexStringToByteArray().base64EncodeToString()

        val encodeCardBinaryRecord = CardBinaryRecord(encodeAnswerSelectApplication, encondeAnswerSelectFileRT, files, calypsoCardReader.cardBinaryRecord.cardImageSeqN, calypsoCardReader.cardBinaryRecord.lastOperationId)
        val cardReader = CalypsoCardReader(calypsoCardReader.cardId, false, cardBinaryRecord = encodeCardBinaryRecord)

        return cardReader
    }

    /**
     * Returns the first c7 child of the FCI issuer discretionary data as a hex string. Returns
     * null when the response has no a5/bf0c chain or no c7 child.
     */
    fun getCalypsoId(apdu: ByteArray, sourceType: SourceType): String? {

        UGAPLogger.info(" Retrieving Calypso Id from apdu ${apdu.toHex()}")

        val tlvDiscretionaryData = getTlvFciIssuerDiscretionaryData(apdu, sourceType)

        if(tlvDiscretionaryData != null){

            for (tage in tlvDiscretionaryData.childs) {

                val hexFciIssuer: String = Integer.toHexString(tage.key.code())
                UGAPLogger.info(" tag detected in FciIssuerDiscretionaryData$hexFciIssuer")

                if (hexFciIssuer.equals("c7", ignoreCase = true)) {

                    val calypsoid = tage.value.valueAsByteArray()
                    return calypsoid!!.toHex()
                }
            }

        }

        return null
    }

    /**
     * Parses the stored identifier as hexadecimal, e.g. "0000012A" gives 298. An empty stored
     * value or any parse error gives null.
     */
    fun getOrFetchCalypsoId(): BigInteger? {
        return try {
            val calypsoId = DbManager.getString(type.name, "CALYPSO_ID", "")
            if (calypsoId != "") {
                calypsoId.toBigInteger(16)
            } else {
                UGAPLogger.info(" CalypsoId not found")
                null
            }
        } catch (e: Exception) {
            UGAPLogger.info(" CalypsoId not found")
            null
        }
    }

    /**
     * Parses the stored value as a decimal Long, not as hex: "1234" gives 1234. A value containing
     * hex letters, such as "00AB", throws and yields null.
     */
    fun getOrFetchCalypsoIdHce(): Long? {
        return try {
            val calypsoId = DbManager.getString(type.name, "CALYPSO_ID", "")
            if (calypsoId != "") {
                calypsoId.toLong()
            } else {
                UGAPLogger.info(" CalypsoId not found")
                null
            }
        } catch (e: Exception) {
            UGAPLogger.info(" CalypsoId not found")
            null
        }
    }

    /**
     * Strips leading zeros before hex parsing, so "000012A" still gives 298. An all-zero value
     * becomes an empty string whose parse throws, so null is returned.
     */
    fun getOrFetchShortCalypsoId(): BigInteger? {
        return try {
            val calypsoId = DbManager.getString(type.name, "CALYPSO_ID", "")
            if (calypsoId != "") {
                calypsoId.trimStart('0').toBigInteger(16)
            } else {
                UGAPLogger.info(" CalypsoId not found")
                null
            }
        } catch (e: Exception) {
            UGAPLogger.info(" CalypsoId not found")
            null
        }
    }

    /**
     * Public entry that forwards unchanged to the subclass's doReadFiles. consult tells the
     * subclass which of the two read flows is calling.
     */
    fun readFiles(
        tag: Tag?,
        consult: Boolean,
        succeeded: (CalypsoCardReader) -> Unit,
        error: (Failure, String) -> Unit
    ){
        doReadFiles(tag, consult, succeeded, error)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Throws(TagLostException::class, IOException::class)
    fun readToBuild(
        tag: Tag?,
        succeeded: (CalypsoCardReader) -> Unit,
        failed: (Failure) -> Unit
    ) {

        // consult is false here. All validation and outcome callbacks happen inside the success
        // lambda passed to the subclass.
        this.readFiles(
            tag,
            false,
            { calypsoCardReader ->

                val responses = mutableListOf<Pair<CommandApdu, ResponseApdu>>()
                calypsoCardReader.cardBinaryRecord.recordFiles.forEach { recordFile ->

                    var recordsCount = 0
                    // recordsCount is read before it is incremented, so the first present record
                    // is paired with a command built for index 0 and a response numbered 1. Null
                    // records still build a command, but they are skipped and do not advance the
                    // counter.
                    recordFile.recordData.forEach {
                        val commandApdu =
                            CommandApdu.readFileApdu(recordFile.calypsoFile!!, recordsCount)

                        it.record?.let {ar ->
                            recordsCount++
                            val responseApdu =
                                ResponseApdu(
                                    ar,
                                    recordsCount.toByte()
                                )

                            responses.add(Pair(commandApdu!!, responseApdu))
                        }
                    }
                }

                // Only pairs whose command is flagged isRecord are parsed. If none remain, the
                // flow fails with a communication failure chosen by source type.
                val commBytes = responses.filter { it.first.isRecord }

                val environmentRecords = mutableListOf<IRecord>()
                val cardContent = CardContent()

                if (commBytes.isNullOrEmpty()) {
                    UGAPLogger.info("no responses found")
                    val failure = when (type) {
                        SourceType.ESE -> Failure.SE_COMMUNICATION_ERROR
                        SourceType.SIM -> Failure.SE_COMMUNICATION_ERROR
                        SourceType.EXTERNAL_CARD -> Failure.CARD_COMMUNICATION_ERROR
                        SourceType.HCE -> Failure.CARD_COMMUNICATION_ERROR
                    }
                    // Only the callback is told here; no error event is logged on this path.
                    failed(
                        failure
                    )
                } else {

                    var count = 0

                    for (it in commBytes) {

                        // The record type is looked up with key p2 + 1, e.g. p2 0x07 gives 0x08. A
                        // Record2069 file is parsed once per entry in Record2069.types, so one
                        // response can add several records. Other files are parsed once, and null
                        // parse results are dropped in both cases.
                        if (RecordParser.getParser()
                                .getRecordType((it.first.p2 + 1).toByte()) == Record2069::class.java
                        ) {
                            for (f in Record2069.types) {
                                RecordParser.getParser().parseRecord(
                                    it.second.recordNumber,
                                    (it.first.p2 + 1).toByte(),
                                    it.second.toBytes(),
                                    f
                                )?.let { record ->
                                    environmentRecords.add(record)
                                }
                            }
                        } else {

                            RecordParser.getParser().parseRecord(
                                it.second.recordNumber,
                                (it.first.p2 + 1).toByte(),
                                it.second.toBytes()
                            )?.let { record ->
                                environmentRecords.add(record)
                            }
                        }

                        // The counter check makes building wait for the last pair, so
                        // buildIRecords runs once with every parsed record and the outcome
                        // callbacks fire once per read.
                        if (++count == commBytes.size) {

                            try {
                                cardContent.buildIRecords(environmentRecords)
                            } catch (e: Exception) {
                                UGAPLogger.info("buildIRecords error: ${e.message}")
                                // Execution stops after this failure, so neither the expiry check
                                // below nor succeeded follows.
                                failed(
                                    Failure.CARD_COMMUNICATION_ERROR
                                )
                                sendErrorWithFailure(
                                    Failure.CARD_COMMUNICATION_ERROR,
                                    "CARD_COMMUNICATION_ERROR"
                                )
                                return@readFiles
                            }

                            // Environments count as expired unless one validity end date lies in the future
                            var haystack = cardContent.environments?.isNotEmpty()

                            for (record in cardContent.environments!!) {
                                val envAppValidityEndDate =
                                    record.environment?.envApplicationValidityEndDate
                                if (envAppValidityEndDate != null) {
                                    try {
                                        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.FRANCE)
                                        val date = LocalDate.parse(envAppValidityEndDate)
                                        val now = LocalDate.now()

                                        // compareTo is negative only for an end date after today.
                                        // An end date equal to today leaves the flag unchanged.
                                        // Dates are parsed by LocalDate.parse in ISO form, and one
                                        // that fails to parse is logged and skipped without
                                        // clearing the flag.
                                        val test = now.compareTo(date)
                                        if(test < 0){
                                            haystack = false
                                        }
                                    } catch (e: Exception) {
                                        UGAPLogger.info("envApplicationValidityEndDate parse error: ${e.message}")
                                    }
                                }
                            }

                            // An expired result reaches both the callback and the event log,
                            // whereas success only reaches succeeded.
                            if (haystack == true) {
                                val failure =
                                    Failure.CARD_ENVIRONMENT_EXPIRED
                                failed(
                                    failure
                                )
                                sendErrorWithFailure(failure, "CARD_ENVIRONMENT_EXPIRED")
                            } else {
                                // The success result is the re-encoded base64 form of the reader
                                // that the subclass returned, not the parsed CardContent.
                                succeeded(base64Encode(calypsoCardReader))
                            }
                        }
                    }
                }
            },
            { error, cause ->
                failed(error)
                // Failures reported by the subclass are forwarded to failed and also logged, using
                // the subclass's cause text as the event message.
                sendErrorWithFailure(error, cause)
            })
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Throws(TagLostException::class, IOException::class)
    fun readToConsult(
        tag: Tag?,
        started: () -> Unit,
        ended: (String, CardContent) -> Unit,
        failed: (Failure) -> Unit
    ) {

        // started runs before any card read, even if the read later fails.
        started()

        this.readFiles(
            tag,
            true,
            { calypsoCardReader ->

                val responses = mutableListOf<Pair<CommandApdu, ResponseApdu>>()
                    calypsoCardReader.cardBinaryRecord.recordFiles.forEach { recordFile ->

                         var recordsCount = 0
                         recordFile.recordData.forEach {
                         val commandApdu =
                             CommandApdu.readFileApdu(recordFile.calypsoFile!!, recordsCount)

                         it.record?.let {ar ->
                             recordsCount++
                             val responseApdu =
                                 ResponseApdu(
                                     ar,
                                     recordsCount.toByte()
                                 )

                             responses.add(Pair(commandApdu!!, responseApdu))
                         }
                     }
                 }

                // Same pairing, filtering and parsing as readToBuild, but with consult set to
                // true.
                val commBytes = responses.filter { it.first.isRecord }

                val environmentRecords = mutableListOf<IRecord>()
                val cardContent = CardContent()
                if (commBytes.isNullOrEmpty()) {
                    UGAPLogger.info("no responses found")
                    val failure = when (type) {
                        SourceType.ESE -> Failure.SE_COMMUNICATION_ERROR
                        SourceType.SIM -> Failure.SE_COMMUNICATION_ERROR
                        SourceType.EXTERNAL_CARD -> Failure.CARD_COMMUNICATION_ERROR
                        SourceType.HCE -> Failure.CARD_COMMUNICATION_ERROR
                    }
                    failed(
                        failure
                    )
                } else {

                    var count = 0

                    for (it in commBytes) {

                        if (RecordParser.getParser()
                                .getRecordType((it.first.p2 + 1).toByte()) == Record2069::class.java
                        ) {
                            for (f in Record2069.types) {
                                RecordParser.getParser().parseRecord(
                                    it.second.recordNumber,
                                    (it.first.p2 + 1).toByte(),
                                    it.second.toBytes(),
                                    f
                                )?.let { record ->
                                    environmentRecords.add(record)
                                }
                            }
                        } else {

                            RecordParser.getParser().parseRecord(
                                it.second.recordNumber,
                                (it.first.p2 + 1).toByte(),
                                it.second.toBytes()
                            )?.let { record ->
                                environmentRecords.add(record)
                            }
                        }

                        if (++count == commBytes.size) {

                            try {
                                cardContent.buildIRecords(environmentRecords)

                            } catch (e: Exception) {
                                // Unlike readToBuild, this path has no expiry check, and ended is
                                // not called after this failure.
                                failed(
                                    Failure.CARD_COMMUNICATION_ERROR
                                )
                                sendErrorWithFailure(Failure.CARD_COMMUNICATION_ERROR, "CARD_COMMUNICATION_ERROR")
                                return@readFiles
                            }
                            // CardContent is passed to ended both as Gson JSON text and as the
                            // object itself.
                            val json = Gson().toJson(cardContent)
                            ended(json, cardContent)
                        }
                    }
                }
            },
            { error, cause ->
                failed(error)
                sendErrorWithFailure(error, cause)
            }
        )
    }

    /**
     * Stores the identifier first, then reads tag 53 from the same select response. Both steps
     * walk the same a5/bf0c chain independently.
     */
    fun storeCalypsoIdAndTag53(apdu: ByteArray, sourceType: SourceType) {
        UGAPLogger.info(" Retrieving Calypso Id from apdu ${apdu.toHex()}")

        storeCalypsoId(apdu, sourceType)

        storeTag53(apdu, sourceType)
    }

    /**
     * Subclasses perform the card reads and report either a CalypsoCardReader or a Failure with
     * cause text. Every record file in a successful result must carry calypsoFile, because the
     * read commands built in readToBuild and readToConsult dereference it.
     */
    protected abstract fun doReadFiles(
        tag: Tag?,
        consult: Boolean,
        succeeded: (CalypsoCardReader) -> Unit,
        error: (Failure, String) -> Unit
    )
}
