package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for Nlp Address
 */
@Serializable
data class RemoteNlpUserContractsAddress(
    val street: String? = null,
    val complement: String? = null,
    val complement2: String? = null,
    val complement3: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
)
