/*
 * Maps facility_attribute as name/value pairs attached to a Facility: facility_id points at a
 * Facility row's _id. The composite primary key of facility_id and attrib_name lets each facility
 * hold at most one value per attribute name. It has no _id column of its own, and the value getter
 * turns a null attrib_value into an empty string.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = FacilityAttribute.TABLE_NAME,
    primaryKeys = [FacilityAttribute.COLUMN_FACILITY_ID, FacilityAttribute.COLUMN_ATTRIB_NAME],
    foreignKeys = [
        ForeignKey(
            entity = Facility::class,
            parentColumns = [AbstractMapixEntity.COLUMN_ID],
            childColumns = [FacilityAttribute.COLUMN_FACILITY_ID]
        )
    ]
)
/**
 * facility_id is indexed, so lookups by facility and foreign-key checks against Facility can use
 * that index.
 */
data class FacilityAttribute(
    @ColumnInfo(name = COLUMN_FACILITY_ID, index = true)
    val facilityId: Int,
    @ColumnInfo(name = COLUMN_ATTRIB_NAME)
    val name: String,
    @ColumnInfo(name = COLUMN_ATTRIB_VALUE)
    val nValue: String?
) {
    companion object {
        const val TABLE_NAME = "facility_attribute"
        const val COLUMN_FACILITY_ID = "facility_id"
        const val COLUMN_ATTRIB_NAME = "attrib_name"
        const val COLUMN_ATTRIB_VALUE = "attrib_value"
    }

    val value: String
        get() = nValue ?: ""

    /**
     * Compares the raw nValue rather than value, so a null attribute value and an empty one are
     * not equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FacilityAttribute) return false
        if (facilityId != other.facilityId) return false
        if (name != other.name) return false
        if (nValue != other.nValue) return false
        return true
    }

    override fun hashCode(): Int {
        var result = facilityId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (nValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FacilityAttribute(facilityId=$facilityId, name=$name, nValue=$nValue)"
    }
}
