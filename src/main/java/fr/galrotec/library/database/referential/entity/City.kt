/*
 * Maps the city table: each row holds a nullable town and postcode beside the inherited id.
 * Equality and hashing read the non-null getters, so a null column and an empty string count as
 * the same value.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = City.TABLE_NAME)
data class City(
    @ColumnInfo(name = COLUMN_CITY)
    val nCity: String?,

    @ColumnInfo(name = COLUMN_POSTAL_CODE)
    val nPostalCode: String?
) : AbstractMapixEntity() {

    companion object {
        const val TABLE_NAME: String = "city"

        const val COLUMN_CITY: String = "town"

        const val COLUMN_POSTAL_CODE: String = "postcode"
    }

    val city: String
        get() = nCity ?: ""

    val postalCode: String
        get() = nPostalCode ?: ""

    override fun equals(other: Any?): Boolean = if (
        this === other
    ) {
        true
    } else if (
        other?.javaClass != City::class.java
    ) {
        false
    } else if (
        !super.equals(
            other
        )
    ) {
        false
    } else if (
        city != (other as City).city
    ) {
        false
    } else postalCode == other.postalCode

    /**
     * Folds id, town and postcode with a multiplier of 31, in the order equals checks them, so
     * equal cities hash alike. Example: id 3 contributes 3*31*31 = 2883, and 31 times the town
     * hash plus the postcode hash are added to it.
     */
    override fun hashCode() = (super.hashCode() * 31 + city.hashCode()) * 31 + postalCode.hashCode()
}
