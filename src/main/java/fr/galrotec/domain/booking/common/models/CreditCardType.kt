/*
 * Card brands. safeValueOf trims the name, matches it case-sensitively and returns UNKNOWN for
 * null or unmatched input.
 */
package fr.galrotec.domain.booking.common.models

enum class CreditCardType {
    VISA,
    MASTERCARD,
    CB,
    UNKNOWN;

    companion object {
        fun safeValueOf(name: String?): CreditCardType {
            return entries.find { it.name == name?.trim() } ?: UNKNOWN
        }
    }
}
