/*
 * Room migration from schema version 58 to 59 that adds a TEXT column for seat reservations to
 * three tables; no default is given, so existing rows read null there.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AddSeatReservationsMigration extends Migration {
  public AddSeatReservationsMigration() {
    super(58, 59);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `user_state_waypoint` ADD COLUMN `transitDetails_seatReservations` TEXT");
    database.execSQL("ALTER TABLE `journey_intent_leg` ADD COLUMN `details_seatReservations` TEXT");
    database.execSQL("ALTER TABLE `journey_leg` ADD COLUMN `details_seatReservations` TEXT");
  }
}
