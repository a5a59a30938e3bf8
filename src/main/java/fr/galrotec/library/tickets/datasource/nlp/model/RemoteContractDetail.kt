/*
 * Holds one contract record decoded by kotlinx.serialization; every field is nullable and defaults
 * to null, so a missing key decodes to null instead of failing.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * Dates are kept as plain strings and are not parsed or checked during decoding, while status and
 * blacklist reason decode into their own types.
 */
@Serializable
data class RemoteContractDetail(
    val contractSerialNumber: String? = null,
    val productId: String? = null,
    val startValidityDate: String? = null,
    val endValidityDate: String? = null,
    val deliveryDate: String? = null,
    val status: RemoteContractDetailStatus? = null,
    val lastStatusUpdate: String? = null,
    val subscriptionId: Long? = null,
    val isBlackListed: Boolean? = null,
    val invalidationDate: String? = null,
    val blackListReason: RemoteContractDetailBlackListReason? = null,
)
