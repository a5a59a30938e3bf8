/*
 * A kotlinx-serializable card record carried in refund requests; every field is a string except
 * the list of record files.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteCardBinaryRecord(
    val answerSelectApplication: String,
    val answerSelectFileRT: String,
    val recordFiles: List<RemoteRecordFiles>,
    val cardImageSeqN: String,
    val lastOperationId: String,
)
