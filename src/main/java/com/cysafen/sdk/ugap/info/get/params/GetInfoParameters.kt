/*
 * Parcelable parameters for the get-info entry point; the only state they serialise is the
 * inherited timeOut, and they are constructed with the GET_VERSIONS entry of EntrypointsTimeouts.
 */
package com.cysafen.sdk.ugap.info.get.params

import android.os.Parcel
import android.os.Parcelable
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointsTimeouts
import com.cysafen.sdk.ugap.common.util.UGAPLogger

class GetInfoParameters() : EntrypointParameters(EntrypointsTimeouts.GET_VERSIONS), Parcelable {

    /**
     * Rebuilds the object by reading the single int that writeToParcel writes, so reads and writes
     * must stay in the same order if fields are added.
     */
    constructor(parcel: Parcel) : this() {
        timeOut = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timeOut)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Validation consists only of the inherited timeout check.
     */
    override fun verifyEntryPoints() = verifyTimeOut()

    fun log() {
        UGAPLogger.info("OperationParameters.timeOut = $timeOut")
    }

    companion object CREATOR : Parcelable.Creator<GetInfoParameters> {
        override fun createFromParcel(parcel: Parcel): GetInfoParameters {
            return GetInfoParameters(parcel)
        }

        override fun newArray(size: Int): Array<GetInfoParameters?> {
            return arrayOfNulls(size)
        }
    }
}
