/*
 * Room migration from schema 55 to 56 that adds three device tables: activity transitions,
 * locations and stationary periods.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration55To56 extends Migration {
	public Migration55To56() {
		super(55, 56);
	}

	@Override
	public void migrate(@NonNull final SupportSQLiteDatabase db) {
		// IF NOT EXISTS lets this step run on a database that already has the table. The columns
		// and keys must match what Room expects for version 56, because Room checks the schema
		// after migrating.
		db.execSQL("CREATE TABLE IF NOT EXISTS `device_activity_transition` (`timestamp` INTEGER NOT NULL, `activity` TEXT NOT NULL, `transition` TEXT NOT NULL, PRIMARY KEY(`timestamp`, `activity`))");
		db.execSQL("CREATE TABLE IF NOT EXISTS `device_location` (`timestamp` INTEGER NOT NULL, `horizontalAccuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `verticalAccuracy` REAL NOT NULL, `speed` REAL NOT NULL, `speedAccuracy` REAL NOT NULL, `bearing` REAL NOT NULL, `bearingAccuracy` REAL NOT NULL, `coordinate_lat` REAL NOT NULL, `coordinate_lon` REAL NOT NULL, PRIMARY KEY(`timestamp`))");
		// end is the only nullable column, so a stationary period can be stored without an end
		// time.
		db.execSQL("CREATE TABLE IF NOT EXISTS `device_stationary` (`start` INTEGER NOT NULL, `end` INTEGER, `radius` REAL NOT NULL, `coordinate_lat` REAL NOT NULL, `coordinate_lon` REAL NOT NULL, PRIMARY KEY(`start`))");
	}
}
