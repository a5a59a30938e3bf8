/*
 * Parcelize-generated Parcelable holding an optional order and AlightingEquipment, both defaulting
 * null.
 */
package fr.galrotec.domain.itineraries.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ElementInfos(
    val elementOrder: Int? = null,
    val towardsEquipment: AlightingEquipment? = null
): Parcelable
