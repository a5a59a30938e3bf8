/*
 * Parcelable zone id and price, held as the optional offerZone of UserProductSelection.
 */
package fr.galrotec.feature.tickets.catalog.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Zone(
    val id: String,
    val price: Int
) : Parcelable
