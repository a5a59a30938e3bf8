/*
 * Checks only the shape of an IBAN after removing spaces and uppercasing: two letters, then 2 to
 * 32 letters or digits, 34 characters at most. No checksum is computed.
 */
package fr.galrotec.library.core.utils

class IbanChecker(private val iban: String) {
    fun isValid(): Boolean {
        val ibanToCheck = this.iban
            .replace(" ", "")
            .uppercase()

        val ibanRegex = Regex("^[A-Z]{2}[0-9A-Z]{2,32}$")

        return when {
            ibanToCheck.length > 34 -> false
            !ibanRegex.matches(ibanToCheck) -> false
            else -> true
        }
    }
}
