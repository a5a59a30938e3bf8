package com.calvevel.map.model

import android.os.Parcel
import android.os.Parcelable
import com.mapbox.mapboxsdk.camera.CameraPosition

/**
 * A [Parcelable] to save the camera position into the saved instance bundle after a configuration change.
 *
 * @property cameraPosition The current [CameraPosition] on the map.
 *
 * @see [android.content.Intent.putExtra]
 * @see [android.os.Bundle.putParcelable]
 */
class MapCameraSavedInstance private constructor(
    val cameraPosition: CameraPosition?
) : Parcelable {

    /**
     * The position stays null if the builder setter was never called.
     */
    private constructor(builder: Builder) : this(
        builder.cameraPosition
    )

    /**
     * Reads back what writeToParcel wrote. A null position written there comes back as null here,
     * so callers must handle a missing camera.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable(CameraPosition::class.java.classLoader))


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(cameraPosition, flags)
    }

    class Builder {
        var cameraPosition: CameraPosition? = null
            private set

        fun cameraPosition(cameraPosition: CameraPosition) = apply {
            this.cameraPosition = cameraPosition
        }

        fun build() = MapCameraSavedInstance(this)
    }

    /**
     * Object used to declare the [Parcelable.Creator]
     */
    companion object CREATOR : Parcelable.Creator<MapCameraSavedInstance> {

        override fun createFromParcel(parcel: Parcel): MapCameraSavedInstance {
            return MapCameraSavedInstance(parcel)
        }

        override fun newArray(size: Int): Array<MapCameraSavedInstance?> = arrayOfNulls(size)
    }

}
