/*
 * Serializable set of three consent kinds; each Consent record names one in its type field.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class ConsentType {
    COMMERCIAL_COMMUNICATION,
    INSTITUTIONAL_COMMUNICATION,
    PICTURE_CONSERVATION
}
