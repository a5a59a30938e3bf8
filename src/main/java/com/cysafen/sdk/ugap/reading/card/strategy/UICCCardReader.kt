/*
 * Reads the ticketing files of a card held in an embedded secure element or a SIM by sending one
 * batch of APDUs through UICCService. The batch is the ticketing DF select followed by one
 * multi-record read per file in ContextCardOperation.readFiles. The ReadCommand list keeps each
 * read tied to its file, so answers can be matched back by position. The answer callback either
 * records the card as not eligible, or fills a CardBinaryRecord with the select answers and
 * per-file records and hands it on inside a CalypsoCardReader.
 */
package com.cysafen.sdk.ugap.reading.card.strategy

import android.nfc.Tag
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.extension.split
import com.cysafen.sdk.ugap.common.extension.toHex
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.get.aom.data.model.ReadCommands.CalypsoFile
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu
import com.cysafen.sdk.ugap.reading.card.apdu.model.ResponseApdu
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RecordData
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RecordFile
import com.cysafen.sdk.ugap.start.operation.card.model.ContextCardOperation
import com.cysafen.sdk.ugap.melrodex.uicc.service.UICCService
import kotlin.experimental.and
import kotlin.experimental.inv

/**
 * The source type goes to AbstractCardReader, and its type property is what the send and the
 * Calypso id storage use.
 */
class UICCCardReader(sourceType: SourceType) : AbstractCardReader(sourceType) {

    override fun doReadFiles(
        tag: Tag?,
        isClassicCard: Boolean,
        succeeded: (CalypsoCardReader) -> Unit,
        error: (Failure, String) -> Unit
    ) {
        try {
            val selectDfTicketingApdu = CommandApdu.SELECT_DF_TICKETING_APDU
            val readCommands = mutableListOf<ReadCommand>()
            // Files for which readMultiple returns null get no command, so they are neither sent
            // nor expected in the answers.
            ContextCardOperation.readFiles.forEach { file: CalypsoFile ->
                CommandApdu.readMultiple(file)?.let {
                    UGAPLogger.info("Reading file ${file.name}")
                    readCommands.add(ReadCommand(file, it))
                }
            }
            // The select command is placed ahead of the reads, so the answer list is positional
            // and the read answers line up with readCommands in send order.
            UICCService.sendApdu(type, listOf(selectDfTicketingApdu.mBytes) + readCommands.map { readCommand -> readCommand.command.mBytes },
                true,
                { apdus: List<ByteArray> ->
                    val responseApdus: List<ResponseApdu> =
                        apdus.map { apdu: ByteArray -> ResponseApdu(apdu, 1) }
                    val check =CardBinaryRecord()
                    // Needs at least three responses; with two or fewer, the error callback is
                    // called.
                    if (responseApdus.isNotEmpty() && responseApdus.size > 2) {
                        // Takes the 32nd hex character of the second answer. Answers shorter than
                        // 32 characters give an empty string, which is treated as eligible.
                        val isNotEligible =
                            if (responseApdus[1].hexData.length > 31) responseApdus[1].hexData[31].toString() else ""
                        // A "1" there stores not-eligible, not-initialized and invalidated states
                        // under the ESE key and ends with an error instead of reading any records.
                        if (isNotEligible == "1") {
                            DbManager.storeValue(
                                "ESE",
                                "CARD_STATUS_ELIGIBLITY",
                                Status.NOT_ELIGIBLE
                            )
                            DbManager.storeValue(
                                "ESE",
                                "CARD_STATUS_INSTALLATION",
                                Status.NOT_INITIALIZED
                            )
                            DbManager.storeValue(
                                "ESE",
                                "CARD_STATUS_CAUSE",
                                Cause.INVALIDATED
                            )
                            error(
                                Failure.SE_COMMUNICATION_ERROR,
                                "INVALIDATED"
                            )
                        } else if (responseApdus[0].data.size > 5) {
                            // Reached only when the first answer has more than five data bytes.
                            // Clears bit 0x04 in place in the fifth-from-last byte (for example
                            // 0x0F becomes 0x0B) before that data is stored as the Calypso id and
                            // tag.
                            responseApdus[0].data[responseApdus[0].data.size - 5] =
                                responseApdus[0].data[responseApdus[0].data.size - 5] and 0x04.toByte().inv()
                            check.answerSelectApplication = responseApdus[0].hexData
                            storeCalypsoIdAndTag53(responseApdus[0].data, super.type)
                            // A missing short id becomes an empty string rather than failing the
                            // read.
                            val calypsoId = getOrFetchShortCalypsoId()?.toString() ?: ""
                            check.answerSelectFileRT = responseApdus[1].hexData
                            // Answers from index 2 on are the file reads, and the counter pairs
                            // the n-th of them with readCommands[n].
                            val data = responseApdus.subList(2, responseApdus.size).map { it.data }
                            val records = mutableListOf<RecordFile>()
                            var recordAnswers = 0
                            data.forEach {
                                val record = RecordFile()
                                UGAPLogger.info("handle response $recordAnswers")
                                val file = readCommands[recordAnswers++].file
                                record.sfi = file.sfi
                                record.calypsoFile = file
                                // The split extension cuts the answer into file.nbRecords pieces,
                                // and each piece is stored as hex in a RecordData.
                                record.recordData = it.split(file.nbRecords)
                                    .map { singleRecord -> RecordData(singleRecord.toHex()) }
                                records.add(record)
                            }

                            check.recordFiles = records

                            succeeded(
                                CalypsoCardReader(
                                    calypsoId,
                                    false,
                                    cardBinaryRecord = check))
                        } else {
                            error(
                                Failure.SE_COMMUNICATION_ERROR,
                                "UNKNOWN"
                            )
                        }
                    } else {
                        error(
                            Failure.SE_COMMUNICATION_ERROR,
                            "UNKNOWN"
                        )
                    }
                },
                { failure : Failure, cause : Cause ->
                    error(failure, cause.name)
                }
            )
        } catch (e: Exception) {
            // Both branches report the same failure and cause; the exception type changes only the
            // log line.
            if (e is ArrayIndexOutOfBoundsException) {
                e.localizedMessage?.let { UGAPLogger.info("Exception on receivedApdus data : $it") }
                error(
                    Failure.SE_COMMUNICATION_ERROR,
                    "SE_COMMUNICATION_ERROR"
                )
            } else {
                e.localizedMessage?.let { UGAPLogger.info("Exception on card read : $it") }
                error(
                    Failure.SE_COMMUNICATION_ERROR,
                    "SE_COMMUNICATION_ERROR"
                )
            }
        }
    }

}
