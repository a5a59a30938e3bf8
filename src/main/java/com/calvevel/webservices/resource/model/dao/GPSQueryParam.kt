/*
 * Holds a nullable field/value pair that can be serialized with kotlinx.serialization or passed
 * through an Android Parcel.
 */
package com.calvevel.webservices.resource.model.dao

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.serialization.Serializable

@Serializable
data class GPSQueryParam(
    val field: String? = null,
    val value: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes field then value; createFromParcel must read them in this same order or the two
     * values swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(field)
        parcel.writeString(value)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, as the Parcelable contract requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GPSQueryParam> =
            object : Parcelable.Creator<GPSQueryParam> {
                override fun createFromParcel(parcel: Parcel) = GPSQueryParam(
                    field = parcel.readString(),
                    value = parcel.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<GPSQueryParam>(size)
            }
    }
}
