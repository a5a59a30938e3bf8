/*
 * Wraps one integer priority, zero by default, for use in Android parcels and kotlinx
 * serialization.
 */
package com.calvevel.common.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MultipathSecondarySortingPriority(val default: Int = 0) : Parcelable
