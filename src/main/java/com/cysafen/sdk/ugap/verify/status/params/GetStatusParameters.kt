/*
 * Carries the timeout and source-type list for a status request, checks them before use, and moves
 * between Android components as a Parcelable. Instances come from one of the two constructors or
 * from a parcel through CREATOR. writeToParcel and the parcel constructor must keep the same field
 * order.
 */
package com.cysafen.sdk.ugap.verify.status.params

import android.os.Parcel
import android.os.Parcelable
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointsTimeouts
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.UGAPLogger

class GetStatusParameters : EntrypointParameters, Parcelable {

    lateinit var sourceTypes: ArrayList<SourceType>

    constructor(sourceTypes: ArrayList<SourceType>) : super(EntrypointsTimeouts.GET_STATUS) {
        // When no value is given, the timeout comes from the GET_STATUS entry of
        // EntrypointsTimeouts.
        timeOut = EntrypointsTimeouts.GET_STATUS.timeOut()
        this.sourceTypes = sourceTypes
    }

    constructor(sourceTypes: ArrayList<SourceType>, timeOut: Int) : super(EntrypointsTimeouts.GET_STATUS) {
        this.timeOut = timeOut
        this.sourceTypes = sourceTypes
    }

    /**
     * Reads the int and then the list, mirroring writeToParcel; changing one order without the
     * other corrupts the rebuilt object.
     */
    constructor (parcel: Parcel) : super(EntrypointsTimeouts.GET_STATUS) {
        timeOut = parcel.readInt()
        sourceTypes = parcel.readArrayList(SourceType::class.java.classLoader) as ArrayList<SourceType>
    }

    /**
     * Inside with, this is the result of verifyTimeOut. A failed timeout, or the first source type
     * that fails, returns false; an empty list passes.
     */
    override fun verifyEntryPoints(): Boolean = with(verifyTimeOut()) {
        if (!this) return@with false
        for (st in sourceTypes) {
            if (!verifySourceType(st)) return@with false
        }
        true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(timeOut)
            writeList(sourceTypes)
        }
    }

    override fun describeContents(): Int = 0

    fun log() {
        UGAPLogger.info("ReadParameters.timeOut = $timeOut")
        UGAPLogger.info("ReadParameters.sourceTypes = ${sourceTypes.joinToString { it.name }}")
    }

    /**
     * Android needs this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GetStatusParameters> {
        override fun createFromParcel(parcel: Parcel): GetStatusParameters {
            return GetStatusParameters(parcel)
        }

        override fun newArray(size: Int): Array<GetStatusParameters?> {
            return arrayOfNulls(size)
        }
    }
}
