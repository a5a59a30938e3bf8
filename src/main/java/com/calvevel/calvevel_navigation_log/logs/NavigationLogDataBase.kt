/*
 * Declares the Room database that holds navigation logs in five entity tables and hands out one
 * DAO per entity, through which the rest of the logging code reads and writes those tables.
 */
package com.calvevel.calvevel_navigation_log.logs

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Room rejects opening an existing database whose schema changed unless version is raised;
 * exportSchema = false stops Room from writing a schema file.
 */
@Database(
  entities = [
    NavigationLogLocation::class,
    NavigationLogSnapLocation::class,
    NavigationLogMain::class,
    NavigationLogRequest::class,
    NavigationLogEvent::class
  ], version = 5, exportSchema = false
)
abstract class NavigationLogDataBase : RoomDatabase() {
  abstract fun navigationLogLocationDao(): NavigationLogLocation.NavigationLogLocationDao

  abstract fun navigationLogSnapLocationDao(): NavigationLogSnapLocation.NavigationLogSnapLocationDao

  abstract fun navigationLogRequestDao(): NavigationLogRequest.NavigationLogRequestDao

  abstract fun navigationLogMainDao(): NavigationLogMain.NavigationLogMainDao

  abstract fun navigationLogEventDao(): NavigationLogEvent.NavigationLogEventDao
}
