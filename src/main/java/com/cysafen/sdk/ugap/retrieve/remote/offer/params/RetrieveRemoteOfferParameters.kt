/*
 * Holds the inputs of the remote-offer entry point: a source type, an offer type and an optional
 * NFC tag, with the timeout defaulting to EntrypointsTimeouts.READ. It is passed around as a
 * Parcelable, so the Parcel constructor and writeToParcel must keep the same field order.
 * verifyEntryPoints decides whether the request may run.
 */
package com.cysafen.sdk.ugap.retrieve.remote.offer.params

import android.nfc.Tag
import android.os.Parcel
import android.os.Parcelable
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointsTimeouts
import com.cysafen.sdk.ugap.common.entrypoint.OfferType
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.UGAPLogger

class RetrieveRemoteOfferParameters : EntrypointParameters, Parcelable {
    var sourceType: SourceType
    var offerType: OfferType
    var tag: Tag? = null

    constructor(sourceType: SourceType, offerType: OfferType, tag: Tag?) : super(EntrypointsTimeouts.READ) {
        this.sourceType = sourceType
        this.offerType = offerType
        this.tag = tag
    }

    // Parcelable implementation
    constructor(parcel: Parcel) : super(EntrypointsTimeouts.READ) {
        timeOut = parcel.readInt()
        // offerType is read before sourceType, the reverse of the constructor's argument order,
        // because writeToParcel writes them that way. Both are required: a missing value makes !!
        // throw NullPointerException.
        offerType = parcel.readParcelable<OfferType>(OfferType::class.java.classLoader)!!
        sourceType = parcel.readParcelable<SourceType>(SourceType::class.java.classLoader)!!
        // Tag may come back null when none was written.
        tag = parcel.readParcelable<Tag>(ClassLoader.getSystemClassLoader())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timeOut)
        // Written order: timeOut, offerType, sourceType, tag; the Parcel constructor reads in this
        // same order.
        parcel.writeParcelable(offerType, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        parcel.writeParcelable(sourceType, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        parcel.writeParcelable(tag, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the timeout and the source type are checked here; offerType and tag are accepted as
     * they are.
     */
    override fun verifyEntryPoints(): Boolean {
        return (super.verifyTimeOut()
                && verifySourceType(sourceType))
    }

    fun log() {
        UGAPLogger.info("RetrieveRemoteOfferParameters.timeOut = " + timeOut)
        UGAPLogger.info("RetrieveRemoteOfferParameters.sourceType = " + sourceType.name)
        UGAPLogger.info("RetrieveRemoteOfferParameters.tag = $tag")
    }

    /**
     * Android finds the Parcelable creator through a static field named CREATOR, which is why the
     * companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<RetrieveRemoteOfferParameters> {
        override fun createFromParcel(parcel: Parcel): RetrieveRemoteOfferParameters {
            return RetrieveRemoteOfferParameters(parcel)
        }

        /**
         * Returns an array of the given size filled with nulls, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<RetrieveRemoteOfferParameters?> {
            return arrayOfNulls(size)
        }
    }
}
