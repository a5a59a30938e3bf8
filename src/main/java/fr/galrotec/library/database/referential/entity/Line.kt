/*
 * Room table row for a line, with a required foreign key to its group of lines and an optional one
 * to an Svg row. It exposes id, name and code through IsLine, and overrides equality and hashing
 * to cover every column except the Svg id.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import fr.galrotec.library.core.domain.IsLine
import fr.galrotec.library.core.extension.fromApixToBff

@Entity(
    tableName = Line.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = Svg::class,
            parentColumns = arrayOf("_id"),
            childColumns = arrayOf(Line.COLUMN_LINE_SVG_ID)
        ),
        ForeignKey(
            entity = GroupOfLines::class,
            parentColumns = arrayOf("_id"),
            childColumns = arrayOf(Line.COLUMN_GROUP_OF_LINES_ID)
        )
    ]
)
data class Line(
    @ColumnInfo(name = COLUMN_NAME)
    val name: String,
    @ColumnInfo(name = COLUMN_NAME_NORMALIZED)
    val nameNormalized: String,
    @ColumnInfo(name = COLUMN_CODE)
    val code: String,
    @ColumnInfo(name = COLUMN_R)
    val r: Int,
    @ColumnInfo(name = COLUMN_V)
    val v: Int,
    @ColumnInfo(name = COLUMN_B)
    val b: Int,

    @ColumnInfo(name = COLUMN_GROUP_OF_LINES_ID)
    val groupOfLinesId: Int,

    @ColumnInfo(name = COLUMN_LINE_SVG_ID)
    val nLineSvgId: Int?
) : AbstractMapixEntity(), IsLine {
    // Maps a missing Svg id to 0, so callers get a non-null Int even when the column is null.
    val lineSvgId: Int
        get() = nLineSvgId ?: 0
    // Derived from the numeric id through fromApixToBff on each read instead of being stored.
    override val lineId: String
        get() = id.fromApixToBff()
    override val lineName: String
        get() = name
    override val lineCode: String
        get() = code

    // nLineSvgId is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base-class equality is checked before any column of this class.
        if (!super.equals(other)) return false

        other as Line

        if (name != other.name) return false
        if (nameNormalized != other.nameNormalized) return false
        if (code != other.code) return false
        if (r != other.r) return false
        if (v != other.v) return false
        if (b != other.b) return false
        return groupOfLinesId == other.groupOfLinesId
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nameNormalized.hashCode()
        result = 31 * result + code.hashCode()
        // The Int columns are folded in directly without hashCode. For r = 1 after a running
        // result of 10, this step gives 31 * 10 + 1 = 311.
        result = 31 * result + r
        result = 31 * result + v
        result = 31 * result + b
        result = 31 * result + groupOfLinesId
        return result
    }

    companion object {
        const val TABLE_NAME = "line"

        const val COLUMN_NAME = "name"
        const val COLUMN_NAME_NORMALIZED = "name_normalized"
        const val COLUMN_CODE = "code"
        /**
         * The names of the r, v and b columns are single upper-case letters, unlike the snake_case
         * names around them.
         */
        const val COLUMN_R = "R"
        const val COLUMN_V = "V"
        const val COLUMN_B = "B"

        const val COLUMN_GROUP_OF_LINES_ID = "group_of_lines_id"
        const val COLUMN_LINE_SVG_ID = "line_svg_id"
    }
}
