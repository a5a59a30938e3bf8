package fr.galrotec.library.database.user.entity

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import fr.galrotec.library.core.repository.TimeRepository
import java.util.Calendar

abstract class AbstractEntity(
        @ColumnInfo(name = COLUMN_ID)
        @PrimaryKey(autoGenerate = true)
        var id: Int,
        @ColumnInfo(name = COLUMN_CREATION_DATE)
        var creationDate: Calendar,
        @ColumnInfo(name = COLUMN_LAST_MODIFICATION_DATE)
        var lastModificationDate: Calendar
) {

    /**
     * Any id of 0 or below counts as unset, and Room generates a new id for 0 on insert.
     */
    val idSet: Boolean
        get() = id > 0

    val idNotSet: Boolean
        get() = !idSet

    fun initDates() {
        creationDate = TimeRepository.now()
        // Both fields then hold the same Calendar instance, as the private constructor also
        // arranges.
        lastModificationDate = creationDate
    }

    fun updateLastModificationDate() {
        lastModificationDate = TimeRepository.now()
    }

    @Ignore
    private constructor(
            date: Calendar
    ) : this(
            id = UNSET_ENTITY_ID,
            creationDate = date,
            lastModificationDate = date
    )

    @Ignore
    constructor() : this(TimeRepository.now())

    companion object {

        const val UNSET_ENTITY_ID = 0

        const val COLUMN_LAST_MODIFICATION_DATE: String = "last_modification_date"
        const val COLUMN_CREATION_DATE: String = "creation_date"
        const val COLUMN_ID: String = "id"
    }
}
