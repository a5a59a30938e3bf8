/*
 * Callback with a single hook, invoked when the user's privacy choices are validated.
 */
package fr.galrotec.library.privacy.data.repository

interface PrivacyUpdateListener {
    fun onUserPrivacyValidated()
}
