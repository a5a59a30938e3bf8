/*
 * Carries the timeout for the eligibility check and moves it across an Android Parcel. It starts
 * from the CHECK_ELIGIBILITY default, and it is judged valid by the inherited timeout check alone.
 */
package com.cysafen.sdk.ugap.eligibility.params

import android.os.Parcel
import android.os.Parcelable

import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointsTimeouts
import com.cysafen.sdk.ugap.common.util.UGAPLogger

class EligibilityParameters() : EntrypointParameters(EntrypointsTimeouts.CHECK_ELIGIBILITY),
    Parcelable {
    fun log() {
        UGAPLogger.info("EligibilityParameters.timeOut = $timeOut")
    }

    override fun verifyEntryPoints(): Boolean {
        return verifyTimeOut()
    }

    /**
     * The parcel holds only timeOut, as one int, so the Parcel constructor must read back exactly
     * that one value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timeOut)
    }

    override fun describeContents() = 0

    /**
     * Calling this() first sets the default timeout, which the parceled value then replaces.
     */
    constructor(parcel: Parcel) : this() {
        timeOut = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<EligibilityParameters> {
        override fun createFromParcel(parcel: Parcel): EligibilityParameters {
            return EligibilityParameters(parcel)
        }

        override fun newArray(size: Int): Array<EligibilityParameters?> {
            return arrayOfNulls(size)
        }
    }
}
