/*
 * Carries the input for a card read (source type, optional tag and refund flag), plus the timeout
 * inherited from the base class. Being Parcelable, it can cross process boundaries. writeToParcel
 * and the Parcel constructor must handle the fields in the same order: timeout, source type, tag,
 * refund flag.
 */
package com.cysafen.sdk.ugap.reading.card.params

import android.nfc.Tag
import android.os.Parcel
import android.os.Parcelable

import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointsTimeouts
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.UGAPLogger

class ReadParameters : EntrypointParameters, Parcelable {

    var sourceType: SourceType
    var tag: Tag? = null
    var toRefund: Boolean = false

    /**
     * Every constructor starts from the READ timeout, and the longer ones chain down to this one.
     */
    constructor(sourceType: SourceType) : super(EntrypointsTimeouts.READ) {
        this.sourceType = sourceType
    }

    constructor(sourceType: SourceType, tag: Tag?) : this(sourceType) {
        this.tag = tag
    }

    constructor(sourceType: SourceType, tag: Tag?, toRefund: Boolean) : this(sourceType, tag) {
        this.toRefund = toRefund
    }

    constructor(parcel: Parcel) : super(EntrypointsTimeouts.READ) {
        // The read order must match writeToParcel exactly, or each field reads another's bytes.
        timeOut = parcel.readInt()
        // The source type is required, so a null read fails here with a NullPointerException.
        sourceType = parcel.readParcelable(SourceType::class.java.classLoader)!!
        // The tag is optional and may have been written as null
        tag = parcel.readParcelable(ClassLoader.getSystemClassLoader())
        // writeValue stores a type marker with the value, so readValue returns a Boolean for this
        // cast.
        toRefund = parcel.readValue(ClassLoader.getSystemClassLoader()) as Boolean
    }

    override fun describeContents(): Int = 0

    fun log() {
        UGAPLogger.run {
            info("ReadParameters.timeOut = $timeOut")
            info("ReadParameters.sourceType = ${sourceType.name}")
            info("ReadParameters.tag = $tag")
            info("ReadParameters.toRefund = $toRefund")
        }
    }

    override fun verifyEntryPoints(): Boolean {
        // The checks short-circuit, so the tag is only verified after the timeout and the source
        // type pass.
        return verifyTimeOut() && verifySourceType(sourceType) && verifyNFCTag(tag)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(timeOut)
            writeParcelable(sourceType, 1)
            writeParcelable(tag, 1)
            // writeValue is paired with readValue in the Parcel constructor.
            writeValue(toRefund)
        }
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReadParameters> {
        override fun createFromParcel(parcel: Parcel): ReadParameters {
            return ReadParameters(parcel)
        }

        override fun newArray(size: Int): Array<ReadParameters?> {
            return arrayOfNulls(size)
        }
    }

}
