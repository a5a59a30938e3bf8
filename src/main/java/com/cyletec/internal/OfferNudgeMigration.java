package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds the nullable offerCode column to the offer_nudge table; existing offers get null.
 */
class OfferNudgeMigration extends Migration {

    /**
     * Moves the schema from version 78 to 79.
     */
    public OfferNudgeMigration() {
        super(78, 79);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `offer_nudge` ADD COLUMN `offerCode` TEXT");
    }
}
