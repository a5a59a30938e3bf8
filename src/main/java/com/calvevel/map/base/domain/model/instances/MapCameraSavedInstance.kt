/*
 * Wraps the map camera's CameraPosition so it can be written into a Parcel and restored from it,
 * for example through saved instance state. Instances come either from the Builder or from CREATOR
 * reading a Parcel. The position may be null; writeParcelable then stores a null marker, and
 * readParcelable later returns null.
 */
package com.calvevel.map.base.domain.model.instances

import android.os.Parcel
import android.os.Parcelable
import org.maplibre.android.camera.CameraPosition

class MapCameraSavedInstance private constructor(
    val cameraPosition: CameraPosition?,
) : Parcelable {

    /**
     * Reads back the single field that writeToParcel wrote; the CameraPosition class loader lets
     * the parcel find that class when unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CameraPosition::class.java.classLoader)
    )

    private constructor(builder: Builder) : this(
        cameraPosition = builder.cameraPosition,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.cameraPosition, flags)
    }

    companion object CREATOR : Parcelable.Creator<MapCameraSavedInstance> {
        override fun createFromParcel(parcel: Parcel): MapCameraSavedInstance =
            MapCameraSavedInstance(parcel)

        override fun newArray(size: Int): Array<MapCameraSavedInstance?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    class Builder {
        var cameraPosition: CameraPosition? = null
            private set

        /**
         * Calling build before cameraPosition leaves the position null.
         */
        fun build(): MapCameraSavedInstance = MapCameraSavedInstance(this)

        fun cameraPosition(cameraPosition: CameraPosition) =
            apply { this.cameraPosition = cameraPosition }
    }
}
