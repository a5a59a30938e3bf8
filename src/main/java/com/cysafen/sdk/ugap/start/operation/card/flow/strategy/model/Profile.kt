/*
 * Holds a profile as a code and label pair, which Gson reads and writes under the keys "code" and
 * "label". It is Serializable and also declares Parcelable: the CREATOR companion builds instances
 * through the Parcel constructor, and newArray returns an array of nulls of the requested size.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Profile : Serializable, Parcelable {

    @SerializedName("code")
    var code: String? = null

    @SerializedName("label")
    var label: String? = null

    constructor()

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(code: String?, label: String?) : this() {
        this.code = code
        this.label = label
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(parcel)
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

}
