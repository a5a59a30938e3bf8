package fr.galrotec.domain.tickets.models.nlp

/**
 * Represents an NLP user's information
 *
 * @param address NLP address
 */
data class NlpUserInfoDomain(
    val title: String,
    val lastName: String,
    val firstName: String,
    val fullName: String,
    val birthdate: String?,
    val emailAddress: String,
    val mobilePhoneNumber: String,
    val address: NlpUserAddress?,
    val addressStreetWithComplement: String,
    val addressPostalCodeWithCity: String
)
