/*
 * Holds an optional field/value string pair that kotlinx.serialization can encode and that crosses
 * Android Parcels through hand-written Parcelable code.
 */
package com.calvevel.common.model.dao.multipath

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GPSQueryParam(
    val field: String? = null,
    val value: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(field)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GPSQueryParam> = object : Parcelable.Creator<GPSQueryParam> {
            override fun createFromParcel(parcel: Parcel): GPSQueryParam {
                // Reads field and then value, the same order writeToParcel writes them, so
                // changing either order silently swaps the two strings.
                return GPSQueryParam(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<GPSQueryParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
