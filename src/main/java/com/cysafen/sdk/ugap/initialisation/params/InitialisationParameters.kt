package com.cysafen.sdk.ugap.initialisation.params

import android.os.Parcel
import android.os.Parcelable
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointsTimeouts
import com.cysafen.sdk.ugap.common.util.UGAPLogger

/**
 * Parameters to use to initialise UGAP framework.
 */
class InitialisationParameters() : EntrypointParameters(EntrypointsTimeouts.INITIALIZE_SDK), Parcelable {

    /**
     *  recreate [InitialisationParameters] from parcel
     *
     * @param parcel parcel to get parameters from
     */
    constructor(parcel: Parcel) : this() {
        // Reads back the single int written by writeToParcel; both sides must handle fields in the
        // same order.
        timeOut = parcel.readInt()
    }

    /**
     * Tools method to display all params in a more friendly way.
     */
    fun log() {
        UGAPLogger.info("InitialisationParameters.timeOut = $timeOut")
    }

    /**
     * Specific parameters verification method
     *
     * @return true is entrypoint parameters are valid, false in any other case.
     */
    override fun verifyEntryPoints(): Boolean = verifyTimeOut()

    /**
     * {@inheritDoc}
     */
    override fun describeContents() = 0

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only timeOut goes into the parcel, so any field added later must also be read in the
        // parcel constructor, in the same position.
        parcel.writeInt(timeOut)
    }

    /**
     * Factory to create instance to send to UGAP.
     */
    companion object CREATOR : Parcelable.Creator<InitialisationParameters> {
        override fun createFromParcel(parcel: Parcel): InitialisationParameters {
            return InitialisationParameters(parcel)
        }

        /**
         * Slots start as null and are filled by the caller of this creator.
         */
        override fun newArray(size: Int): Array<InitialisationParameters?> {
            return arrayOfNulls(size)
        }
    }
}
