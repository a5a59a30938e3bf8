/*
 * Maps one row of the poi table to a point of interest whose name and coordinates may be null in
 * storage. Getters resolve missing values to an empty string or 0.0, and equals and hashCode both
 * use those resolved values. So two rows that differ only by null versus empty or zero still
 * compare equal and hash alike.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = PoiEntity.TABLE_NAME)
data class PoiEntity(
    @ColumnInfo(name = COLUMN_NAME) val nName: String?,
    @ColumnInfo(name = COLUMN_NAME_NORMALIZED) val nNameNormalized: String?,
    @ColumnInfo(name = COLUMN_NAME_LATITUDE) val nLatitude: Double?,
    @ColumnInfo(name = COLUMN_NAME_LONGITUDE) val nLongitude: Double?,
    @ColumnInfo(name = COLUMN_NAME_TYPE) val type: Int,
    @ColumnInfo(name = COLUMN_NAME_API_ID) val apiId: String
) : AbstractMapixEntity() {

    /**
     * The n-prefixed fields hold the raw column values, which may be null, and these getters
     * supply the fallback; for example, a null nLatitude reads as 0.0.
     */
    val name: String get() = nName ?: ""
    val nameNormalized: String get() = nNameNormalized ?: ""
    val latitude: Double get() = nLatitude ?: 0.0
    val longitude: Double get() = nLongitude ?: 0.0

    // Compares the resolved (non-null) values and includes the base entity's equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals a
        // PoiEntity.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PoiEntity

        if (name != other.name) return false
        if (nameNormalized != other.nameNormalized) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (type != other.type) return false
        if (apiId != other.apiId) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the base hash and mixes in the same resolved fields that equals checks, so
        // equal objects get equal hashes.
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nameNormalized.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + apiId.hashCode()
        return result
    }

    companion object {
        const val TABLE_NAME = "poi"

        const val COLUMN_NAME = "name"
        const val COLUMN_NAME_NORMALIZED = "name_normalized"
        const val COLUMN_NAME_LATITUDE = "latitude"
        const val COLUMN_NAME_LONGITUDE = "longitude"
        const val COLUMN_NAME_TYPE = "type"
        const val COLUMN_NAME_API_ID = "api_id"
    }
}
