/*
 * Carries the parameters for selecting an applet: a timeout inherited from the entry-point base,
 * which starts at the read timeout, and the source type to use. Values cross process boundaries
 * through Parcel, so the field order written in writeToParcel must match the order read back in
 * the parcel constructor.
 */
package com.cysafen.sdk.ugap.applet.params

import android.os.Parcel
import android.os.Parcelable

import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointsTimeouts
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.UGAPLogger

class SetAppletParameters : EntrypointParameters, Parcelable {

    var sourceType: SourceType

    constructor(sourceType: SourceType) : super(EntrypointsTimeouts.READ) {
        this.sourceType = sourceType
    }

    /**
     * Constructor used for parceling
     */
    constructor(parcel: Parcel) : super(EntrypointsTimeouts.READ) {
        // Reads the timeout first and then the source type, mirroring writeToParcel; the parcelled
        // timeout replaces the default read timeout.
        this.timeOut = parcel.readInt()
        // Throws NullPointerException if the parcel held null for the source type.
        this.sourceType = parcel.readParcelable<Parcelable>(SourceType::class.java.classLoader)!! as SourceType
    }

    override fun describeContents(): Int = 0

    fun log() {
        UGAPLogger.info("AppletParameters.timeOut = $timeOut")
        UGAPLogger.info("AppletParameters.sourceType = ${sourceType.name}")
    }


    override fun verifyEntryPoints(): Boolean {
        // Short-circuits, so the source type is checked only when the timeout is valid.
        return (verifyTimeOut() && verifySourceType(sourceType))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timeOut)
        parcel.writeParcelable(sourceType, 1)
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SetAppletParameters> {
        override fun createFromParcel(parcel: Parcel): SetAppletParameters {
            return SetAppletParameters(parcel)
        }

        override fun newArray(size: Int): Array<SetAppletParameters?> {
            return arrayOfNulls(size)
        }
    }
}
