/*
 * Holds the list of product offers received under the JSON key "products", which stays null when
 * the key is missing. It is Serializable and also declares Parcelable: CREATOR creates instances
 * through the Parcel constructor, and newArray gives arrays of nulls of the requested size.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RemoteOffers : Serializable, Parcelable {

    @SerializedName("products")
    var products: ArrayList<ProductOffer>? = null

    constructor()

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(products: ArrayList<ProductOffer>?) : this() {
        this.products = products
    }

    companion object CREATOR : Parcelable.Creator<RemoteOffers> {
        override fun createFromParcel(parcel: Parcel): RemoteOffers {
            return RemoteOffers(parcel)
        }

        override fun newArray(size: Int): Array<RemoteOffers?> {
            return arrayOfNulls(size)
        }
    }

}
