/*
 * Saves user-location display state (three nullable mode codes, four flags and optional MapLibre
 * LocationComponentOptions) as an immutable Parcelable. Builder gathers values over defaults and
 * build passes the builder to the private constructor. The Parcel constructor restores an instance
 * by reading fields in the same order writeToParcel writes them, so the two methods must change in
 * step.
 */
package com.calvevel.map.base.domain.model.instances

import android.os.Parcel
import android.os.Parcelable
import org.maplibre.android.location.LocationComponentOptions

class UserLocationSavedInstance : Parcelable {
    /**
     * The modes are nullable, yet Builder starts them at 0 and its setters take non-null Int, so a
     * null here can only come from the Parcel constructor.
     */
    val renderMode: Int?
    val cameraMode: Int?
    val oldCameraMode: Int?
    val isLocationEnabled: Boolean
    val isBearing: Boolean
    val isBearingWithCompassMode: Boolean
    val isTracking: Boolean
    val locationComponentOptions: LocationComponentOptions?

    private constructor(builder: Builder) {
        renderMode = builder.renderMode
        cameraMode = builder.cameraMode
        oldCameraMode = builder.oldCameraMode
        isLocationEnabled = builder.isLocationEnabled
        isBearing = builder.isBearing
        isBearingWithCompassMode = builder.isBearingWithCompassMode
        isTracking = builder.isTracking
        locationComponentOptions = builder.locationComponentOptions
    }

    constructor(parcel: Parcel) {
        // readValue followed by as? Int yields null, not an exception, when the stored value is
        // null or is not an Int.
        renderMode = parcel.readValue(Int::class.java.classLoader) as? Int
        cameraMode = parcel.readValue(Int::class.java.classLoader) as? Int
        oldCameraMode = parcel.readValue(Int::class.java.classLoader) as? Int
        // Four one-byte flags follow in writeToParcel's order: 0 is false, any other byte is true.
        isLocationEnabled = parcel.readByte() != 0.toByte()
        isBearing = parcel.readByte() != 0.toByte()
        isBearingWithCompassMode = parcel.readByte() != 0.toByte()
        isTracking = parcel.readByte() != 0.toByte()
        // Read with the options class's own loader to match writeParcelable; a null options object
        // written there comes back as null.
        locationComponentOptions = parcel.readParcelable(LocationComponentOptions::class.java.classLoader)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag before each mode, which lets a null mode be written and
        // restored.
        parcel.writeValue(renderMode)
        parcel.writeValue(cameraMode)
        parcel.writeValue(oldCameraMode)
        parcel.writeByte((if (isLocationEnabled) 1 else 0).toByte())
        parcel.writeByte((if (isBearing) 1 else 0).toByte())
        parcel.writeByte((if (isBearingWithCompassMode) 1 else 0).toByte())
        parcel.writeByte((if (isTracking) 1 else 0).toByte())
        parcel.writeParcelable(locationComponentOptions, flags)
    }

    class Builder {
        /**
         * Mode codes default to 0 rather than null, the flags default to false, and the options
         * default to null.
         */
        var renderMode: Int? = 0
            private set
        var cameraMode: Int? = 0
            private set
        var oldCameraMode: Int? = 0
            private set
        var isLocationEnabled: Boolean = false
            private set
        var isBearing: Boolean = false
            private set
        var isBearingWithCompassMode: Boolean = false
            private set
        var isTracking: Boolean = false
            private set
        var locationComponentOptions: LocationComponentOptions? = null
            private set

        fun renderMode(value: Int) = apply { renderMode = value }
        fun cameraMode(value: Int) = apply { cameraMode = value }
        fun oldCameraMode(value: Int) = apply { oldCameraMode = value }
        fun isLocationEnabled(value: Boolean) = apply { isLocationEnabled = value }
        fun isBearing(value: Boolean) = apply { isBearing = value }
        fun isBearingWithCompassMode(value: Boolean) = apply { isBearingWithCompassMode = value }
        fun isTracking(value: Boolean) = apply { isTracking = value }
        fun locationComponentOptions(value: LocationComponentOptions) =
            apply { locationComponentOptions = value }

        fun build() = UserLocationSavedInstance(this)
    }

    /**
     * The companion named CREATOR becomes the static field that Android's Parcelable mechanism
     * looks up to recreate instances and arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<UserLocationSavedInstance> {
        override fun createFromParcel(parcel: Parcel) = UserLocationSavedInstance(parcel)
        override fun newArray(size: Int): Array<UserLocationSavedInstance?> = arrayOfNulls(size)
    }
}
