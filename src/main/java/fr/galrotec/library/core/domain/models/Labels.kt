/*
 * Pairs a display name with an accessibility name, serializable with kotlinx.serialization and
 * passable in Android Parcels.
 */
package fr.galrotec.library.core.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Labels(
    val displayName: String,
    val accessibilityName: String
) : Parcelable
