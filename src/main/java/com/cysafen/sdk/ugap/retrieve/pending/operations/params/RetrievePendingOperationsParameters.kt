/*
 * Holds the source type and optional NFC tag for a pending-operations retrieval, with a timeout
 * that starts at EntrypointsTimeouts.READ, and flattens them into a Parcel. writeToParcel writes
 * timeOut, sourceType and tag in that order, and the Parcel constructor reads them back in the
 * same order, so the two must change together.
 */
package com.cysafen.sdk.ugap.retrieve.pending.operations.params

import android.nfc.Tag
import android.os.Parcel
import android.os.Parcelable

import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointsTimeouts
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.UGAPLogger

/**
 * @see EntrypointParameters
 */
class RetrievePendingOperationsParameters : EntrypointParameters, Parcelable {

    lateinit var sourceType: SourceType

    var tag: Tag? = null

    /**
     * RetrievePendingOperationsParameters constructor
     *
     * @param sourceType
     * @param tag target tag, may be null
     */
    constructor(sourceType: SourceType, tag: Tag?) : super(EntrypointsTimeouts.READ) {
        this.sourceType = sourceType
        this.tag = tag
    }

    /**
     * The superclass first sets the READ timeout, and the next line then replaces it with the
     * value taken from the parcel.
     */
    constructor(parcel: Parcel) : super(EntrypointsTimeouts.READ) {
        this.timeOut = parcel.readInt()
        // The non-null assertion throws if the parcel holds null in the sourceType slot.
        this.sourceType = parcel.readParcelable(SourceType::class.java.classLoader)!!
        // The tag may come back null, which matches its nullable type.
        this.tag = parcel.readParcelable(ClassLoader.getSystemClassLoader())
    }

    override fun describeContents(): Int {
        return 0
    }

    fun log() {
        UGAPLogger.info("RetrievePendingOperationsParameters.timeOut = $timeOut")
        UGAPLogger.info("RetrievePendingOperationsParameters.sourceType = ${sourceType.name}")
        UGAPLogger.info("RetrievePendingOperationsParameters.tag = $tag")
    }

    /**
     * Only the timeout and the source type are checked, so a null tag still passes.
     */
    override fun verifyEntryPoints(): Boolean =
        verifyTimeOut() && verifySourceType(sourceType)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timeOut)
        parcel.writeParcelable(sourceType, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        parcel.writeParcelable(tag, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    }

    companion object CREATOR : Parcelable.Creator<RetrievePendingOperationsParameters> {
        override fun createFromParcel(parcel: Parcel): RetrievePendingOperationsParameters {
            return RetrievePendingOperationsParameters(parcel)
        }

        override fun newArray(size: Int): Array<RetrievePendingOperationsParameters?> {
            return arrayOfNulls(size)
        }
    }
}
