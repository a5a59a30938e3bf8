/*
 * Holds consent decisions as a map from a string key to an accepted flag.
 */
package fr.galrotec.library.privacy.data.repository

data class UserConsent(
	val consents: Map<String, Boolean>
)
