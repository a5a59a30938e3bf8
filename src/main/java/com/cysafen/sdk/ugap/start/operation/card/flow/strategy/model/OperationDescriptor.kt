/*
 * Holds one card operation's details as nullable, mutable properties. Gson's SerializedName
 * annotations fix each property's JSON key, so renaming a property keeps its wire name, while
 * editing an annotation string changes it. Gson can build an instance through the empty primary
 * constructor and then set only the keys present in the JSON, which leaves every other property
 * null. The class is Serializable and Parcelable, and it is open, so subclasses inherit every
 * property. Here productId and articleCode are maps keyed by String, holding Description and
 * Labels values.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import android.os.Parcel
import android.os.Parcelable
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Description
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Labels
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * OperationDescriptor class.
 */
open class OperationDescriptor() : Serializable, Parcelable {

    /**
     * payMethod
     */
    @SerializedName("payMethod")
    var payMethod: Int? = null

    /**
     * orderId
     */
    @SerializedName("orderId")
    var orderId: Int? = null

    /**
     * itemId
     */
    @SerializedName("itemId")
    var itemId: Int? = null

    /**
     * operationType
     */
    @SerializedName("operationType")
    var operationType: String? = null

    /**
     * networkId
     */
    @SerializedName("networkId")
    var networkId: Int? = null

    /**
     * productId
     */
    @SerializedName("productId")
    var productId: Map<String, Description>? = null

    /**
     * articleCode
     */
    @SerializedName("articleCode")
    var articleCode: Map<String, Labels>? = null

    /**
     * quantity
     */
    @SerializedName("quantity")
    var quantity: Int? = null

    /**
     * quantityType
     */
    @SerializedName("quantityType")
    var quantityType: String? = null

    /**
     * amount
     */
    @SerializedName("amount")
    var amount: Int? = null

    /**
     * vatRate
     */
    @SerializedName("vatRate")
    var vatRate: Int? = null

    /**
     * currency
     */
    @SerializedName("currency")
    var currency: String? = null

    /**
     * validityStartingDate
     */
    @SerializedName("validityStartingDate")
    var validityStartingDate: String? = null

    /**
     * validityEndingDate
     */
    @SerializedName("validityEndingDate")
    var validityEndingDate: String? = null

    /**
     * holderStatusCode
     */
    @SerializedName("holderStatusCode")
    var holderStatusCode: String? = null

    /**
     * contractType
     */
    @SerializedName("contractType")
    var contractType: String? = null

    /**
     * customerProfile
     */
    @SerializedName("customerProfile")
    var customerProfile: String? = null

    /**
     * contractProvider
     */
    @SerializedName("contractProvider")
    var contractProvider: String? = null

    /**
     * contractSerialNumber
     */
    @SerializedName("contractSerialNumber")
    var contractSerialNumber: Long? = null

    /**
     * validityZones
     */
    @SerializedName("validityZones")
    var validityZones: String? = null

    /**
     * profile
     */
    @SerializedName("profile")
    var profile: ArrayList<Profile>? = null

    /**
     * reloadingRequestDate
     */
    @SerializedName("reloadingRequestDate")
    var reloadingRequestDate: String? = null

    /**
     * pendingId
     */
    @SerializedName("pendingId")
    var pendingId: Int? = null

    /**
     * action
     */
    @SerializedName("action")
    var action: Int? = null

    constructor(parcel: Parcel) : this() {

    }

    /**
     * Sets the properties in one call after the empty primary constructor has run. payMethod has
     * no parameter here, so it keeps its null default unless it is assigned through its property
     * later. Several neighbouring parameters share a type, such as validityStartingDate and
     * validityEndingDate, so swapped positional arguments still compile; named arguments keep them
     * straight.
     */
    constructor(
        orderId: Int?,
        itemId: Int?,
        operationType: String?,
        networkId: Int?,
        productId: Map<String,Description>?,
        articleCode: Map<String,Labels>?,
        quantity: Int?,
        quantityType: String?,
        amount: Int?,
        vatRate: Int?,
        currency: String?,
        validityStartingDate: String?,
        validityEndingDate: String?,
        holderStatusCode: String?,
        contractType: String?,
        customerProfile: String?,
        contractProvider: String?,
        contractSerialNumber: Long?,
        validityZones: String?,
        profile: ArrayList<Profile>?,
        reloadingRequestDate: String?,
        pendingId: Int?,
        action: Int?
    ) : this() {
        // Each assignment stores the argument as given, so a null argument leaves that property
        // null and no value is checked or converted.
        this.orderId = orderId
        this.itemId = itemId
        this.operationType = operationType
        this.networkId = networkId
        // productId and articleCode keep the caller's map instances rather than copies, so later
        // changes the caller makes to those maps show through this object.
        this.productId = productId
        this.articleCode = articleCode
        this.quantity = quantity
        this.quantityType = quantityType
        this.amount = amount
        this.vatRate = vatRate
        this.currency = currency
        this.validityStartingDate = validityStartingDate
        this.validityEndingDate = validityEndingDate
        this.holderStatusCode = holderStatusCode
        this.contractType = contractType
        this.customerProfile = customerProfile
        this.contractProvider = contractProvider
        // contractSerialNumber is the only Long property, so serial numbers beyond the Int range
        // fit here but not in the Int fields.
        this.contractSerialNumber = contractSerialNumber
        this.validityZones = validityZones
        // The profile list is shared with the caller by reference, so an element added through
        // either reference is seen by both.
        this.profile = profile
        this.reloadingRequestDate = reloadingRequestDate
        this.pendingId = pendingId
        this.action = action
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * Returning 0 tells Android that the parcelled form carries no file descriptors or other
     * special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable type's creator through a static field named CREATOR, and naming
     * the companion object CREATOR provides that field. Renaming it would stop Android from
     * rebuilding this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OperationDescriptor> {
        override fun createFromParcel(parcel: Parcel): OperationDescriptor {
            return OperationDescriptor(parcel)
        }

        /**
         * Android uses this for arrays of this type; requesting size 3 yields [null, null, null].
         */
        override fun newArray(size: Int): Array<OperationDescriptor?> {
            return arrayOfNulls(size)
        }
    }

}
