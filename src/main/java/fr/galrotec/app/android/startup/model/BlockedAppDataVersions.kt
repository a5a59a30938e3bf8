/*
 * Holds two optional version strings for kotlinx serialization, each null when missing from the
 * input.
 */
package fr.galrotec.app.android.startup.model

import kotlinx.serialization.Serializable

@Serializable
data class BlockedAppDataVersions(
    val appOlderThan: String? = null,
    val osNewerOrEqualTo: String? = null,
)
