/*
 * Groups the saved states of the map's settings, camera, gestures, user location and metadata into
 * one Parcelable, so a map controller can be restored as a whole. The Builder collects whichever
 * parts are available, and build hands it to the private constructor. writeToParcel then stores
 * the five parts in a fixed order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Any part left unset stays null through the whole round trip.
 */
package com.calvevel.map.base.domain.model.instances

import android.os.Parcel
import android.os.Parcelable

class MapControllerSavedInstance private constructor(
    val mapSettingsSavedInstance: MapSettingsSavedInstance?,
    val mapCameraSavedInstance: MapCameraSavedInstance?,
    val mapGestureSavedInstance: MapGestureSavedInstance?,
    val userLocationSavedInstance: UserLocationSavedInstance?,
    val metaDataSavedInstance: MetaDataSavedInstance?,
) : Parcelable {

    /**
     * Reads must follow the write order in writeToParcel exactly: a Parcel holds no field names,
     * so swapping two lines on one side hands each value to the wrong property or fails on the
     * class mismatch.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(MapSettingsSavedInstance::class.java.classLoader),
        parcel.readParcelable(MapCameraSavedInstance::class.java.classLoader),
        parcel.readParcelable(MapGestureSavedInstance::class.java.classLoader),
        parcel.readParcelable(UserLocationSavedInstance::class.java.classLoader),
        parcel.readParcelable(MetaDataSavedInstance::class.java.classLoader),
    )

    private constructor(builder: Builder) : this(
        mapSettingsSavedInstance = builder.mapSettingsSavedInstance,
        mapCameraSavedInstance = builder.mapCameraSavedInstance,
        mapGestureSavedInstance = builder.mapGestureSavedInstance,
        userLocationSavedInstance = builder.userLocationSavedInstance,
        metaDataSavedInstance = builder.metaDataSavedInstance,
    )

    /**
     * Each writeParcelable writes the nested object's class name and then its own fields, and a
     * null entry is written as a marker, so partial states round-trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.mapSettingsSavedInstance, flags)
        parcel.writeParcelable(this.mapCameraSavedInstance, flags)
        parcel.writeParcelable(this.mapGestureSavedInstance, flags)
        parcel.writeParcelable(this.userLocationSavedInstance, flags)
        parcel.writeParcelable(this.metaDataSavedInstance, flags)
    }

    companion object CREATOR : Parcelable.Creator<MapControllerSavedInstance> {
        override fun createFromParcel(parcel: Parcel): MapControllerSavedInstance =
            MapControllerSavedInstance(parcel)

        override fun newArray(size: Int): Array<MapControllerSavedInstance?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Every setter is optional and returns the builder for chaining; the setters take non-null
     * values, so a part can be left out but not cleared once set.
     */
    class Builder {
        var mapSettingsSavedInstance: MapSettingsSavedInstance? = null
            private set

        var mapCameraSavedInstance: MapCameraSavedInstance? = null
            private set

        var mapGestureSavedInstance: MapGestureSavedInstance? = null
            private set

        var userLocationSavedInstance: UserLocationSavedInstance? = null
            private set

        var metaDataSavedInstance: MetaDataSavedInstance? = null
            private set

        fun build(): MapControllerSavedInstance = MapControllerSavedInstance(this)

        fun mapCameraSavedInstance(mapCameraSavedInstance: MapCameraSavedInstance) =
            apply { this.mapCameraSavedInstance = mapCameraSavedInstance }

        fun mapGestureSavedInstance(mapGestureSavedInstance: MapGestureSavedInstance) =
            apply { this.mapGestureSavedInstance = mapGestureSavedInstance }

        fun mapSettingsSavedInstance(mapSettingsSavedInstance: MapSettingsSavedInstance) =
            apply { this.mapSettingsSavedInstance = mapSettingsSavedInstance }

        fun metaDataSavedInstance(metaDataSavedInstance: MetaDataSavedInstance) =
            apply { this.metaDataSavedInstance = metaDataSavedInstance }

        fun userLocationSavedInstance(userLocationSavedInstance: UserLocationSavedInstance) =
            apply { this.userLocationSavedInstance = userLocationSavedInstance }
    }
}
