/*
 * Maps the exit table: one row per exit, with coordinates, several integer-coded attributes, an
 * optional name, tourist text and other text, and a stoparea_id, on top of the inherited _id.
 * Equality checks the class and id first, then every column in declaration order. The hash mixes
 * the same fields in that same order.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = Exit.TABLE_NAME
)
data class Exit(
    @ColumnInfo(name = COLUMN_LATITUDE)
    val latitude: Double,

    @ColumnInfo(name = COLUMN_LONGITUDE)
    val longitude: Double,

    @ColumnInfo(name = COLUMN_NETWORK_TYPE)
    val networkType: Int,

    @ColumnInfo(name = COLUMN_HOPPER_TYPE)
    val hopperType: Int,

    @ColumnInfo(name = COLUMN_CIRCULATION)
    val circulation: Int,

    @ColumnInfo(name = COLUMN_DISPLAYED_SYMBOL)
    val displayedSymbol: Int,

    @ColumnInfo(name = COLUMN_NAME)
    val name: String?,

    @ColumnInfo(name = COLUMN_EXIT_NUMBER)
    val exitNumber: Int,

    @ColumnInfo(name = COLUMN_STREET_SIDE)
    val streetSide: Int,

    @ColumnInfo(name = COLUMN_TOURISTIC_INFO)
    val touristicInfo: String?,

    @ColumnInfo(name = COLUMN_OTHER)
    val other: String?,

    @ColumnInfo(name = COLUMN_STOPAREA_ID)
    val stoparea_id: Int
) : AbstractMapixEntity(
) {

    companion object {
        const val TABLE_NAME: String = "exit"
        const val COLUMN_LATITUDE: String = "latitude"
        const val COLUMN_LONGITUDE: String = "longitude"
        const val COLUMN_NETWORK_TYPE: String = "network_type"
        const val COLUMN_HOPPER_TYPE: String = "hopper_type"
        const val COLUMN_CIRCULATION: String = "circulation"
        const val COLUMN_DISPLAYED_SYMBOL: String = "displayed_symbol"
        const val COLUMN_NAME: String = "name"
        const val COLUMN_EXIT_NUMBER: String = "exit_number"
        const val COLUMN_STREET_SIDE: String = "street_side"
        const val COLUMN_TOURISTIC_INFO: String = "touristic_info"
        const val COLUMN_OTHER: String = "other"
        const val COLUMN_STOPAREA_ID: String = "stoparea_id"
    }

    /**
     * Each branch returns false at the first field that differs, so the class and id checks run
     * before the long column comparisons. The parameter named other shadows the property named
     * other, which is why that column is read as this.other.
     */
    override fun equals(other: Any?): Boolean = if (
        this === other
    ) {
        true
    } else if (
        other?.javaClass != Exit::class.java
    ) {
        false
    } else if (
        !super.equals(
            other
        )
    ) {
        false
    } else if (
        latitude != (other as Exit).latitude
    ) {
        false
    } else if (
        longitude != other.longitude
    ) {
        false
    } else if (
        networkType != other.networkType
    ) {
        false
    } else if (
        hopperType != other.hopperType
    ) {
        false
    } else if (
        circulation != other.circulation
    ) {
        false
    } else if (
        displayedSymbol != other.displayedSymbol
    ) {
        false
    } else if (
        name != other.name
    ) {
        false
    } else if (
        exitNumber != other.exitNumber
    ) {
        false
    } else if (
        streetSide != other.streetSide
    ) {
        false
    } else if (
        touristicInfo != other.touristicInfo
    ) {
        false
    } else if (
        this.other != other.other
    ) {
        false
    } else stoparea_id == other.stoparea_id

    /**
     * Each step multiplies the running value by 31 and adds the next field. Int fields add their
     * own value, and a null string adds 0, so a null name contributes nothing at its step. The
     * last step turns a running value r and stoparea_id 12 into r*31 + 12.
     */
    override fun hashCode() = (((((((((((super.hashCode() * 31 + latitude.hashCode()) * 31 + longitude.hashCode()) * 31 + networkType) * 31 + hopperType) * 31 + circulation) * 31 + displayedSymbol) * 31 + (name?.hashCode() ?: 0)) * 31 + exitNumber) * 31 + streetSide) * 31 + (touristicInfo?.hashCode() ?: 0)) * 31 + (other?.hashCode() ?: 0)) * 31 + stoparea_id
}
