/*
 * Gives Room entities a shared integer primary key in column _id. Equality and hashing use only
 * that id, and objects of different classes never compare equal.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey

abstract class AbstractMapixEntity(
    @ColumnInfo(name = COLUMN_ID)
    @PrimaryKey
    var id: Int
) {

    companion object {
        const val COLUMN_ID = "_id"
    }

    /**
     * Subclasses call this constructor, so their id stays 0 until the mutable property is set.
     */
    @Ignore
    constructor() : this(
        0
    )

    override fun equals(other: Any?): Boolean = if (
        this === other
    ) {
        true
    } else if (
        other == null || javaClass != other.javaClass
    ) {
        false
    } else (other as AbstractMapixEntity).id == id

    override fun hashCode() = id.hashCode()
}
