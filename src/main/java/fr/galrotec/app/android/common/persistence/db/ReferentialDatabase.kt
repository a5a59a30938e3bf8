/*
 * Declares the Room database that stores eleven referential entity tables and hands out three DAOs
 * for reading and writing them. Room generates the concrete subclass and each DAO implementation
 * from the abstract members, and takes the schema version from the companion constant.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import fr.galrotec.library.autocomplete.data.persistence.AutocompletionDao
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.database.referential.entity.City
import fr.galrotec.library.database.referential.entity.Direction
import fr.galrotec.library.database.referential.entity.Exit
import fr.galrotec.library.database.referential.entity.Facility
import fr.galrotec.library.database.referential.entity.FacilityAttribute
import fr.galrotec.library.database.referential.entity.GroupOfLines
import fr.galrotec.library.database.referential.entity.Line
import fr.galrotec.library.database.referential.entity.PoiEntity
import fr.galrotec.library.database.referential.entity.StopArea
import fr.galrotec.library.database.referential.entity.StoppointInDirection
import fr.galrotec.library.database.referential.entity.Svg
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDao

/**
 * Referential database, also used for autocompletion and local public transports
 *
 */
@Database(
    entities = [
        Direction::class, Exit::class, Facility::class, FacilityAttribute::class,
        GroupOfLines::class, Line::class, PoiEntity::class, StopArea::class, StoppointInDirection::class,
        City::class, Svg::class
    ],
    version = ReferentialDatabase.DB_VERSION
)
/**
 * Room applies the conversions declared in Converters when mapping fields of these entities and
 * DAO queries.
 */
@TypeConverters(Converters::class)
abstract class ReferentialDatabase : RoomDatabase() {
    abstract fun autocompletionDao(): AutocompletionDao
    abstract fun localPublicTransportsDao(): LocalPublicTransportsDao
    abstract fun referentialDao(): ReferentialDao

    companion object {
        /**
         * File name for the database on disk.
         */
        const val DB_NAME = "referential.db"
        /**
         * Schema version; after changing any listed entity it must be raised with a migration,
         * otherwise Room fails when opening an existing database file.
         */
        const val DB_VERSION = 1
    }
}
