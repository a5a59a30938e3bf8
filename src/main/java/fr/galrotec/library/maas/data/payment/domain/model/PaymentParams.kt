/*
 * Holds a user's id, login, names and cell phone number together.
 */
package fr.galrotec.library.maas.data.payment.domain.model

data class PaymentParams(
    val userId: String,
    val login: String,
    val lastName: String,
    val firstName: String,
    val cellPhoneNumber: String
)
