package fr.galrotec.library.tickets.datasource.contract

import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteCardBinaryRecord
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteRecordData
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteRecordFiles

/**
 * The card record as the refundable-contracts request sends it, field for field.
 */
internal fun CardBinaryRecord.toRemoteCardBinaryRecord() = RemoteCardBinaryRecord(
    answerSelectApplication = answerSelectApplication,
    answerSelectFileRT = answerSelectFileRT,
    recordFiles = recordFiles.map { file ->
        RemoteRecordFiles(sfi = file.sfi, recordData = file.recordData.map { RemoteRecordData(it.record) })
    },
    cardImageSeqN = cardImageSeqN,
    lastOperationId = lastOperationId,
)
