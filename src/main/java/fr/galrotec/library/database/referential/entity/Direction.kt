/*
 * Maps the direction table: each row stores a direction name and a normalized form of it, and its
 * line_id points at a Line row's _id. It acts as an IsDirection by exposing the inherited id,
 * passed through fromApixToBff, and the raw name. Equality needs the same class and id, then equal
 * name, normalized name and line id.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import fr.galrotec.library.core.domain.IsDirection
import fr.galrotec.library.core.extension.fromApixToBff

@Entity(
    tableName = Direction.TABLE_NAME
    , foreignKeys = [
        ForeignKey(
            entity = Line::class
            , parentColumns = arrayOf(AbstractMapixEntity.COLUMN_ID)
            , childColumns = arrayOf(Direction.COLUMN_LINE_ID)
        )
    ]
)
data class Direction(
    @ColumnInfo(name = COLUMN_NAME)
    val name: String,

    @ColumnInfo(name = COLUMN_NAME_NORMALIZED)
    val nameNormalized: String,

    @ColumnInfo(name = COLUMN_LINE_ID)
    val lineId: Int
) : AbstractMapixEntity(
), IsDirection {

    companion object {
        const val TABLE_NAME: String = "direction"

        const val COLUMN_NAME: String = "name"
        const val COLUMN_NAME_NORMALIZED: String = "name_normalized"

        const val COLUMN_LINE_ID: String = "line_id"
    }

    override val directionId
        get() = id.fromApixToBff()

    override val directionName: String
        get() = name

    override fun equals(other: Any?): Boolean = if (
        this === other
    ) {
        true
    } else if (
        other?.javaClass != Direction::class.java
    ) {
        false
    } else if (
        !super.equals(
            other
        )
    ) {
        false
    } else if (
        name != (other as Direction).name
    ) {
        false
    } else if (
        nameNormalized != other.nameNormalized
    ) {
        false
    } else lineId == other.lineId

    // Mixes id, name, normalized name and lineId in the same order equals compares them, so equal
    // directions hash alike. lineId enters as its own value: a running value r and lineId 7 give
    // r*31 + 7.
    override fun hashCode() = ((super.hashCode() * 31 + name.hashCode()) * 31 + nameNormalized.hashCode()) * 31 + lineId
}
