/*
 * Room migration from schema 44 to 45 that rewrites every stored application_event name.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.jetbrains.annotations.VisibleForTesting;

@VisibleForTesting
public class EventNameMigration extends Migration {

    public EventNameMigration() {
        super(44, 45);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Lower-case names map to their upper-case spelling, and PASSIVE and ACTIVE gain an
        // SDK_OPERATION_ prefix. Any other value becomes UNKNOWN, including a name already in
        // upper case such as POWER_SAVER_ON, because the CASE has no branch for it. There is no
        // WHERE clause, so every row is updated.
        database.execSQL(
                "UPDATE `application_event` SET `event` = CASE" +
                        " WHEN `event` = 'foreground_operation_started' THEN 'FOREGROUND_OPERATION_STARTED'" +
                        " WHEN `event` = 'foreground_operation_ended' THEN 'FOREGROUND_OPERATION_ENDED'" +
                        " WHEN `event` = 'power_saver_on' THEN 'POWER_SAVER_ON'" +
                        " WHEN `event` = 'power_saver_off' THEN 'POWER_SAVER_OFF'" +
                        " WHEN `event` = 'device_idle_true' THEN 'DEVICE_IDLE_TRUE'" +
                        " WHEN `event` = 'device_idle_false' THEN 'DEVICE_IDLE_FALSE'" +
                        " WHEN `event` = 'battery_optimisation_ignored' THEN 'BATTERY_OPTIMISATION_IGNORED'" +
                        " WHEN `event` = 'battery_optimisation_enabled' THEN 'BATTERY_OPTIMISATION_ENABLED'" +
                        " WHEN `event` = 'beacon_ranging_started' THEN 'BEACON_RANGING_STARTED'" +
                        " WHEN `event` = 'beacon_ranging_ended' THEN 'BEACON_RANGING_ENDED'" +
                        " WHEN `event` = 'PASSIVE' THEN 'SDK_OPERATION_PASSIVE'" +
                        " WHEN `event` = 'ACTIVE' THEN 'SDK_OPERATION_ACTIVE'" +
                        " ELSE 'UNKNOWN' END"
        );
    }
}
