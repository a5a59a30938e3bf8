/*
 * Room table row for a group of lines, optionally tied to an Svg row through a foreign key, and
 * also exposed through the IsGroupOfLines interface. Equality and hashing are overridden so that
 * two rows compare by the base entity's equality plus name and normalized name.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import fr.galrotec.library.core.domain.IsGroupOfLines

@Entity(
    tableName = GroupOfLines.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = Svg::class,
            parentColumns = arrayOf("_id"),
            childColumns = arrayOf(GroupOfLines.COLUMN_SVG_ID)
        )
    ]
)
data class GroupOfLines(
    @ColumnInfo(name = COLUMN_NAME)
    val name: String,
    @ColumnInfo(name = COLUMN_NAME_NORMALIZED)
    val nameNormalized: String,

    @ColumnInfo(name = COLUMN_SVG_ID)
    val svgId: Int?
) : AbstractMapixEntity(), IsGroupOfLines {
    override val groupOfLinesId: Int
        get() = id
    override val groupOfLinesName: String
        get() = name

    // svgId is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base-class equality runs first, so rows that differ in whatever it compares are never
        // equal, whatever their names.
        if (!super.equals(other)) return false

        other as GroupOfLines

        if (name != other.name) return false
        if (nameNormalized != other.nameNormalized) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the base hash and folds in only the fields that equals checks, so equal rows
        // always hash alike.
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nameNormalized.hashCode()
        return result
    }

    companion object {
        const val TABLE_NAME = "group_of_lines"

        const val COLUMN_NAME = "name"
        const val COLUMN_NAME_NORMALIZED = "name_normalized"
        const val COLUMN_SVG_ID = "group_svg_id"
    }
}
