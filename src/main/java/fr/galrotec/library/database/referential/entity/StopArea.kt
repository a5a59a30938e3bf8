/*
 * Maps one row of the stoparea table to a stop area that a foreign key links to a city, and
 * exposes it through the geo-coordinate and stop-area interfaces. The coordinate, x, y and city
 * columns may be null. Getters resolve them to 0.0 or 0, and the interface properties, equals and
 * hashCode all read those resolved values.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import fr.galrotec.library.core.domain.IsStopArea
import fr.galrotec.library.core.extension.fromApixToBff
import fr.galrotec.library.core.geo.HasGeoCoordinates

/**
 * The foreign key ties city_id to the _id column of City. SQLite does not check a null child key,
 * so a row with no city is accepted, and cityId then reports 0.
 */
@Entity(
    tableName = StopArea.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = City::class,
            childColumns = [StopArea.COLUMN_CITY_ID],
            parentColumns = ["_id"]
        )
    ]
)
data class StopArea(
    @ColumnInfo(name = COLUMN_NAME) val name: String,
    @ColumnInfo(name = COLUMN_NAME_NORMALIZED) val nameNormalized: String,

    @ColumnInfo(name = COLUMN_LATITUDE) val nLatitude: Double?,
    @ColumnInfo(name = COLUMN_LONGITUDE) val nLongitude: Double?,
    @ColumnInfo(name = COLUMN_X) val nX: Double?,
    @ColumnInfo(name = COLUMN_Y) val nY: Double?,

    @ColumnInfo(name = COLUMN_CITY_ID) val nCityId: Int?
) : AbstractMapixEntity(), HasGeoCoordinates, IsStopArea {

    /**
     * Interface coordinates come from the resolved getters, so a stop area with no stored position
     * reads as 0.0, 0.0.
     */
    override val geoLatitude: Double get() = latitude
    override val geoLongitude: Double get() = longitude

    /**
     * Derived from the inherited id through fromApixToBff, so it is recomputed on each read.
     */
    override val stopAreaId: String get() = id.fromApixToBff()
    override val stopAreaName: String get() = name

    val latitude: Double get() = nLatitude ?: 0.0
    val longitude: Double get() = nLongitude ?: 0.0
    val x: Double get() = nX ?: 0.0
    val y: Double get() = nY ?: 0.0
    val cityId: Int get() = nCityId ?: 0

    // Compares the resolved (non-null) values and includes the base entity's equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as StopArea

        if (name != other.name) return false
        if (nameNormalized != other.nameNormalized) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (x != other.x) return false
        if (y != other.y) return false

        return cityId == other.cityId
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nameNormalized.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        // An Int's hashCode is the value itself, so the city id is added directly.
        result = 31 * result + cityId
        return result
    }

    companion object {
        const val TABLE_NAME = "stoparea"

        const val COLUMN_NAME = "name"
        const val COLUMN_NAME_NORMALIZED = "name_normalized"
        const val COLUMN_LATITUDE = "latitude"
        const val COLUMN_LONGITUDE = "longitude"
        const val COLUMN_X = "x"
        const val COLUMN_Y = "y"
        const val COLUMN_CITY_ID = "city_id"
    }
}
