package fr.galrotec.feature.tickets.common.utils

import android.util.Patterns

/**
 * Email address check used before an invoice is sent again: a non-blank address that matches
 * Android's email pattern.
 */
object EmailUtils {

    fun isValidEmail(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
