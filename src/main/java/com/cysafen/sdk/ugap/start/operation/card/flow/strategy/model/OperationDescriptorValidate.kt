/*
 * Holds a second shape of the same operation record for Gson, with the same nullable, mutable
 * style and the same Serializable and Parcelable roles. Several keys shared with
 * OperationDescriptor carry different value types here: productId, holderStatusCode,
 * customerProfile and contractProvider are Int, and articleCode is a plain String. It also adds
 * commercialProfile. Because Gson reads a key into the declared type, the same JSON can fit one
 * class and not the other, for example a customerProfile value that cannot be read as a number.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * OperationDescriptorValidate class.
 */
open class OperationDescriptorValidate() : Serializable, Parcelable {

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
    var productId: Int? = null

    /**
     * articleCode
     */
    @SerializedName("articleCode")
    var articleCode: String? = null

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
     * payMethod
     */
    @SerializedName("payMethod")
    var payMethod: Int? = null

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
    var holderStatusCode: Int? = null

    /**
     * contractType
     */
    @SerializedName("contractType")
    var contractType: String? = null

    /**
     * commercialProfile
     */
    @SerializedName("commercialProfile")
    var commercialProfile: String? = null

    /**
     * customerProfile
     */
    @SerializedName("customerProfile")
    var customerProfile: Int? = null

    /**
     * contractProvider
     */
    @SerializedName("contractProvider")
    var contractProvider: Int? = null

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
     * Sets all 25 properties in one call, with payMethod placed after amount. This order differs
     * from OperationDescriptor's constructor, so positional argument lists cannot be reused
     * between the two classes. holderStatusCode through contractProvider alternate between Int and
     * String parameters, and adjacent parameters of the same type, such as customerProfile and
     * contractProvider, compile even when swapped.
     */
    constructor(
        orderId: Int?,
        itemId: Int?,
        operationType: String?,
        networkId: Int?,
        productId: Int?,
        articleCode: String?,
        quantity: Int?,
        quantityType: String?,
        amount: Int?,
        payMethod: Int?,
        vatRate: Int?,
        currency: String?,
        validityStartingDate: String?,
        validityEndingDate: String?,
        holderStatusCode: Int?,
        contractType: String?,
        commercialProfile: String?,
        customerProfile: Int?,
        contractProvider: Int?,
        contractSerialNumber: Long?,
        validityZones: String?,
        profile: ArrayList<Profile>?,
        reloadingRequestDate: String?,
        pendingId: Int?,
        action: Int?
    ) : this() {
        // Each value is stored as given, so a null argument leaves its property null, with no
        // range or format check.
        this.orderId = orderId
        this.itemId = itemId
        this.operationType = operationType
        this.networkId = networkId
        // productId is a single Int here, not a map, so code moving data from an
        // OperationDescriptor must choose or derive one number.
        this.productId = productId
        this.articleCode = articleCode
        this.quantity = quantity
        this.quantityType = quantityType
        this.amount = amount
        this.payMethod = payMethod
        this.vatRate = vatRate
        this.currency = currency
        this.validityStartingDate = validityStartingDate
        this.validityEndingDate = validityEndingDate
        // holderStatusCode, customerProfile and contractProvider are Int here, while
        // OperationDescriptor keeps them as String, so copying between the classes needs a
        // conversion that can fail on non-numeric text.
        this.holderStatusCode = holderStatusCode
        this.contractType = contractType
        // commercialProfile has no counterpart in OperationDescriptor and stays null unless it is
        // passed here or set later.
        this.commercialProfile = commercialProfile
        this.customerProfile = customerProfile
        this.contractProvider = contractProvider
        this.contractSerialNumber = contractSerialNumber
        this.validityZones = validityZones
        // The profile list is shared with the caller by reference, not copied, so changes through
        // either reference are seen by both.
        this.profile = profile
        this.reloadingRequestDate = reloadingRequestDate
        this.pendingId = pendingId
        this.action = action
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * Returning 0 tells Android that no file descriptors or other special objects are in the
     * parcelled form.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object's name gives Android the static CREATOR field it looks up when
     * unparcelling, so the name must stay CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<OperationDescriptorValidate> {
        override fun createFromParcel(parcel: Parcel): OperationDescriptorValidate {
            return OperationDescriptorValidate(parcel)
        }

        /**
         * Android uses this for arrays of this type; requesting size 2 yields [null, null].
         */
        override fun newArray(size: Int): Array<OperationDescriptorValidate?> {
            return arrayOfNulls(size)
        }
    }

}
