/*
 * Holds four on/off flags for map gestures (zoom, rotate, tilt, scroll) as an immutable
 * Parcelable. Instances come from Builder.build or from the Parcel constructor, which reads the
 * flags back in the order writeToParcel wrote them, one byte each.
 */
package com.calvevel.map.base.domain.model.instances

import android.os.Parcel
import android.os.Parcelable

class MapGestureSavedInstance : Parcelable {
    val isZoomGestureEnabled: Boolean
    val isRotateGestureEnabled: Boolean
    val isTiltGestureEnabled: Boolean
    val isScrollGestureEnabled: Boolean

    /**
     * Private, so outside code must go through Builder; the flags are copied once and cannot
     * change afterwards.
     */
    private constructor(builder: Builder) {
        isZoomGestureEnabled = builder.isZoomGestureEnabled
        isRotateGestureEnabled = builder.isRotateGestureEnabled
        isTiltGestureEnabled = builder.isTiltGestureEnabled
        isScrollGestureEnabled = builder.isScrollGestureEnabled
    }

    /**
     * Reads four bytes in zoom, rotate, tilt, scroll order, and any nonzero byte counts as true;
     * this order must change together with writeToParcel or the flags get swapped.
     */
    constructor(parcel: Parcel) {
        isZoomGestureEnabled = parcel.readByte() != 0.toByte()
        isRotateGestureEnabled = parcel.readByte() != 0.toByte()
        isTiltGestureEnabled = parcel.readByte() != 0.toByte()
        isScrollGestureEnabled = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte((if (isZoomGestureEnabled) 1 else 0).toByte())
        parcel.writeByte((if (isRotateGestureEnabled) 1 else 0).toByte())
        parcel.writeByte((if (isTiltGestureEnabled) 1 else 0).toByte())
        parcel.writeByte((if (isScrollGestureEnabled) 1 else 0).toByte())
    }

    /**
     * Every flag starts false, so a gesture whose setter is never called ends up disabled.
     */
    class Builder {
        var isZoomGestureEnabled: Boolean = false
            private set
        var isRotateGestureEnabled: Boolean = false
            private set
        var isTiltGestureEnabled: Boolean = false
            private set
        var isScrollGestureEnabled: Boolean = false
            private set

        fun isZoomGestureEnabled(enabled: Boolean) = apply { isZoomGestureEnabled = enabled }
        fun isRotateGestureEnabled(enabled: Boolean) = apply { isRotateGestureEnabled = enabled }
        fun isTiltGestureEnabled(enabled: Boolean) = apply { isTiltGestureEnabled = enabled }
        fun isScrollGestureEnabled(enabled: Boolean) = apply { isScrollGestureEnabled = enabled }
        fun build() = MapGestureSavedInstance(this)
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Android looks up to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MapGestureSavedInstance> {
        override fun createFromParcel(parcel: Parcel) = MapGestureSavedInstance(parcel)
        override fun newArray(size: Int): Array<MapGestureSavedInstance?> = arrayOfNulls(size)
    }
}
