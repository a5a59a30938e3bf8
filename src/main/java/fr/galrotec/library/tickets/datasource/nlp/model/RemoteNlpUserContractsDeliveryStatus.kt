package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for delivery status enumeration
 *
 * Describes the state of delivery of a user contract.
 */
@Serializable
enum class RemoteNlpUserContractsDeliveryStatus {
    /**
     * Constant names are the serialized values; renaming one breaks decoding.
     */
    DELIVERED,
    PENDING_OPERATION,
    PENDING_REFUND,
    REFUND
}
