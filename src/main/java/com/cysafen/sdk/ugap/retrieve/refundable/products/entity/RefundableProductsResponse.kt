/*
 * Holds the refundable items that Gson fills from the "refundableItems" JSON key, and can be
 * passed as a Parcelable or Serializable value.
 */
package com.cysafen.sdk.ugap.retrieve.refundable.products.entity

import android.os.Parcel
import android.os.Parcelable

import com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.model.RefundableItem
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

open class RefundableProductsResponse : Serializable, Parcelable {

    @SerializedName("refundableItems")
    var refundableItems: ArrayList<RefundableItem>? = null

    constructor()

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int = 0

    /**
     * Nothing is written here and the Parcel constructor reads nothing, so an instance sent
     * through a Parcel arrives with refundableItems null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit

    companion object CREATOR : Parcelable.Creator<RefundableProductsResponse> {

        override fun createFromParcel(parcel: Parcel): RefundableProductsResponse {
            return RefundableProductsResponse(parcel)
        }

        override fun newArray(size: Int): Array<RefundableProductsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
