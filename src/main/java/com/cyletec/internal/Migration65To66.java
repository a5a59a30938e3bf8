/*
 * Upgrades the Room schema from version 65 to 66 by adding columns to feed and offer_nudge and
 * creating the voucher table.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration65To66 extends Migration {

    public Migration65To66() {
        super(65, 66);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {

        // The NOT NULL columns need a DEFAULT so existing feed rows get a value. Each voucher id
        // must match an offer_nudge id, and the voucher is deleted when that nudge is deleted.
        SqlExecutor.executeAll(database,
                "ALTER TABLE `feed` ADD COLUMN `vibeType` TEXT DEFAULT '' NOT NULL",
                "ALTER TABLE `feed` ADD COLUMN `sync` INTEGER DEFAULT 0 NOT NULL",
                "ALTER TABLE `offer_nudge` ADD COLUMN `redeemedAt` INTEGER",
                "CREATE TABLE `voucher` (`id` TEXT NOT NULL, `image` BLOB NOT NULL, `validUntil` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `offer_nudge`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        );
    }
}
