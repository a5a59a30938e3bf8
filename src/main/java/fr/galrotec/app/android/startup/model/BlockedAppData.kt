/*
 * Serializable blocked-app settings in which every field except versions has a default, so
 * versions must always be supplied.
 */
package fr.galrotec.app.android.startup.model

import kotlinx.serialization.Serializable

@Serializable
data class BlockedAppData(
    val enabled: Boolean = false,
    val title: String? = null,
    val content: String? = null,
    val storeUrl: String? = null,
    val versions: BlockedAppDataVersions?,
)
