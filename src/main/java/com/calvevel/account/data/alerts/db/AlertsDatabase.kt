/*
 * Room database holding one table of AlertDomain rows at schema version 1. It exposes separate
 * DAOs for fetching, saving and deleting alerts.
 */
package com.calvevel.account.data.alerts.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.calvevel.account.data.alerts.features.deletealerts.datasources.local.DeleteAlertsDao
import com.calvevel.account.data.alerts.features.fetchalerts.datasources.local.GetAlertsDao
import com.calvevel.account.data.alerts.features.savealerts.datasources.local.SaveAlertsDao
import com.calvevel.account.domain.alerts.model.AlertDomain
import com.calvevel.account.domain.alerts.model.AlertTimesConverter

@Database(
    entities = [AlertDomain::class],
    version = 1,
)
/**
 * Registered at database level, so the converter applies to every DAO and entity here.
 */
@TypeConverters(AlertTimesConverter::class)
abstract class AlertsDatabase : RoomDatabase() {
    abstract val getAlertsDao: GetAlertsDao
    abstract val saveAlertsDao: SaveAlertsDao
    abstract val deleteAlertsDao: DeleteAlertsDao

    companion object {
        const val DATABASE_NAME = "alerts_db"
    }
}
