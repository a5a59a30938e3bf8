/*
 * Normalizes a phone number to E.164 with libphonenumber, reading numbers without an international
 * prefix as belonging to region FR.
 */
package fr.galrotec.library.core.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import javax.inject.Inject

class PhoneNumberHelper @Inject constructor(
    private val phoneNumberUtil: PhoneNumberUtil
) {

    /**
     * Only a parse failure gives null, for example "06 12 34 56 78" becomes "+33612345678". A
     * number that parses but is not valid is still formatted.
     */
    fun formatPhoneNumberE164(number: String): String? {
        try {
            val phoneNumber: PhoneNumber = phoneNumberUtil.parse(number, DEFAULT_PHONE_REGION_DIALING)
            return phoneNumberUtil.format(phoneNumber, PhoneNumberFormat.E164)
        } catch (e: NumberParseException) {
            return null
        }
    }

    companion object {
        const val DEFAULT_PHONE_REGION_DIALING = "FR"
    }
}
