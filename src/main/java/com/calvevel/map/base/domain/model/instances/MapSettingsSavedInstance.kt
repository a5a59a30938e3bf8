/*
 * Carries map camera limits (optional bounds, zoom range, pitch range) and two optional int arrays
 * for insets and padding as an immutable Parcelable. Builder supplies defaults and fluent setters,
 * and build passes the builder to the private constructor. The Parcel constructor reads the seven
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.calvevel.map.base.domain.model.instances

import android.os.Parcel
import android.os.Parcelable
import com.calvevel.common.model.GeoBounds

class MapSettingsSavedInstance : Parcelable {
    val geoBounds: GeoBounds?
    val zoomMax: Double
    val zoomMin: Double
    val pitchMin: Double
    val pitchMax: Double
    val insets: IntArray?
    val padding: IntArray?

    private constructor(builder: Builder) {
        geoBounds = builder.geoBounds
        zoomMax = builder.zoomMax
        zoomMin = builder.zoomMin
        pitchMin = builder.pitchMin
        pitchMax = builder.pitchMax
        // The arrays are kept by reference, so changing the caller's array after build also
        // changes what this instance holds.
        insets = builder.insets
        padding = builder.padding
    }

    constructor(parcel: Parcel) {
        // A null geoBounds passed to writeParcelable reads back here as null.
        geoBounds = parcel.readParcelable(GeoBounds::class.java.classLoader)
        zoomMax = parcel.readDouble()
        zoomMin = parcel.readDouble()
        pitchMin = parcel.readDouble()
        pitchMax = parcel.readDouble()
        // createIntArray returns null when writeIntArray was given null, so unset insets or
        // padding stay null after the round trip.
        insets = parcel.createIntArray()
        padding = parcel.createIntArray()
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(geoBounds, flags)
        parcel.writeDouble(zoomMax)
        parcel.writeDouble(zoomMin)
        parcel.writeDouble(pitchMin)
        parcel.writeDouble(pitchMax)
        parcel.writeIntArray(insets)
        parcel.writeIntArray(padding)
    }

    class Builder {
        var geoBounds: GeoBounds? = null
            private set
        /**
         * Defaults give zoom 1 to 18 and pitch 0 to 60; build copies values as given, so setting
         * only zoomMin(20.0) yields zoomMin 20 with zoomMax still 18.
         */
        var zoomMax: Double = 18.0
            private set
        var zoomMin: Double = 1.0
            private set
        var pitchMin: Double = 0.0
            private set
        var pitchMax: Double = 60.0
            private set
        var insets: IntArray? = null
            private set
        var padding: IntArray? = null
            private set

        fun geoBounds(bounds: GeoBounds?) = apply { geoBounds = bounds }
        fun zoomMax(value: Double) = apply { zoomMax = value }
        fun zoomMin(value: Double) = apply { zoomMin = value }
        fun pitchMin(value: Double) = apply { pitchMin = value }
        fun pitchMax(value: Double) = apply { pitchMax = value }
        fun insets(value: IntArray) = apply { insets = value }
        fun padding(value: IntArray) = apply { padding = value }
        fun build() = MapSettingsSavedInstance(this)
    }

    companion object CREATOR : Parcelable.Creator<MapSettingsSavedInstance> {
        override fun createFromParcel(parcel: Parcel) = MapSettingsSavedInstance(parcel)
        override fun newArray(size: Int): Array<MapSettingsSavedInstance?> = arrayOfNulls(size)
    }
}
