/*
 * Sits at the top of the saved-state nesting: it carries only the MapControllerSavedInstance,
 * which in turn carries the camera and the other parts, so parcelling this object writes the whole
 * tree. Its Parcel constructor is private, so restoring goes through CREATOR. The Builder requires
 * a non-null controller state up front.
 */
package com.calvevel.map.base.domain.model.instances

import android.os.Parcel
import android.os.Parcelable

class MapFragmentSavedInstance private constructor(val mapControllerSavedInstance: MapControllerSavedInstance?) :
    Parcelable {

    private constructor(builder: Builder) : this(
        mapControllerSavedInstance = builder.mapControllerSavedInstance,
    )

    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(MapControllerSavedInstance::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.mapControllerSavedInstance, flags)
    }

    companion object CREATOR : Parcelable.Creator<MapFragmentSavedInstance> {
        override fun createFromParcel(parcel: Parcel): MapFragmentSavedInstance =
            MapFragmentSavedInstance(parcel)

        override fun newArray(size: Int): Array<MapFragmentSavedInstance?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * build passes this builder to the private constructor, which copies the controller state as
     * it is.
     */
    class Builder(val mapControllerSavedInstance: MapControllerSavedInstance) {

        fun build(): MapFragmentSavedInstance = MapFragmentSavedInstance(this)
    }
}
