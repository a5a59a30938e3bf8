/*
 * Room schema migration from version 64 to 65 that adds an index on the community id column of the
 * feed table.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migrations for persistence.
 */
class FeedCommunityIndexMigration extends Migration {

  public FeedCommunityIndexMigration() {
    super(64, 65);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // The index name follows Room's index_table_column pattern, so it matches the schema Room
    // expects for that index.
    database.execSQL("CREATE INDEX `index_feed_communityId` ON `feed` (`communityId`)");
  }
}
