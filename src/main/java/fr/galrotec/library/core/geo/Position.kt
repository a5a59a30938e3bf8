package fr.galrotec.library.core.geo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A geographic position in degrees.
 */
@Serializable
@Parcelize
data class Position(
    val latitude: Double,
    val longitude: Double,
) : Parcelable
