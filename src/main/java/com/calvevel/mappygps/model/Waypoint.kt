/*
 * Holds a route point: a Mapbox LatLng, the TransportMode used to reach it, and an optional name.
 * It is Parcelable, and both objects are written nested as Parcelables.
 */
package com.calvevel.mappygps.model

import android.os.Parcel
import android.os.Parcelable
import com.mapbox.mapboxsdk.geometry.LatLng

data class Waypoint(val coordinate: LatLng, val transportMode: TransportMode, val name: String? = null) : Parcelable {

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up when it
     * unparcels.
     */
    companion object CREATOR : Parcelable.Creator<Waypoint> {

        override fun createFromParcel(source: Parcel): Waypoint {
            return Waypoint(source)
        }

        override fun newArray(size: Int): Array<Waypoint?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(coordinate, flags)
        writeParcelable(transportMode, flags)
        writeString(name)
    }

    /**
     * Each nested object is read with its own class's loader. A missing coordinate or transport
     * mode throws, while a null name passes through unchanged.
     */
    constructor(source: Parcel) : this(
            source.readParcelable(LatLng::class.java.classLoader) ?: throw IllegalStateException("Waypoint missing parcel field coordinate"),
            source.readParcelable(TransportMode::class.java.classLoader) ?: throw IllegalStateException("Waypoint missing parcel field provider"),
            source.readString()
    )
}
