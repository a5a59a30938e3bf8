/*
 * Room migration from schema 67 to 68 that rebuilds the community table from scratch with a new
 * column set.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class CommunityTableMigration extends Migration {
    public CommunityTableMigration() {
        super(67, 68);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // There is no IF EXISTS here, so the table is expected to exist at version 67. No rows are
        // copied into the new table, so every stored community is lost.
        database.execSQL("DROP TABLE `community`");
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `community` (`id` TEXT NOT NULL, `activeFrom` INTEGER, " +
                        "`activeTo` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `terms` TEXT NOT NULL, " +
                        "`status` TEXT NOT NULL, `category` TEXT NOT NULL, `logo` TEXT NOT NULL, " +
                        "`logoAlternative` TEXT NOT NULL, `backgroundImage` TEXT NOT NULL, " +
                        "`backgroundImageAlternative` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))");
    }
}
