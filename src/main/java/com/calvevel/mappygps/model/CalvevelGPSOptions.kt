package com.calvevel.mappygps.model

import android.os.Parcel
import android.os.Parcelable
import com.mapbox.mapboxsdk.geometry.LatLng
import com.calvevel.mappygps.utils.extensions.coordinates
import com.calvevel.mappygps.utils.extensions.transportModes
import com.calvevel.webservices.resource.model.dao.GPSQueryParam
import com.calvevel.webservices.resource.utils.json.route.GPSRouteData
import java.util.UUID

/**
 * @property routeSignature Generated random UUID or provided by the caller.
 * @property waypoints Travel waypoints.
 * @property environment Calvevel environment.
 * @property debugTools Enables debug tools if true.
 * @property queryParams Initial query params (list of field/value pairs).
 */
data class CalvevelGPSOptions private constructor(
    val routeSignature: String,
    val waypoints: List<Waypoint>,
    val environment: CalvevelEnvironment,
    val debugTools: Boolean,
    internal var queryParams: List<GPSQueryParam> = listOf()
) : Parcelable {

    fun queryParams() : Map<String, String> = transformToMap(queryParams)

    /**
     * When the builder has query params, they replace the generated qid, waypoint_names and
     * route_type defaults entirely. In that case the route signature is not added as qid.
     * Waypoints are copied, so later changes to the builder's list do not leak in.
     */
    private constructor(builder: Builder) : this(
        routeSignature = builder.routeSignature,
        waypoints = ArrayList(builder.waypoints),
        environment = builder.environment,
        debugTools = builder.debugTools,
        queryParams = builder.queryParams?.map {
            // With 2 waypoints, "Home,Shop,Work" splits into 3 names and is kept. "Shop,Work"
            // becomes ",Shop,Work".
            if (it.field == WAYPOINT_NAMES_KEY) {
                // Waypoint names must hold one more entry than the waypoints, otherwise they are prefixed by a `,`
                val value = if (it.value?.split(",")?.size == builder.waypoints.size + 1) {
                    it.value
                } else {
                    ",${it.value}"
                }
                GPSQueryParam(field = it.field, value = value)
            } else {
                it
            }
        } ?: listOf(
                GPSQueryParam(field = QUERY_ID_KEY, value = builder.routeSignature),
                GPSQueryParam(field = WAYPOINT_NAMES_KEY, value = builder.waypoints.toWaypointNames()),
                GPSQueryParam(field = ROUTE_TYPE_KEY, value = builder.waypoints.toTransportType())
        )
    )

    // Constructor only for Parcelable implementation
    constructor(parcel: Parcel) : this(
        routeSignature = parcel.readString()!!,
        waypoints = parcel.createTypedArrayList(Waypoint.CREATOR)!!.toList(),
        environment = CalvevelEnvironment.values()[parcel.readInt()],
        debugTools = parcel.readInt() == 1,
        queryParams = ArrayList<GPSQueryParam>().apply { parcel.readTypedList(this, GPSQueryParam.CREATOR) }
    )

    companion object {
        private const val QUERY_ID_KEY = "qid"
        private const val ROUTE_TYPE_KEY = "route_type"
        private const val WAYPOINT_NAMES_KEY = "waypoint_names"

        // Android's Parcelable lookup needs a static CREATOR field, which @JvmField provides.
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalvevelGPSOptions> {
            override fun createFromParcel(parcel: Parcel) = CalvevelGPSOptions(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CalvevelGPSOptions>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the Parcel constructor read order. Environment is stored as its
     * ordinal, so reordering CalvevelEnvironment constants changes which environment a parcel decodes
     * to.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(routeSignature)
        dest.writeTypedList(waypoints)
        dest.writeInt(environment.ordinal)
        dest.writeInt(if (debugTools) 1 else 0)
        dest.writeTypedList(queryParams)
    }

    /**
     * Query params are left out of this output.
     */
    override fun toString(): String {
        return "${CalvevelGPSOptions::class.java.simpleName}@${System.identityHashCode(this)} : {" +
                "routeSignature: $routeSignature," +
                "waypoints: ${waypoints}," +
                "environment: $environment," +
                "debugTools: $debugTools," +
                "}"
    }

    /**
     * Instances of this class are used to configure the GPS.
     */
    class Builder {

        // Required parameters
        val routeSignature: String
        val waypoints: List<Waypoint>

        // Optional parameters
        var environment: CalvevelEnvironment = CalvevelEnvironment.PROD
            /**
             * Optional values change only through the fluent setters below.
             */
            private set
        var debugTools: Boolean = false
            private set
        var queryParams: List<GPSQueryParam>? = null
            private set

        constructor(
            gpsRouteData: GPSRouteData,
            arrival: LatLng
        ) {
            // Every builder made from route data gets a fresh random signature.
            this.routeSignature = UUID.randomUUID().toString()
            this.waypoints = createWaypoints(gpsRouteData, arrival)
            // This may be null; build() then falls back to the generated default params.
            this.queryParams = gpsRouteData.queryParams
        }

        constructor(
            waypoints: List<Waypoint>,
            routeSignature: String = UUID.randomUUID().toString()
        ) {
            this.routeSignature = routeSignature
            this.waypoints = waypoints
        }

        /**
         * Replaces any earlier list, including params taken from GPSRouteData; nothing is
         * appended.
         */
        fun addQueryParams(queryParamList: List<GPSQueryParam>): Builder {
            this.queryParams = queryParamList
            return this
        }

        fun build(): CalvevelGPSOptions {
            return CalvevelGPSOptions(this)
        }

        fun enableDebugTools(enable: Boolean) = apply { this.debugTools = enable }

        fun environment(environment: CalvevelEnvironment) = apply { this.environment = environment }

        companion object {
            /**
             * Create a list of [Waypoint] from [GPSRouteData]'s waypoints coordinates
             * and transport modes.
             *
             * If the size of waypoints coordinates and transport modes is the same, each
             * tuple position will be converted to a [Waypoint] instance.
             *
             * Otherwise, a single [Waypoint] at the arrival position with the first transport
             * mode (car by default) will be returned.
             */
            private fun createWaypoints(gpsRouteData: GPSRouteData, arrival: LatLng): List<Waypoint> {
                val coordinates = gpsRouteData.coordinates
                val transportModes = gpsRouteData.transportModes

                // If both lists are empty, the result is an empty list and not the arrival
                // fallback. Any size mismatch collapses to a single arrival waypoint.
                return if (coordinates.size == transportModes.size) {
                    transportModes.mapIndexed { i, transportMode ->
                        Waypoint(
                            coordinate = coordinates[i],
                            transportMode = transportMode,
                            name = ""
                        )
                    }
                } else {
                    listOf(
                        Waypoint(
                            coordinate = arrival,
                            transportMode = transportModes.firstOrNull() ?: TransportMode.car(),
                            name = ""
                        )
                    )
                }
            }
        }
    }
}
