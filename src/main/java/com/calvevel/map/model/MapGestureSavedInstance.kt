package com.calvevel.map.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A [Parcelable] to save the [MapController] into the saved instance bundle after a configuration change.
 *
 * @property isZoomGestureEnabled Whether the user can zoom with the gesture
 * @property isRotateGestureEnabled Whether the user can rotate with the gesture
 * @property isTiltGestureEnabled Whether the user can incline with the gesture
 * @property isScrollGestureEnabled Whether the user can scroll with the gesture
 *
 * @see [android.content.Intent.putExtra]
 * @see [android.os.Bundle.putParcelable]
 */
class MapGestureSavedInstance private constructor(
    val isZoomGestureEnabled: Boolean,
    val isRotateGestureEnabled: Boolean,
    val isTiltGestureEnabled: Boolean,
    val isScrollGestureEnabled: Boolean
) : Parcelable {

    private constructor(builder: Builder) : this(
        builder.isZoomGestureEnabled,
        builder.isRotateGestureEnabled,
        builder.isTiltGestureEnabled,
        builder.isScrollGestureEnabled
    )

    /**
     * Each flag is one byte, read in the order zoom, rotate, tilt, scroll, matching writeToParcel.
     * Any nonzero byte counts as true, not just 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as 1 or 0. This order must stay in step with the parcel constructor, or the flags
     * restore onto the wrong gestures.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isZoomGestureEnabled) 1 else 0)
        parcel.writeByte(if (isRotateGestureEnabled) 1 else 0)
        parcel.writeByte(if (isTiltGestureEnabled) 1 else 0)
        parcel.writeByte(if (isScrollGestureEnabled) 1 else 0)
    }

    /**
     * All gestures default to disabled. A flag whose setter is never called is saved and restored
     * as false, not as the map's current state.
     */
    class Builder {
        var isZoomGestureEnabled = false
            private set
        var isRotateGestureEnabled = false
            private set
        var isTiltGestureEnabled = false
            private set
        var isScrollGestureEnabled = false
            private set

        fun isZoomGestureEnabled(isZoomGestureEnabled: Boolean) = apply {
            this.isZoomGestureEnabled = isZoomGestureEnabled
        }

        fun isRotateGestureEnabled(isRotateGestureEnabled: Boolean) = apply {
            this.isRotateGestureEnabled = isRotateGestureEnabled
        }

        fun isTiltGestureEnabled(isTiltGestureEnabled: Boolean) = apply {
            this.isTiltGestureEnabled = isTiltGestureEnabled
        }

        fun isScrollGestureEnabled(isScrollGestureEnabled: Boolean) = apply {
            this.isScrollGestureEnabled = isScrollGestureEnabled
        }

        fun build() = MapGestureSavedInstance(this)
    }

    /**
     * Object used to declare the [Parcelable.Creator]
     */
    companion object CREATOR : Parcelable.Creator<MapGestureSavedInstance> {

        override fun createFromParcel(parcel: Parcel): MapGestureSavedInstance {
            return MapGestureSavedInstance(parcel)
        }

        override fun newArray(size: Int): Array<MapGestureSavedInstance?> {
            return arrayOfNulls(size)
        }
    }

}
