/*
 * Builds a CalypsoCardReader from card content supplied by HCEService rather than from a physical
 * tag, so tag and isRetry go unused. The service answers through one of two callbacks. On content,
 * Base64 answers and records are decoded to hex and matched to the file definitions of
 * ContextCardOperation.readFiles. On failure, CARD_COMMUNICATION_ERROR is reported with the
 * service's failure name.
 */
package com.cysafen.sdk.ugap.reading.card.strategy

import android.annotation.SuppressLint
import android.nfc.Tag
import android.util.Base64
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.extension.toHex
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.hid.hce.service.HCEService
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RecordData
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RecordFile
import com.cysafen.sdk.ugap.start.operation.card.model.ContextCardOperation

@SuppressLint("MissingPermission")
internal object HCECardReader: AbstractCardReader(SourceType.HCE) {
    /**
     * ContextProvider must hold an application context; if it does not, the !! throws before the
     * service is asked.
     */
    override fun doReadFiles(
        tag: Tag?,
        isRetry: Boolean,
        succeeded: (CalypsoCardReader) -> Unit,
        failed: (Failure, String) -> Unit
    ) {
        (HCEService.getInstance(ContextProvider.getApplicationContext()!!) as HCEService).getHCECardContents({ cardContent, failure ->
            val readCommands: ArrayList<ReadCommand> = arrayListOf()
            // readCommands keeps the order of readFiles but skips any file for which readMultiple
            // returns null.
            ContextCardOperation.readFiles.forEach { file ->
                CommandApdu.readMultiple(file)?.let { readCommand ->
                    UGAPLogger.info("Reading file ${file.name}")
                    readCommands.add(ReadCommand(file, readCommand))
                }
            }

            // Populating the model
            val cardBinaryRecord = CardBinaryRecord().apply {
                answerSelectApplication = Base64.decode(cardContent.cardBinaryRecord.answerSelectApplication, Base64.NO_WRAP).toHex()
                answerSelectFileRT = Base64.decode(cardContent.cardBinaryRecord.answerSelectFileRT, Base64.NO_WRAP).toHex()
            }

            // The card id is stored in DbManager under HCE and CALYPSO_ID before the records are
            // mapped.
            DbManager.storeValue("HCE", "CALYPSO_ID", cardContent.cardId)

            val recordFiles = ArrayList<RecordFile>()
            // Only records with SFI 07, 1E, 09, 19 or 08 are kept; all others are dropped.
            cardContent.cardBinaryRecord.recordFiles.forEach { record ->
                if (record.sfi == "07" || record.sfi == "1E" || record.sfi == "09" || record.sfi == "19" || record.sfi == "08") {
                    RecordFile().apply {
                        // Each kept SFI maps to a fixed position in readCommands, 07 to 0 through
                        // 08 to 4. readCommands must therefore hold at least five entries in that
                        // order; with fewer, an IndexOutOfBoundsException is thrown.
                        val file = when(record.sfi) {
                            "07" -> readCommands[0].file
                            "1E" -> readCommands[1].file
                            "09" -> readCommands[2].file
                            "19" -> readCommands[3].file
                            "08" -> readCommands[4].file
                            else -> readCommands[0].file
                        }
                        // sfi is taken from the matched file definition, not from the record's own
                        // string.
                        sfi = file.sfi
                        calypsoFile = file

                        val recordDataList: ArrayList<RecordData> = arrayListOf()
                        // Each record's data must be non-null here because of the !!; every record
                        // is decoded from Base64 to hex in order.
                        record.recordData.forEach { recordData ->
                            recordDataList.add(RecordData(Base64.decode(recordData.record!!, Base64.NO_WRAP).toHex()))
                        }
                        this.recordData = recordDataList
                    }.also { recordFiles.add(it) }
                }
            }

            // The sequence number and last operation id are copied unchanged from the service
            // content.
            cardBinaryRecord.apply {
                this.recordFiles = recordFiles
                cardImageSeqN = cardContent.cardBinaryRecord.cardImageSeqN
                lastOperationId = cardContent.cardBinaryRecord.lastOperationId
            }.also {
                // Unlike ExternalCardReader, this result is not set on ContextStartOperation.
                succeeded.invoke(CalypsoCardReader(cardContent.cardId, false, cardBinaryRecord = cardBinaryRecord))
            }
        }, { status, failure ->
            failed.invoke(Failure.CARD_COMMUNICATION_ERROR, failure.name)
        })
    }
}
