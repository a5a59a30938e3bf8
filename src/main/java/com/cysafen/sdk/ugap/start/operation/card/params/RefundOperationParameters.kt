/*
 * Holds the inputs of a refund request: source type, operation id, a savCode string and an
 * optional NFC tag, with the timeout preset to EntrypointsTimeouts.START_OPERATION.
 * operationParameter turns it into an OperationParameters of type LOAD, so it can go through the
 * same start-operation path. savCode is not carried across in that conversion. writeToParcel and
 * the Parcel constructor share a fixed field order.
 */
package com.cysafen.sdk.ugap.start.operation.card.params

import android.nfc.Tag
import android.os.Parcel
import android.os.Parcelable

import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointsTimeouts
import com.cysafen.sdk.ugap.common.entrypoint.OperationType
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.UGAPLogger

class RefundOperationParameters : EntrypointParameters, Parcelable {

    lateinit var sourceType: SourceType
    lateinit var operationId: String
    /**
     * Keeps this value unless a caller assigns another or a parcel supplies a non-null string.
     */
    var savCode: String = "15"
    var tag: Tag? = null

    constructor(sourceType: SourceType, operationId: String) :
            super(EntrypointsTimeouts.START_OPERATION) {

        this.sourceType = sourceType
        this.operationId = operationId
    }

    constructor(sourceType: SourceType, operationId: String, tag: Tag?) : this(
        sourceType,
        operationId
    ) {
        this.tag = tag
    }

    /**
     * Constructor.
     *
     * @param parcel the parcel to read from.
     */
    constructor(parcel: Parcel) : super(EntrypointsTimeouts.START_OPERATION) {

        // Overwrites the base constructor's default with the timeout that was written.
        this.timeOut = parcel.readInt()
        this.sourceType = parcel.readParcelable(SourceType::class.java.classLoader)!!
        this.operationId = parcel.readString() as String
        // A null string in the parcel keeps the field's default instead of failing.
        this.savCode = parcel.readString() ?: this.savCode
        this.tag = parcel.readParcelable(ClassLoader.getSystemClassLoader())
    }

    fun log() {
        UGAPLogger.info("OperationParameters.timeOut = ${this.timeOut}")
        UGAPLogger.info("OperationParameters.sourceType = ${this.sourceType.name}")
        UGAPLogger.info("OperationParameters.operationId = ${this.operationId}")
        UGAPLogger.info("OperationParameters.tag = ${this.tag}")
    }

    /**
     * The new object takes its timeout from its own constructor, so a timeOut changed on this
     * object is not copied over.
     */
    fun operationParameter(): OperationParameters {
        return OperationParameters(
            sourceType,
            operationId,
            tag,
            OperationType.LOAD
        )
    }

    /**
     * Allow to check entry points.
     */
    override fun verifyEntryPoints(): Boolean {

        // Uses the same short-circuit chain as OperationParameters but without an operation-type
        // check, and savCode is not verified.
        return this.verifyTimeOut()
                && this.verifySourceType(this.sourceType)
                && this.verifyOperationId(this.operationId)
                && this.verifyNFCTag(this.tag)
    }

    /**
     * Parcelable structure.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable structure.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The field order timeOut, sourceType, operationId, savCode, tag must match the reads in
        // the Parcel constructor.
        parcel.writeInt(this.timeOut)
        parcel.writeParcelable(this.sourceType, 1)
        parcel.writeString(this.operationId)
        parcel.writeString(savCode)
        parcel.writeParcelable(tag, 1)
    }

    /**
     * Parcelable structure.
     */
    companion object CREATOR : Parcelable.Creator<RefundOperationParameters> {

        /**
         * Parcelable structure.
         */
        override fun createFromParcel(parcel: Parcel): RefundOperationParameters {
            return RefundOperationParameters(parcel)
        }

        /**
         * Parcelable structure.
         */
        override fun newArray(size: Int): Array<RefundOperationParameters?> {
            return arrayOfNulls(size)
        }
    }
}
