package com.calvevel.map.model

import android.os.Parcel
import android.os.Parcelable
import com.calvevel.common.model.GeoBounds
import com.calvevel.map.MapStyle

/**
 * A [Parcelable] to save the [MapSettings] into the saved instance bundle after a configuration change.
 *
 * @property geoBounds The geo boundaries of the map
 * @property mapStyle The style of the map
 * @property mapFamily The family of the map
 * @property zoomMax The maximum zoom of the map
 * @property zoomMin The minimum zoom of the map
 * @property pitchMin The minimum pitch of the map
 * @property pitchMax The maximum pitch of the map
 * @property insets The insets of the map
 * @property padding The paddings of the map
 *
 * @see [android.content.Intent.putExtra]
 * @see [android.os.Bundle.putParcelable]
 */
class MapSettingsSavedInstance private constructor(
    val geoBounds: GeoBounds?,
    val mapStyle: Int,
    val mapFamily: MapStyle.Family,
    val zoomMax: Double,
    val zoomMin: Double,
    val pitchMin: Double,
    val pitchMax: Double,
    val insets: IntArray?,
    val padding: IntArray?
) : Parcelable {

    private constructor(builder: Builder) : this(
        builder.geoBounds,
        builder.mapStyle,
        builder.mapFamily,
        builder.zoomMax,
        builder.zoomMin,
        builder.pitchMin,
        builder.pitchMax,
        builder.insets,
        builder.padding
    )

    /**
     * Fields come back in write order: bounds, style, family, zoomMax, zoomMin, pitchMin,
     * pitchMax, insets, padding. Zoom goes max then min while pitch goes min then max, so keep
     * both sides in this exact order.
     */
    constructor(parcel : Parcel) : this(
        parcel.readParcelable(GeoBounds::class.java.classLoader),
        parcel.readInt(),
        parcel.readString()?.let { MapStyle.Family.valueOf(it) } ?: MapStyle.Family.DEFAULT_FAMILY,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.createIntArray(),
        parcel.createIntArray()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(geoBounds, flags)
        parcel.writeInt(mapStyle)
        // The family is stored as its enum constant name. A name with no matching constant makes
        // valueOf throw IllegalArgumentException on read.
        parcel.writeString(mapFamily.name)
        parcel.writeDouble(zoomMax)
        parcel.writeDouble(zoomMin)
        parcel.writeDouble(pitchMin)
        parcel.writeDouble(pitchMax)
        // A null array is written as length -1, and createIntArray returns it as null, so unset
        // insets or padding stay null after restore.
        parcel.writeIntArray(insets)
        parcel.writeIntArray(padding)
    }

    /**
     * Defaults apply when a setter is not called: zoom 1.0 to 18.0, pitch 0.0 to 60.0, style 0,
     * the default family, and no bounds, insets or padding.
     */
    class Builder {
        var geoBounds: GeoBounds? = null
            private set
        var mapStyle = 0
            private set
        var mapFamily = MapStyle.Family.DEFAULT_FAMILY
            private set
        var zoomMax = 18.0
            private set
        var zoomMin = 1.0
            private set
        var pitchMin = 0.0
            private set
        var pitchMax = 60.0
            private set
        var insets: IntArray? = null
            private set
        var padding: IntArray? = null
            private set

        /**
         * Unlike the other setters, this one accepts null, so bounds can be cleared.
         */
        fun geoBounds(geobounds: GeoBounds?) = apply {
            this.geoBounds = geobounds
        }

        fun mapStyle(mapStyle: Int) = apply {
            this.mapStyle = mapStyle
        }

        fun mapFamily(mapFamily: MapStyle.Family) = apply {
            this.mapFamily = mapFamily
        }

        fun zoomMax(zoomMax: Double) = apply {
            this.zoomMax = zoomMax
        }

        fun zoomMin(zoomMin: Double) = apply {
            this.zoomMin = zoomMin
        }

        fun pitchMin(pitchMin: Double) = apply {
            this.pitchMin = pitchMin
        }

        fun pitchMax(pitchMax: Double) = apply {
            this.pitchMax = pitchMax
        }

        fun insets(insets: IntArray) = apply {
            this.insets = insets
        }

        fun padding(padding: IntArray) = apply {
            this.padding = padding
        }

        fun build() = MapSettingsSavedInstance(this)

    }

    /**
     * Object used to declare the [Parcelable.Creator]
     */
    companion object CREATOR : Parcelable.Creator<MapSettingsSavedInstance> {

        override fun createFromParcel(parcel: Parcel): MapSettingsSavedInstance {
            return MapSettingsSavedInstance(parcel)
        }

        override fun newArray(size: Int): Array<MapSettingsSavedInstance?> {
            return arrayOfNulls(size)
        }
    }

}
