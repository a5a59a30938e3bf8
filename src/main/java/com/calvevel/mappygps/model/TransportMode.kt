/*
 * Bundles a provider name, a route type and a flag for alternative routes, and makes them
 * Parcelable so they can cross Android bundles and sit inside a Waypoint. The factories in the
 * companion fix the defaults for each provider, and from() maps a provider name onto them.
 */
package com.calvevel.mappygps.model

import android.os.Parcel
import android.os.Parcelable

data class TransportMode(val provider: String, val routeType: String, val alternatives: Boolean) : Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<TransportMode> = object : Parcelable.Creator<TransportMode> {
            override fun createFromParcel(source: Parcel): TransportMode {
                return TransportMode(source)
            }

            override fun newArray(size: Int): Array<TransportMode?> {
                return arrayOfNulls(size)
            }
        }

        fun car(routeType: String = "fastest") = TransportMode("car", routeType, true)

        fun motorbike(routeType: String = "motorbike_simplest") = TransportMode("motorbike", routeType, true)

        fun walk(routeType: String = "none") = TransportMode("walk", routeType, false)

        fun kickScooter(routeType: String = "shortest") = TransportMode("trottinette", routeType, false)

        fun bike(routeType: String = "shortest") = TransportMode("bike", routeType, false)

        /**
         * An unknown name keeps its text and gets the bike defaults. For example, "tram" gives
         * TransportMode("tram", "shortest", false). A kick scooter matches only "trottinette".
         */
        fun from(transportMode: String) = when (transportMode) {
            "car" -> car()
            "bike" -> bike()
            "walk" -> walk()
            "motorbike" -> motorbike()
            "trottinette" -> kickScooter()
            else -> TransportMode(transportMode, "shortest", false)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes provider, then routeType, then alternatives as a single byte of 1 or 0. The
     * constructor below must read them in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(provider)
        writeString(routeType)
        writeByte((if (alternatives) 1 else 0).toByte())
    }

    /**
     * Reads in writeToParcel order. A null string throws IllegalStateException instead of leaving
     * a field empty, and any non-zero byte reads as true.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: throw IllegalStateException("Provider missing parcel field transportMode"),
            source.readString() ?: throw IllegalStateException("Provider missing parcel field routeType"),
            source.readByte() != 0.toByte())
}
