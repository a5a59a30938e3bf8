/*
 * Room migration from schema 59 to 60 that creates the user_profile table keyed by a text id. The
 * verification and age flags are non-null integer columns, and the address parts are flattened
 * into text columns with an address_ prefix.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration to add the new User Profile table.
 */
class Migration59To60 extends Migration {

    public Migration59To60() {
        super(59, 60);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        // IF NOT EXISTS makes the statement harmless if the table is already there. Room checks
        // the migrated tables against its entity definitions, so column names, types and NOT NULL
        // flags must match them exactly.
        database.execSQL("CREATE TABLE IF NOT EXISTS " +
                "`user_profile` (`id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, " +
                "`name_verified` INTEGER NOT NULL, `email` TEXT, " +
                "`email_verified` INTEGER NOT NULL, `phone_number` TEXT, " +
                "`phone_number_verified` INTEGER NOT NULL, `locale` TEXT, " +
                "`age_confirmed` INTEGER NOT NULL, `address_floor` TEXT, " +
                "`address_street` TEXT, `address_streetNumber` TEXT, " +
                "`address_locality` TEXT, `address_adminAreaLevel1` TEXT, " +
                "`address_adminAreaLevel2` TEXT, `address_country` TEXT, " +
                "`address_countryCode` TEXT, `address_postalCode` TEXT, PRIMARY KEY(`id`))");
    }
}
