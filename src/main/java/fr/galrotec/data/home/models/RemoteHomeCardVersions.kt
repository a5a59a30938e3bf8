/*
 * Pairs two version strings, each nullable and kept as raw text.
 */
package fr.galrotec.data.home.models

data class RemoteHomeCardVersions(
    val appOlderThan: String? = null,
    val osNewerOrEqualTo: String? = null
)
