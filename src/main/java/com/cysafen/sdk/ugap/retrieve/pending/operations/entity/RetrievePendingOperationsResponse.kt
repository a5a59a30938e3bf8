/*
 * Holds the pending-operations reply that Gson decodes: an operation id, a list of pending
 * operation types and a knownCard integer. It is both Serializable and Parcelable, and its
 * companion CREATOR builds instances through the Parcel constructor.
 */
package com.cysafen.sdk.ugap.retrieve.pending.operations.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RetrievePendingOperationsResponse() : Serializable, Parcelable {

    @SerializedName("operationId")
    var operationId: String? = null
    /**
     * Gson fills contentEnvironment from the JSON key pendingOperationTypes, so the Kotlin name
     * and the wire name differ.
     */
    @SerializedName("pendingOperationTypes")
    var contentEnvironment: ArrayList<String>? = null
    @SerializedName("knownCard")
    var knownCard: Int? = 0

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, as Android's Parcelable contract requires; newArray returns a null-filled
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<RetrievePendingOperationsResponse> {
        override fun createFromParcel(parcel: Parcel): RetrievePendingOperationsResponse {
            return RetrievePendingOperationsResponse(parcel)
        }

        override fun newArray(size: Int): Array<RetrievePendingOperationsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
