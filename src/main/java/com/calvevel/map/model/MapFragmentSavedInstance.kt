package com.calvevel.map.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A [Parcelable] to save the [MapController] into the saved instance bundle after a configuration change.
 *
 * @property mapControllerSavedInstance The [MapController] to be saved
 *
 * @see [android.content.Intent.putExtra]
 * @see [android.os.Bundle.putParcelable]
 */
class MapFragmentSavedInstance private constructor(
    val mapControllerSavedInstance: MapControllerSavedInstance?
) : Parcelable {

    private constructor(builder: Builder) : this(
        builder.mapControllerSavedInstance
    )

    /**
     * Private, so a parcel is read only through CREATOR. A null controller written by
     * writeToParcel reads back as null here, even though the Builder requires a non-null one.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(MapControllerSavedInstance::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mapControllerSavedInstance, flags)
    }

    /**
     * Fragment builder to declare a saved instance
     *
     * @property mapControllerSavedInstance The [MapController] to be saved
     */
    class Builder(val mapControllerSavedInstance: MapControllerSavedInstance) {

        /**
         * The Builder takes a non-null controller, so only a parcelled instance can hold null.
         */
        fun build() = MapFragmentSavedInstance(this)
    }

    /**
     * Object used to declare the [Parcelable.Creator]
     */
    companion object CREATOR : Parcelable.Creator<MapFragmentSavedInstance> {
        override fun createFromParcel(parcel: Parcel): MapFragmentSavedInstance {
            return MapFragmentSavedInstance(parcel)
        }

        override fun newArray(size: Int): Array<MapFragmentSavedInstance?> {
            return arrayOfNulls(size)
        }
    }

}
