package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * An SVG picture of the referential (a line or group-of-lines pictogram), keyed by its _id.
 */
@Entity(tableName = Svg.TABLE_NAME)
data class Svg(
    @ColumnInfo(name = COLUMN_TYPE)
    val type: String,

    @ColumnInfo(name = COLUMN_CODE)
    val code: String,

    @ColumnInfo(name = COLUMN_CONTENT)
    val content: String
) : AbstractMapixEntity() {

    companion object {
        const val TABLE_NAME: String = "svg"

        const val COLUMN_TYPE: String = "type"

        const val COLUMN_CODE: String = "svg_code"

        const val COLUMN_CONTENT: String = "svg_content"
    }
}
