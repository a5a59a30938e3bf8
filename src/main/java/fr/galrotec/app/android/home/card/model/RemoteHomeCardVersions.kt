/*
 * Carries two optional version strings as plain text, without parsing or comparing them.
 */
package fr.galrotec.app.android.home.card.model

data class RemoteHomeCardVersions(
    val appOlderThan: String? = null,
    val osNewerOrEqualTo: String? = null
)
