package fr.galrotec.library.database.user.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.lines.models.HistoryLine
import fr.galrotec.domain.lines.models.HistoryLineModeLines
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.extension.blankToNull
import fr.galrotec.library.core.extension.normalizeForDb
import fr.galrotec.library.core.geo.HasGeoCoordinates
import kotlinx.serialization.Serializable

/**
 * SQLite treats NULLs as distinct in a unique index, so rows whose name or coordinates are null
 * never conflict with each other here.
 */
@Entity(
    tableName = HistoryPointEntity.TABLE_NAME,
    indices = [
        Index(
            name = "index_history_point_latitude_longitude",
            value = [
                HistoryPointEntity.COLUMN_NAME,
                HistoryPointEntity.COLUMN_LATITUDE,
                HistoryPointEntity.COLUMN_LONGITUDE
            ],
            unique = true
        )
    ]
)
class HistoryPointEntity(
    @ColumnInfo(name = COLUMN_ORIGIN_ID)
    var originId: String,
    @ColumnInfo(name = COLUMN_TYPE)
    var type: HistoryPoint.Type
) : AbstractEntity(), HasGeoCoordinates {

    /**
     * Room ignores this constructor. toEntity uses it and then overwrites the placeholder empty
     * originId and ADDRESS type with real values.
     */
    @Ignore
    constructor() : this("", HistoryPoint.Type.ADDRESS)

    @ColumnInfo(name = COLUMN_NAME)
    var name: String? = null

    @ColumnInfo(name = COLUMN_NAME_NORMALIZED)
    var nameNormalized: String? = null

    @ColumnInfo(name = COLUMN_ADDRESS)
    var address: String? = null

    @ColumnInfo(name = COLUMN_ADDRESS_NORMALIZED)
    var addressNormalized: String? = null

    @ColumnInfo(name = COLUMN_ADDRESS_POSTAL_CODE)
    var addressPostalCode: String? = null

    @ColumnInfo(name = COLUMN_ADDRESS_CITY)
    var addressCity: String? = null

    @ColumnInfo(name = COLUMN_ADDRESS_CITY_NORMALIZED)
    var addressCityNormalized: String? = null

    @ColumnInfo(name = COLUMN_CATEGORY_ID)
    var categoryId: String? = null

    @ColumnInfo(name = COLUMN_CATEGORY)
    var category: String? = null

    @ColumnInfo(name = COLUMN_SUB_CATEGORY_ID)
    var subCategoryId: String? = null

    @ColumnInfo(name = COLUMN_SUB_CATEGORY)
    var subCategory: String? = null

    @ColumnInfo(name = COLUMN_LATITUDE)
    var latitude: Double? = null

    @ColumnInfo(name = COLUMN_LONGITUDE)
    var longitude: Double? = null


    @ColumnInfo(name = COLUMN_LINES)
    var lines: List<LineModeLines>? = null

    /**
     * Exposes the stored coordinates through HasGeoCoordinates; both are null when no position was
     * saved.
     */
    override val geoLatitude: Double?
        get() = latitude
    override val geoLongitude: Double?
        get() = longitude


    /**
     * Identity ignores id, originId and type, so two rows with different ids but the same name and
     * position compare equal. This mirrors the unique index.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as HistoryPointEntity

        return name == other.name &&
            latitude == other.latitude &&
            longitude == other.longitude
    }

    /**
     * Hashes the same three fields that equals compares, so equal entities always share a hash;
     * listOf tolerates the null entries.
     */
    override fun hashCode(): Int {
        return listOf(name, latitude, longitude).hashCode()
    }

    /**
     * Gives a nameless point a readable name built from its address parts. For example, address "1
     * rue X", postal code "75001" and a null city give "1 rue X 75001". If all three parts are
     * blank, it falls back to the creation time in milliseconds as a string. nameNormalized is
     * derived from the same value so the two columns stay in step.
     */
    fun fixNamingIfBlank() {
        if (name.isNullOrBlank()) {
            val defaultValue = listOf(address, addressPostalCode, addressCity)
                .filterNot { it.isNullOrBlank() }
                .joinToString(" ")
                .ifBlank { creationDate.timeInMillis.toString() }
            name = defaultValue
            nameNormalized = defaultValue.normalizeForDb()
        }
    }

    /**
     * The normalized copy is computed from the already stored value, so it is null whenever the
     * stored address is null.
     */
    fun setAddressAndNormalized(address: String?) {
        this.address = address.blankToNull()
        this.addressNormalized = this.address?.normalizeForDb()
    }

    fun setAddressCityAndNormalized(city: String?) {
        this.addressCity = city.blankToNull()
        this.addressCityNormalized = this.addressCity?.normalizeForDb()
    }

    /**
     * Use this rather than assigning name directly, so nameNormalized is never left describing an
     * older name.
     */
    fun setNameAndNormalized(name: String?) {
        this.name = name.blankToNull()
        this.nameNormalized = this.name?.normalizeForDb()
    }


    /**
     * Serializable storage shape for one mode and the ids of its lines, as persisted in the lines
     * column.
     */
    @Serializable
    data class LineModeLines(
        val lineMode: String,
        val lines: List<String>
    )

    companion object {
        const val TABLE_NAME = "history_point"

        const val COLUMN_ORIGIN_ID = "origin_id"

        const val COLUMN_TYPE = "type"

        const val COLUMN_NAME = "name"
        const val COLUMN_NAME_NORMALIZED = "name_normalized"

        const val COLUMN_ADDRESS = "address"
        const val COLUMN_ADDRESS_NORMALIZED = "address_normalized"
        const val COLUMN_ADDRESS_POSTAL_CODE = "address_postal_code"
        const val COLUMN_ADDRESS_CITY = "address_city"
        const val COLUMN_ADDRESS_CITY_NORMALIZED = "address_city_normalized"

        const val COLUMN_CATEGORY_ID = "category_id"
        const val COLUMN_CATEGORY = "category"

        const val COLUMN_SUB_CATEGORY_ID = "sub_category_id"
        const val COLUMN_SUB_CATEGORY = "sub_category"

        const val COLUMN_LATITUDE = "latitude"
        const val COLUMN_LONGITUDE = "longitude"

        const val COLUMN_SUGGESTION_REFUSED = "suggestion_refused"
        const val COLUMN_LINES = "lines"

        const val COLUMN_ORIGIN = "origin"

        /**
         * A null name or nameNormalized becomes an empty string in HistoryPoint.Name, while
         * address and category fields keep their nulls. BusinessMode.valueOf throws
         * IllegalArgumentException if a stored lineMode is not a constant name.
         */
        fun toDomain(historyPointEntity: HistoryPointEntity): HistoryPoint {
            return HistoryPoint(
                creationDate = historyPointEntity.creationDate,
                lastModificationDate = historyPointEntity.lastModificationDate,
                id = historyPointEntity.id,
                originId = historyPointEntity.originId,
                type = historyPointEntity.type,
                name = HistoryPoint.Name(
                    simple = historyPointEntity.name.orEmpty(),
                    normalized = historyPointEntity.nameNormalized.orEmpty()
                ),
                coordinates = HistoryPoint.Coordinates(
                    latitude = historyPointEntity.latitude,
                    longitude = historyPointEntity.longitude
                ),
                addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                    address = historyPointEntity.address,
                    addressNormalized = historyPointEntity.addressNormalized,
                    addressPostalCode = historyPointEntity.addressPostalCode,
                    addressCity = historyPointEntity.addressCity,
                    addressCityNormalized = historyPointEntity.addressCityNormalized
                ),
                categoryHistoryPoint = HistoryPoint.CategoryHistoryPoint(
                    categoryId = historyPointEntity.categoryId,
                    category = historyPointEntity.category,
                    subCategoryId = historyPointEntity.subCategoryId,
                    subCategory = historyPointEntity.subCategory
                ),
                lines = historyPointEntity.lines?.map {
                    // Only line ids are persisted, so each HistoryLine is rebuilt with an empty
                    // code, null asset fields and zero for both colors.
                    HistoryLineModeLines(
                        lineMode = BusinessMode.valueOf(it.lineMode),
                        lines = it.lines.map { id ->
                            HistoryLine(
                                lineId = id,
                                lineCode = "",
                                assetName = null,
                                assetUrl = null,
                                backgroundColor = 0,
                                fontColor = 0
                            )
                        }
                    )
                }
            )
        }

        /**
         * Maps each entity in order, so the result has the same size and order as the input.
         */
        fun toDomain(historyPointEntities: List<HistoryPointEntity>): List<HistoryPoint> {
            return historyPointEntities.map { toDomain(it) }
        }

        fun toEntity(historyPoint: HistoryPoint): HistoryPointEntity {
            return HistoryPointEntity().apply {
                id = historyPoint.id
                creationDate = historyPoint.creationDate
                lastModificationDate = historyPoint.lastModificationDate
                originId = historyPoint.originId
                type = historyPoint.type
                name = historyPoint.name.simple
                nameNormalized = historyPoint.name.normalized
                latitude = historyPoint.coordinates.latitude
                longitude = historyPoint.coordinates.longitude
                address = historyPoint.addressHistoryPoint.address
                addressNormalized = historyPoint.addressHistoryPoint.addressNormalized
                addressPostalCode = historyPoint.addressHistoryPoint.addressPostalCode
                addressCity = historyPoint.addressHistoryPoint.addressCity
                addressCityNormalized = historyPoint.addressHistoryPoint.addressCityNormalized
                categoryId = historyPoint.categoryHistoryPoint.categoryId
                category = historyPoint.categoryHistoryPoint.category
                subCategoryId = historyPoint.categoryHistoryPoint.subCategoryId
                subCategory = historyPoint.categoryHistoryPoint.subCategory
                lines = historyPoint.lines?.map {
                    LineModeLines(
                        lineMode = it.lineMode.name,
                        lines = it.lines.map { line -> line.lineId }
                    )
                }
            }
        }

        /**
         * Joins the two parts with a colon, e.g. originId "abc" and type ADDRESS give
         * "abc:ADDRESS".
         */
        fun buildUniqueIdentifier(
            originId: String,
            type: HistoryPoint.Type,
        ): String {
            return listOf(originId, type.name).joinToString(":")
        }
    }

    /**
     * Appends the main fields after the superclass text. trimIndent strips the shared leading
     * whitespace; the normalized columns and lines are not shown.
     */
    override fun toString(): String = super.toString() + """
            - id=`$id`
            - type=`$type`
            - name=`$name`
            - address=`$address`
            - addressPostalCode=`$addressPostalCode`
            - addressCity=`$addressCity`
            - latitude=`$latitude`
            - longitude=`$longitude`
            - originId=`$originId`
            - categoryId=`$categoryId`
            - category=`$category`
            - subCategoryId=`$subCategoryId`
            - subCategory=`$subCategory`
        """.trimIndent()
}
