/*
 * Holds the inputs of the refundable-products entry point: a source type, a SAV code and an
 * optional NFC tag, with the timeout defaulting to EntrypointsTimeouts.READ. Instances cross
 * process or component boundaries as Parcelables, so the Parcel constructor and writeToParcel must
 * stay in step field by field. verifyEntryPoints gates the request on the inherited timeout check
 * plus one check per field.
 */
package com.cysafen.sdk.ugap.retrieve.refundable.products.params

import android.nfc.Tag
import android.os.Parcel
import android.os.Parcelable
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointsTimeouts
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.UGAPLogger

class RetrieveRefundableProductsParameters : EntrypointParameters, Parcelable {
    var sourceType: SourceType
    var savCode: String
    var tag: Tag? = null

    constructor(sourceType: SourceType, savCode: String) : super(EntrypointsTimeouts.READ) {
        this.sourceType = sourceType
        this.savCode = savCode
    }

    /**
     * Lets callers pass a tag while reusing the two-argument constructor; a null tag leaves the
     * field null.
     */
    constructor(sourceType: SourceType, savCode: String, tag: Tag?) : this(sourceType, savCode) {
        this.tag = tag
    }

    // Parcelable implementation
    constructor(parcel: Parcel) : super(EntrypointsTimeouts.READ) {
        // Reads must follow the order writeToParcel writes: timeOut, sourceType, savCode, tag.
        // Changing one side without the other shifts every later field.
        timeOut = parcel.readInt()
        // A parcel lacking sourceType or savCode makes !! throw NullPointerException, so both are
        // required, unlike tag.
        sourceType = parcel.readParcelable<SourceType>(SourceType::class.java.classLoader)!!
        savCode = parcel.readString()!!
        // Tag may come back null, matching a null tag written on the other side.
        tag = parcel.readParcelable<Tag>(ClassLoader.getSystemClassLoader())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timeOut)
        parcel.writeParcelable(sourceType, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        parcel.writeString(savCode)
        parcel.writeParcelable(tag, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All four checks must pass; && stops at the first false in this order, so later checks are
     * skipped once one fails.
     */
    override fun verifyEntryPoints(): Boolean {
        return (super.verifyTimeOut()
                && verifySourceType(sourceType)
                && verifySAVCode(savCode)
                && verifyNFCTag(tag))
    }

    fun log() {
        UGAPLogger.info("RetrieveRefundableProductsParameters.timeOut = " + timeOut)
        UGAPLogger.info("RetrieveRefundableProductsParameters.sourceType = " + sourceType.name)
        UGAPLogger.info("RetrieveRefundableProductsParameters.savCode = $savCode")
        UGAPLogger.info("RetrieveRefundableProductsParameters.tag = $tag")
    }

    /**
     * Android finds the Parcelable creator through a static field named CREATOR, which is why the
     * companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<RetrieveRefundableProductsParameters> {
        override fun createFromParcel(parcel: Parcel): RetrieveRefundableProductsParameters {
            return RetrieveRefundableProductsParameters(parcel)
        }

        /**
         * Returns an array of the given size filled with nulls, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<RetrieveRefundableProductsParameters?> {
            return arrayOfNulls(size)
        }
    }
}
