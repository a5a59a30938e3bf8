/*
 * Holds operation data as received, before its descriptors are resolved against reference lists.
 * OperationDetails.construct reads its header fields and operationDescriptors to build the
 * resolved form. It has the same fields as OperationDetails, with OperationDescriptorValidate as
 * the descriptor element type.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable for Java serialization, and mapped by Gson through the SerializedName keys below.
 */
open class OperationDetailsValidate() : Serializable,
    Parcelable {

    @SerializedName("operationStatus")
    var operationStatus: String? = null

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("holderDataCardStatus")
    var holderDataCardStatus: String? = null

    @SerializedName("holderDataCommercialId")
    var holderDataCommercialId: String? = null

    /**
     * Raw descriptors; when null, construct returns a result with no descriptors.
     */
    @SerializedName("operationDescriptors")
    var operationDescriptors: ArrayList<OperationDescriptorValidate>? = null

    constructor(parcel: Parcel) : this() {

    }

    constructor(
        operationStatus: String?, cardId: String?, holderDataCardStatus: String?,
        holderDataCommercialId: String?, operationDescriptors: ArrayList<OperationDescriptorValidate>?
    ) : this() {
        this.operationStatus = operationStatus
        this.cardId = cardId
        this.holderDataCardStatus = holderDataCardStatus
        this.holderDataCommercialId = holderDataCommercialId
        this.operationDescriptors = operationDescriptors
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    /**
     * The output uses the prefix OperationDetails, the same as the resolved type's toString.
     */
    override fun toString(): String {
        return "OperationDetails(" +
                "operationStatus='$operationStatus', " +
                "cardId='$cardId', " +
                "holderDataCardStatus='$holderDataCardStatus', " +
                "holderDataCommercialIddId='$holderDataCommercialId', " +
                "operationDescriptors='$operationDescriptors" +
                ")"
    }

    /**
     * Parcelable creator; newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<OperationDetailsValidate> {
        override fun createFromParcel(parcel: Parcel): OperationDetailsValidate {
            return OperationDetailsValidate(parcel)
        }

        override fun newArray(size: Int): Array<OperationDetailsValidate?> {
            return arrayOfNulls(size)
        }
    }
}
