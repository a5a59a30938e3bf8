/*
 * Moves the schema from version 50 to 51 by rebuilding network_state with camelCase column names.
 * It creates temp, copies each row with network_type and internet_available renamed, drops the old
 * table, then renames temp. Because timestamp becomes the primary key and every column is NOT
 * NULL, a duplicate timestamp or a null value makes the copy fail.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class NetworkStateTableMigration extends Migration {

	public NetworkStateTableMigration() {
		super(50, 51);
	}

	@Override
	public void migrate(final SupportSQLiteDatabase database) {
		SqlExecutor.execute(database,
				"CREATE TABLE IF NOT EXISTS `temp` (" + "`timestamp` TEXT NOT NULL, "
						+ "`networkType` TEXT NOT NULL, "
						+ "`internetAvailable` INTEGER NOT NULL, "
						+ "`upload` INTEGER NOT NULL, "
						+ "PRIMARY KEY(`timestamp`))",
				"INSERT INTO `temp` (`timestamp`, `networkType`, `internetAvailable`, `upload`) "
						+ "SELECT `timestamp`, `network_type`, `internet_available`, `upload` "
						+ "FROM `network_state`",
				"DROP TABLE `network_state`",
				"ALTER TABLE `temp` RENAME TO `network_state`");
	}
}
