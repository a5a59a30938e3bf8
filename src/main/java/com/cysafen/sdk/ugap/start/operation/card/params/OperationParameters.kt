/*
 * Carries the inputs of a start-operation request (source type, operation id, operation type and
 * an optional NFC tag) and checks and transports them. Both public constructors start the
 * inherited timeOut at EntrypointsTimeouts.START_OPERATION. The four-argument constructor
 * delegates to the three-argument one and then sets the tag. verifyEntryPoints runs the inherited
 * checks over every field. writeToParcel and the Parcel constructor must keep the same field
 * order, so a field added to one needs the same position in the other.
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

class OperationParameters : EntrypointParameters, Parcelable {

    lateinit var sourceType: SourceType
    lateinit var operationId: String
    /**
     * Stays null when the three-argument constructor is used, and verifyNFCTag still receives it.
     */
    var tag: Tag? = null
    lateinit var operationType: OperationType

    constructor(sourceType: SourceType, operationId: String, operationType: OperationType) :
            super(EntrypointsTimeouts.START_OPERATION) {

        this.sourceType = sourceType
        this.operationId = operationId
        this.operationType = operationType
    }

    constructor(
        sourceType: SourceType,
        operationId: String,
        tag: Tag?,
        operationType: OperationType
    ) : this(sourceType, operationId, operationType) {
        this.tag = tag
    }

    /**
     * Constructor.
     *
     * @param parcel the parcel to read from.
     */
    constructor(parcel: Parcel) : super(EntrypointsTimeouts.START_OPERATION) {

        // Replaces the base constructor's START_OPERATION value with the timeout that was written,
        // so a changed timeout survives parceling.
        this.timeOut = parcel.readInt()
        // The !! makes a missing source type fail here with NullPointerException instead of
        // leaving the lateinit field unset.
        this.sourceType = parcel.readParcelable(SourceType::class.java.classLoader)!!
        // The cast to non-null String throws if a null id was read.
        this.operationId = parcel.readString() as String
        this.tag = parcel.readParcelable(ClassLoader.getSystemClassLoader())
        this.operationType = parcel.readParcelable(OperationType::class.java.classLoader)!!
    }

    fun log() {
        UGAPLogger.info("OperationParameters.timeOut = ${this.timeOut}")
        UGAPLogger.info("OperationParameters.sourceType = ${this.sourceType.name}")
        UGAPLogger.info("OperationParameters.operationId = ${this.operationId}")
        UGAPLogger.info("OperationParameters.tag = ${this.tag}")
        UGAPLogger.info("OperationParameters.operationType = $operationType")
    }

    /**
     * Allow to check entry points.
     */
    override fun verifyEntryPoints(): Boolean {

        // Checks run left to right and stop at the first false, so later verifiers are not called
        // once one fails.
        return this.verifyTimeOut()
                && this.verifySourceType(this.sourceType)
                && this.verifyOperationId(this.operationId)
                && this.verifyNFCTag(this.tag)
                && this.verifyOperationType(this.operationType)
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
        // The order here is timeOut, sourceType, operationId, tag, operationType, and the Parcel
        // constructor reads in exactly this order.
        parcel.writeInt(this.timeOut)
        parcel.writeParcelable(this.sourceType, 1)
        parcel.writeString(this.operationId)
        parcel.writeParcelable(tag, 1)
        parcel.writeParcelable(operationType, 1)
    }

    /**
     * Parcelable structure.
     */
    companion object CREATOR : Parcelable.Creator<OperationParameters> {

        /**
         * Parcelable structure.
         */
        override fun createFromParcel(parcel: Parcel): OperationParameters {
            return OperationParameters(parcel)
        }

        /**
         * Parcelable structure.
         */
        override fun newArray(size: Int): Array<OperationParameters?> {
            return arrayOfNulls(size)
        }
    }
}
