/*
 * Room migration from schema 79 to 80. The new columns are nullable with no default, so existing
 * rows read null in each of them.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Adds columns {@code expiration_defaultText}, {@code expiration_expiredText} and {@code expiration_replacements} to {@code offer_nudge}. */
class OfferNudgeMigration2 extends Migration {

  public OfferNudgeMigration2() {
    // Room applies this migration only when it upgrades a database from exactly version 79 to 80.
    super(79, 80);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `offer_nudge` ADD COLUMN expiration_defaultText TEXT");
    database.execSQL("ALTER TABLE `offer_nudge` ADD COLUMN expiration_expiredText TEXT");
    database.execSQL("ALTER TABLE `offer_nudge` ADD COLUMN expiration_replacements TEXT");
  }
}
