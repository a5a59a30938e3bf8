/*
 * Models a contract product that Gson builds from JSON. It groups the product's articles, its
 * identifiers, one description per key, its authorized users and free-form custom data. It is both
 * Serializable and Parcelable, so it can be handed between Android components; the CREATOR
 * companion rebuilds instances through the Parcel constructor.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.contracts.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Product() : Serializable, Parcelable {

    @SerializedName("articles")
    var articles: ArrayList<Article>? = null

    @SerializedName("productId")
    var productId: String? = null

    @SerializedName("marketingType")
    var marketingType: String? = null

    @SerializedName("proofOfPurchase")
    var proofOfPurchase: String? = null

    @SerializedName("contractType")
    var contractType: String? = null

    @SerializedName("contractProvider")
    var contractProvider: String? = null

    /**
     * Keyed by string, with one Description per key; Gson builds this map from a JSON object.
     */
    @SerializedName("description")
    var description: Map<String, Description>? = null

    @SerializedName("authUser")
    var authUser: ArrayList<AuthUser>? = null

    @SerializedName("customData")
    var customData: Map<String, String>? = null

    /**
     * Returning 0 reports no special contents, such as file descriptors, in the parcelled form.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only five fields appear here; marketingType, proofOfPurchase, contractType and
     * contractProvider are left out of the text.
     */
    override fun toString(): String {
        return "Product(" +
                "productId='$productId', " +
                "description='$description', " +
                "articles='$articles' " +
                "authUser='$authUser', " +
                "customData='$customData')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    constructor(
        productId: String, description: Map<String, Description>,
        authUser: ArrayList<AuthUser>,
        customData: Map<String, String>
    ) : this() {
        this.productId = productId
        this.marketingType = marketingType
        this.proofOfPurchase = proofOfPurchase
        this.contractType = contractType
        this.contractProvider = contractProvider
        this.description = description
        this.authUser = authUser
        this.customData = customData
    }

    constructor(parcel: Parcel) : this() {

    }

    /**
     * Android looks up a static member named CREATOR on Parcelable classes, and naming the
     * companion CREATOR provides it. newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
