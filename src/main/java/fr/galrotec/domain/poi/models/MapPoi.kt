/*
 * Models every point of interest the map can show as one sealed hierarchy, so callers can branch
 * with an exhaustive when over the concrete kinds. Each kind takes flat constructor values such as
 * latitude, longitude or polygon rings, and builds its MapPoiGeometry from them in the superclass
 * call. As a result, poiId and geometry always follow from the kind's own fields and are never
 * passed in separately. The generic geometry type lets point kinds and polygon zones share one
 * base while each keeps a precise geometry type. Each kind derives isBookmark in its own way.
 */
package fr.galrotec.domain.poi.models

import androidx.annotation.ColorInt
import fr.galrotec.domain.booking.common.models.Provider
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.geo.HasGeoCoordinates
import fr.galrotec.library.core.geo.LatLng

/**
 * Holds the identifier and geometry shared by all kinds, with G fixing which geometry a subclass
 * carries. The coordinate getters below yield values only when that geometry is a Point, and null
 * for a polygon.
 */
sealed class MapPoi<G: MapPoiGeometry>(
    val poiId: String,

    val geometry: G
) : HasGeoCoordinates {

    /**
     * POI latitude, or null when the geometry is not a point.
     *
     * Use [geometry] to have the true geo-coordinates of this POI.
    */
    override val geoLatitude: Double?
        get() = (geometry as? MapPoiGeometry.Point)?.latitude

    /**
     * POI longitude, or null when the geometry is not a point.
     *
     * Use [geometry] to have the true geo-coordinates of this POI.
    */
    override val geoLongitude: Double?
        get() = (geometry as? MapPoiGeometry.Point)?.longitude

    /**
     * This POI is bookmarked in the user favorites.
     * */
    abstract val isBookmark: Boolean

    /**
     * Built from an id and coordinates alone. As a data class, its equality, hashCode and copy use
     * only these three constructor values, not the bookmark field below.
     */
    data class Business(
        val id: String,
        val latitude: Double,
        val longitude: Double
    ) : MapPoi<MapPoiGeometry.Point>(
        poiId = id,
        geometry = MapPoiGeometry.Point(
            latitude = latitude,
            longitude = longitude
        )
    ) {
        /**
         * Private backing value for isBookmark, starting as false.
         */
        private var bookmark: Boolean = false

        /**
         * Returns the private field, so this state stays outside data class equality.
         */
        override val isBookmark: Boolean
            get() = bookmark
    }

    /**
     * A place whose bookmark state comes from its attached favorite: a non-null userFavoritePlace
     * makes it a bookmark, and null means it is not.
     */
    data class Place(
        val id: String,
        val latitude: Double,
        val longitude: Double,
        val userFavoritePlace: UserFavoritePlace?
    ) : MapPoi<MapPoiGeometry.Point>(
        poiId = id,
        geometry = MapPoiGeometry.Point(
            latitude = latitude,
            longitude = longitude
        )
    ) {
        /**
         * Computed once at construction. userFavoritePlace is a val, so the two stay in step, and
         * copy() with a different favorite computes it again.
         */
        private val bookmark: Boolean = userFavoritePlace != null

        override val isBookmark: Boolean
            get() = bookmark
    }

    // region Public transport
    sealed class PublicTransport(
        poiId: String,
        point: MapPoiGeometry.Point
    ) : MapPoi<MapPoiGeometry.Point>(
        poiId = poiId,
        geometry = point
    ){
        /**
         * Shown name of the stop, supplied by each concrete stop kind.
         */
        abstract val name: String

        /**
         * The stop's lines grouped by business mode, each mode mapping to its own list of lines.
         */
        abstract val lines: Map<BusinessMode, List<Line>>

        /**
         * Reads the point directly instead of using the base class safe cast, since geometry is
         * always a Point here. The value is therefore never null, though the declared type stays
         * Double?.
         */
        override val geoLatitude: Double?
            get() = geometry.latitude

        override val geoLongitude: Double?
            get() = geometry.longitude

        /**
         * Worked out on every read from userFavoritePlace, so a stop is bookmarked exactly when it
         * carries a favorite.
         */
        override val isBookmark: Boolean
            get() = userFavoritePlace != null

        /**
         * Declared abstract so each stop kind supplies it as a constructor property, which makes
         * it part of that data class's equality.
         */
        abstract val userFavoritePlace: UserFavoritePlace?

        data class StopPlace(
            val id: String,
            val latitude: Double,
            val longitude: Double,
            val city: City? = null,
            override val name: String,
            override val lines: Map<BusinessMode, List<Line>>,
            override val userFavoritePlace: UserFavoritePlace?
        ) : PublicTransport(
            poiId = id,
            point = MapPoiGeometry.Point(
                latitude = latitude,
                longitude = longitude
            )
        )

        /**
         * Has the same fields as the other stop kinds, but city comes before the coordinates here.
         * Positional calls must follow this order, while named arguments avoid any mismatch.
         */
        data class StopArea(
            val id: String,
            val city: City? = null,
            val latitude: Double,
            val longitude: Double,
            override val name: String,
            override val lines: Map<BusinessMode, List<Line>>,
            override val userFavoritePlace: UserFavoritePlace?
        ) : PublicTransport(
            poiId = id,
            point =MapPoiGeometry.Point(
                latitude = latitude,
                longitude = longitude
            )
        )

        /**
         * Built like the other stop kinds: id and coordinates become poiId and a Point geometry.
         */
        data class StopPoint(
            val id: String,
            val latitude: Double,
            val longitude: Double,
            val city: City? = null,
            override val name: String,
            override val lines: Map<BusinessMode, List<Line>>,
            override val userFavoritePlace: UserFavoritePlace?,
        ) : PublicTransport(
            poiId = id,
            point = MapPoiGeometry.Point(
                latitude = latitude,
                longitude = longitude
            )
        )

        /**
         * Either part may be null, and every stop kind defaults to having no city at all.
         */
        data class City(
            val name: String?,
            val postalCode: String?
        )
    }
    // endregion

    // region Micromobility
    data class Micromobility(
        val id: String,
        val offerReference: String,
        val latitude: Double,
        val longitude: Double,
        val name: String,
        val batteryLevel: Int,
        val currentRangeInKm: Int,
        val vehicleType: VehicleTypeDomain,
        val provider: Provider,
        val externalProviderId: String,
        override val isBookmark: Boolean = false
    ) : MapPoi<MapPoiGeometry.Point>(
        poiId = id,
        geometry = MapPoiGeometry.Point(latitude = latitude, longitude = longitude)
    )

    /**
     * A bike-sharing station: the POI sources fill only id, coordinates and name.
     */
    data class BikeStation(
        val id: String,
        val latitude: Double,
        val longitude: Double,
        val name: String,
        override val isBookmark: Boolean = false
    ) : MapPoi<MapPoiGeometry.Point>(
        poiId = id,
        geometry = MapPoiGeometry.Point(latitude = latitude, longitude = longitude)
    )

    /**
     * providerColor is a packed color integer, as the ColorInt annotation marks, or null when no
     * color is given.
     */
    data class DockingStation(
        val id: String,
        val latitude: Double,
        val longitude: Double,
        val name: String,
        val providerId: String,
        val providerIconUrl: String,
        @ColorInt val providerColor: Int?,
        override val isBookmark: Boolean = false
    ) : MapPoi<MapPoiGeometry.Point>(
        poiId = id,
        geometry = MapPoiGeometry.Point(latitude = latitude, longitude = longitude)
    )

    /**
     * Each zone passes its own geometry type, so the polygon zones return null from geoLatitude
     * and geoLongitude. ParkingCentroid, being a point, returns its coordinates. None of the
     * subclasses passes bookmark, so isBookmark is false for every zone kind shown.
     */
    sealed class MicromobilityZone<G: MapPoiGeometry>(
        poiId: String,
        open val providerId: String,
        geometry: G,
        private val bookmark: Boolean = false
    ) : MapPoi<G>(
        poiId = poiId,
        geometry = geometry
    ) {
        // Reads the constructor flag, which defaults to false.
        override val isBookmark: Boolean get() = bookmark

        // polygonOutline is the outer ring, and each inner list of polygonHoles is one ring cut
        // out of it. An empty holes list gives a plain polygon.
        data class NoBusiness(
            val id: String,
            override val providerId: String,
            val polygonOutline: List<LatLng>,
            val polygonHoles: List<List<LatLng>>
        ) : MicromobilityZone<MapPoiGeometry.Polygon>(
            poiId = id,
            providerId = providerId,
            geometry = MapPoiGeometry.Polygon(
                outline = polygonOutline,
                holes = polygonHoles
            )
        )

        // Uses the same outline and holes layout as NoBusiness, differing only in its type.
        data class NoParking(
            val id: String,
            override val providerId: String,
            val polygonOutline: List<LatLng>,
            val polygonHoles: List<List<LatLng>>
        ) : MicromobilityZone<MapPoiGeometry.Polygon>(
            poiId = id,
            providerId = providerId,
            geometry = MapPoiGeometry.Polygon(
                outline = polygonOutline,
                holes = polygonHoles
            )
        )

        // Again uses the same polygon layout, so a when over zone kinds tells the restrictions
        // apart by type alone.
        data class NoParkingAndSpeedReduction(
            val id: String,
            override val providerId: String,
            val polygonOutline: List<LatLng>,
            val polygonHoles: List<List<LatLng>>
        ) : MicromobilityZone<MapPoiGeometry.Polygon>(
            poiId = id,
            providerId = providerId,
            geometry = MapPoiGeometry.Polygon(
                outline = polygonOutline,
                holes = polygonHoles
            )
        )

        // A polygon zone with the same outline and holes construction as the other restriction
        // zones.
        data class SpeedReduction(
            val id: String,
            override val providerId: String,
            val polygonOutline: List<LatLng>,
            val polygonHoles: List<List<LatLng>>
        ) : MicromobilityZone<MapPoiGeometry.Polygon>(
            poiId = id,
            providerId = providerId,
            geometry = MapPoiGeometry.Polygon(
                outline = polygonOutline,
                holes = polygonHoles
            )
        )

        // The only zone kind with a point geometry, so its coordinates can also be read through
        // geoLatitude and geoLongitude.
        data class ParkingCentroid(
            val id: String,
            override val providerId: String,
            val latitude: Double,
            val longitude: Double,
        ) : MicromobilityZone<MapPoiGeometry.Point>(
            poiId = id,
            providerId = providerId,
            geometry = MapPoiGeometry.Point(
                latitude = latitude,
                longitude = longitude
            )
        )
    }
    // endregion

    // region Access
    data class StopAreaAccess(
        val id: String,
        val stopAreaId: String,
        val latitude: Double,
        val longitude: Double,
        val number: String,
        val accessNameLabels: Labels?,
        override val isBookmark: Boolean = false
    ) : MapPoi<MapPoiGeometry.Point>(
        poiId = id,
        geometry = MapPoiGeometry.Point(latitude = latitude, longitude = longitude)
    )
    // endregion
}
