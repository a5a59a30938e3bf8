package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * No field has a default or is nullable, so a payload missing any fails decoding.
 */
@Serializable
data class RemoteTicketsNlpSubscriptionReceiptResponse(

    val contractId: Long,

    val period: String,

    /**
     * Receipt identifier
     */
    val travelProofId: String,

    /**
     * Creation date of the receipt
     */
    val creationDate: String,
)
