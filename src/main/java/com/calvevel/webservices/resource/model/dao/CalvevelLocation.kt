/*
 * Models one searched place: an address, a point of interest, a background point of interest or
 * the user's own position. It is built from a location JSON record, from a GeoJSON feature, or
 * from an id, rubric and coordinate. Most fields are fixed, but _type can later become
 * MY_POSITION, panoId can take a "no pano" marker, _pois is filled once for addresses and
 * _isComplete only ever turns on. Equality depends on the type: points of interest compare by
 * identity data, other places by address and position.
 */
package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.LatLng
import com.calvevel.panoramic.OutdoorUrlProvider
import com.calvevel.utils.CalvevelDensity
import com.calvevel.utils.URLHelper
import com.calvevel.webservices.resource.json.SuggestionJson
import com.calvevel.webservices.resource.json.location.FeatureJson
import com.calvevel.webservices.resource.json.location.LocationJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CalvevelLocation(
    val uid: String? = null,
    val pjId: String? = null,
    val coordinate: LatLng,
    private var _type: Type,
    private val _boundingBox: GeoBounds? = null,

    val address: CalvevelAddress = CalvevelAddress(),
    val contact: CalvevelContact? = null,
    val additionalInfo: CalvevelAdditionalInfo? = null,
    val transportInfo: List<CalvevelTransportInfo> = mutableListOf(),
    val source: String? = null,

    val mainProvider: String? = null,
    val mainProviderUrl: String? = null,

    val label: String = EMPTY_VALUE,
    val rubricLabel: String = EMPTY_VALUE,
    val rubricId: String = EMPTY_VALUE,
    val rubricParent: String = EMPTY_VALUE,
    val prov: String? = null,
    var panoId: String? = null,

    val markerUrl: String? = null,
    val roundMarkerUrl: String? = null,

    val openingHours: String? = null,
    val openingStatus: String? = null,
    val calvevelLocationReviews: CalvevelLocationReviews? = null,

    val isBranded: Boolean = false,

    var searchCoordinates: LatLng? = null,
    var viewZoom: Double = 0.0,
    private val _pois: MutableList<CalvevelLocation> = mutableListOf(),

    private var _isComplete: Boolean = false

) : Parcelable {

    /**
     * The type becomes POI when the record has a non-empty id, else LOCATION. source is set only
     * for the four listed prov values. isBranded matches offer against "BRANDED" ignoring case, so
     * "branded" also counts.
     */
    constructor(location: LocationJson) : this(
        uid = location.id?.takeUnless(String?::isNullOrEmpty) ?: location.id,
        pjId = location.pjId,
        coordinate = location.run { LatLng(lat, lng) },
        _type = if (location.id?.isNotEmpty() == true) Type.POI else Type.LOCATION,
        _boundingBox = null,

        address = CalvevelAddress(location),
        contact = location.communication?.let { CalvevelContact(location.tabs.firstOrNull()?.appId, it) },
        additionalInfo = location.additionalInfo?.let { CalvevelAdditionalInfo(it) },
        transportInfo = location.transportInfo?.map { CalvevelTransportInfo(it) } ?: mutableListOf(),
        source = if (location.prov in arrayOf("pj", "pagesjaunes", "pj_ovm", "pj_cviv")) "Source : PagesJaunes" else null,

        mainProvider = location.tabs.firstOrNull()?.appId,
        mainProviderUrl = location.tabs.firstOrNull()?.url,

        label = location.name ?: EMPTY_VALUE,
        rubricLabel = location.rubric?.label ?: EMPTY_VALUE,
        rubricId = location.rubric?.id ?: EMPTY_VALUE,
        rubricParent = location.rubric?.parent ?: EMPTY_VALUE,
        prov = location.prov,
        panoId = location.closestPanoramicId,

        markerUrl = URLHelper.formatUrl(CalvevelDensity.getPoiAssetUrlFromDensity(location.brandIconUrl)),
        roundMarkerUrl = URLHelper.formatUrl(CalvevelDensity.getPoiAssetUrlFromDensity(location.roundBrandIconUrl)),

        openingHours = location.openingHours,
        openingStatus = location.openingStatus?.status,
        calvevelLocationReviews = location.reviews?.let {
            CalvevelLocationReviews(
                it.averageNote,
                it.maxNote,
                it.numberOfReviews,
                it.reviewScoreLabel
            )
        },

        isBranded = OFFER_BRANDED.equals(location.offer, ignoreCase = true),
    )

    /**
     * Every `!!` here, and the need for a geometry of type "Point", means a feature missing any of
     * these parts throws a NullPointerException instead of giving a location. A viewport is used
     * only when it has exactly four values, and each pair is swapped as for the point.
     */
    constructor(jsonObject: FeatureJson) : this(
        // GeoJSON stores coordinates as [longitude, latitude]
        coordinate = jsonObject
            .geometry!!
            .geometries!!
            .firstOrNull { it.type == "Point" }!!
            .coordinates!!
            .run { LatLng(this[1], this[0]) },
        _type = Type.LOCATION,
        _boundingBox = jsonObject.properties?.viewport
            ?.takeIf { it.size == 4 }
            ?.run {
                GeoBounds.Builder()
                    .addPoint(this[1], this[0])
                    .addPoint(this[3], this[2])
                    .build()
            },
        address = CalvevelAddress.fromPropertiesJson(jsonObject.properties!!),
    )

    /**
     * Builds a background point of interest (FDP_POI), leaving every other field at its default.
     */
    constructor(id: String, rubricId: String, coordinate: LatLng) : this(
        uid = id,
        coordinate = coordinate,
        _type = Type.FDP_POI,
        rubricId = rubricId,
    )

    /**
     * Computed once, on first use. Without a stored box it spans ±0.01 in latitude and ±0.005 in
     * longitude around the coordinate: (48.85, 2.35) gives 48.84–48.86 and 2.345–2.355.
     */
    val boundingBox: GeoBounds by lazy {
        _boundingBox ?: GeoBounds(
            coordinate.latitude - DEFAULT_LATITUDE_DIFF,
            coordinate.latitude + DEFAULT_LATITUDE_DIFF,
            coordinate.longitude - DEFAULT_LONGITUDE_DIFF,
            coordinate.longitude + DEFAULT_LONGITUDE_DIFF
        )
    }

    /**
     * Stars separated by spaces: a rating of 3 gives "* * *". A missing, zero or negative rating
     * gives an empty string, because the range is empty.
     */
    val ratedLabel: String by lazy {
        val left = additionalInfo?.rating ?: 0
        (0 until left).joinToString(" ") { RATING_STAR }
    }

    /**
     * The same stars with no separator: a rating of 3 gives "***". A missing rating returns the
     * empty value at once.
     */
    val rating: String by lazy {
        val count = additionalInfo?.rating ?: return@lazy EMPTY_VALUE
        (0 until count).joinToString(EMPTY_VALUE) { RATING_STAR }
    }

    val type: Type
        get() = _type

    val pois: List<CalvevelLocation>
        get() = _pois

    val isComplete: Boolean
        get() = _isComplete

    enum class Type {
        LOCATION,
        POI,
        FDP_POI,
        MY_POSITION
    }

    /**
     * POI and FDP_POI entries match only other POI-kind entries, by uid and info. LOCATION and
     * MY_POSITION entries match each other by address and coordinate, so a position and a search
     * result at the same spot are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalvevelLocation) return false

        if (isPoi()) {
            if (!other.isPoi()) return false

            return uid == other.uid &&
                    additionalInfo == other.additionalInfo &&
                    transportInfo == other.transportInfo
        }

        if (other.isPoi()) return false

        return address == other.address &&
                coordinate == other.coordinate
    }


    /**
     * Uses uid alone. A null uid hashes to 0.
     */
    override fun hashCode(): Int {
        return uid?.hashCode() ?: 0
    }

    /**
     * Works only for address types, only with a non-empty list, and only while no POIs are stored.
     * Later calls are ignored, so the first list is kept.
     */
    fun fillAddressWithPoi(poisForAddress: List<CalvevelLocation>?) {
        if (isAddress() && !poisForAddress.isNullOrEmpty() && _pois.isEmpty()) {
            _pois.addAll(poisForAddress)
        }
    }

    /**
     * Returns null unless a real pano id is known, so neither an empty id nor the NO_PANO_ID
     * marker reaches the provider.
     */
    fun getPanoramicPreviewUrl(includeSignature: Boolean): String? = if (hasPano()) {
        OutdoorUrlProvider.getPreviewUrl(coordinate, includeSignature, this.panoId)
    } else null

    /**
     * Unlike the overload above, this asks the provider whatever panoId holds and reports through
     * the listener.
     */
    fun getPanoramicPreviewUrl(includeSignature: Boolean, listener: OutdoorUrlProvider.PreviewUrlListener) {
        OutdoorUrlProvider.getPreviewUrl(coordinate, includeSignature, listener)
    }

    @Deprecated("use coordinate", ReplaceWith("coordinate"))
    val pointToLookAt: LatLng
        get() = coordinate

    val illustrationUrl: String?
        get() = additionalInfo?.illustrationUrl

    /**
     * True only while panoId is null or empty. Once cannotGetPano has stored the marker it returns
     * false, and hasPano stays false too.
     */
    fun couldGetPano(): Boolean = panoId.isNullOrEmpty()

    fun cannotGetPano() {
        panoId = NO_PANO_ID
    }

    //region Type
    // ================================================================================================
    fun isCountry(): Boolean = address.isCountry

    fun isSubCountry(): Boolean = address.isSubCountry

    fun isTown(): Boolean = address.isTown

    fun isStreet(): Boolean = address.isStreet

    fun isStreetNumber(): Boolean = address.isStreetNumber

    fun isAddress(): Boolean = _type == Type.LOCATION || _type == Type.MY_POSITION

    /**
     * Background points of interest count as POIs here and in equals.
     */
    fun isPoi(): Boolean = _type == Type.POI || isBackgroundPoi()

    fun isBackgroundPoi(): Boolean = _type == Type.FDP_POI

    /**
     * After this call isAddress is true and isPoi is false, whatever the type was before.
     */
    fun setIsMyPosition() {
        _type = Type.MY_POSITION
    }

    fun hasPano(): Boolean {
        return !panoId.isNullOrEmpty() && panoId != NO_PANO_ID
    }

    val isFromLocationByCoordinates: Boolean
        get() = searchCoordinates != null

    /**
     * One-way flag: nothing in this class sets it back to false.
     */
    fun complete() {
        _isComplete = true
    }

    fun toSuggestion(): SuggestionJson = SuggestionJson(this)

    fun isSimplePOI(isFromMapApp: Boolean) = !isFromMapApp && !isBranded

    companion object {
        private const val serialVersionUID = 2223L
        private const val OFFER_BRANDED = "BRANDED"

        private const val EMPTY_VALUE = ""
        private const val RATING_STAR = "*"
        /**
         * Marker that records a failed pano lookup, so it is not tried again.
         */
        private const val NO_PANO_ID = "no_pano_id"

        /**
         * Half-widths of the default boundingBox.
         */
        private const val DEFAULT_LATITUDE_DIFF = 0.01
        private const val DEFAULT_LONGITUDE_DIFF = 0.005
    }

}
