/*
 * Captures location display state as a Parcelable for saving and restoring: render mode, camera
 * mode, previous camera mode, flags for enabled, bearing, compass bearing and tracking, and
 * LocationComponentOptions from the Mapbox SDK. It is built through the Builder's fluent setters
 * or rebuilt from a Parcel through CREATOR. The Parcel constructor must read fields in the order
 * writeToParcel writes them.
 */
package com.calvevel.map.model

import android.os.Parcel
import android.os.Parcelable

import com.mapbox.mapboxsdk.location.LocationComponentOptions

class UserLocationSavedInstance private constructor(

    val renderMode: Int?,
    val cameraMode: Int?,
    val oldCameraMode: Int?,
    val isLocationEnabled: Boolean,
    val isBearing: Boolean,
    val isBearingWithCompassMode: Boolean,
    val isTracking: Boolean,
    val locationComponentOptions: LocationComponentOptions?
) : Parcelable {
    /**
     * Mirrors writeToParcel: three nullable ints through readValue, then four booleans from bytes
     * where nonzero means true, then the options read with LocationComponentOptions' class loader.
     * Options written as null read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(LocationComponentOptions::class.java.classLoader)
    ) {
    }

    private constructor(builder: Builder) : this(
        builder.renderMode,
        builder.cameraMode,
        builder.oldCameraMode,
        builder.isLocationEnabled,
        builder.isBearing,
        builder.isBearingWithCompassMode,
        builder.isTracking,
        builder.locationComponentOptions
    )

    /**
     * All flags start false and the options start null. The three mode fields start at 0 rather
     * than null, and their setters take a non-null Int, so a built instance never has a null mode.
     */
    class Builder {
        var isLocationEnabled = false
            private set
        var isBearing = false
            private set
        var isBearingWithCompassMode = false
            private set
        var isTracking = false
            private set


        var renderMode: Int? = 0
            private set
        var cameraMode: Int? = 0
            private set
        var oldCameraMode: Int? = 0
            private set
        var locationComponentOptions: LocationComponentOptions? = null
            private set


        fun isBearing(isBearing: Boolean) = apply { this.isBearing = isBearing }
        fun isBearingWithCompassMode(isBearingWithCompassMode: Boolean) =
            apply { this.isBearingWithCompassMode = isBearingWithCompassMode }

        fun isLocationEnabled(isLocationEnabled: Boolean) = apply { this.isLocationEnabled = isLocationEnabled }
        fun isTracking(isTracking: Boolean) = apply { this.isTracking = isTracking }


        fun build(): UserLocationSavedInstance = UserLocationSavedInstance(this)

        fun cameraMode(cameraMode: Int) =
            apply { this.cameraMode = cameraMode as Int }

        fun locationComponentOptions(locationComponentOptions: LocationComponentOptions) =
            apply { this.locationComponentOptions = locationComponentOptions }

        // Stores its argument in oldCameraMode despite the parameter name cameraMode, and leaves
        // cameraMode unchanged.
        fun oldCameraMode(cameraMode: Int) =
            apply { this.oldCameraMode = cameraMode as Int }


        fun renderMode(renderMode: Int) =
            apply { this.renderMode = renderMode as Int }


    }


    /**
     * The options go last and are written with the caller's flags. Reordering any of these writes
     * breaks the Parcel constructor unless it is changed to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(renderMode)
        parcel.writeValue(cameraMode)
        parcel.writeValue(oldCameraMode)
        parcel.writeByte(if (isLocationEnabled) 1 else 0)
        parcel.writeByte(if (isBearing) 1 else 0)
        parcel.writeByte(if (isBearingWithCompassMode) 1 else 0)
        parcel.writeByte(if (isTracking) 1 else 0)
        parcel.writeParcelable(locationComponentOptions, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserLocationSavedInstance> {
        override fun createFromParcel(parcel: Parcel): UserLocationSavedInstance {
            return UserLocationSavedInstance(parcel)
        }

        override fun newArray(size: Int): Array<UserLocationSavedInstance?> {
            return arrayOfNulls(size)
        }
    }
}
