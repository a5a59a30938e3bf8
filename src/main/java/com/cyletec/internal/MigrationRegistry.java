/*
 * Gathers the Room migrations in one fixed array and hands out copies of it, along with a run of
 * version numbers derived from LATEST_VERSION.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;

import java.util.stream.IntStream;

public final class MigrationRegistry {
    public static final int LATEST_VERSION = 38;

    /**
     * Room picks each migration by its own start and end versions, not by its position in this
     * array.
     */
    private static final Migration[] MIGRATIONS = {
            new Migration38To39(),
            new Migration39To40(),
            new PedometerStepCountMigration(),
            new NetworkStateMigration(),
            new Migration42To43(),
            new Migration43To44(),
            new EventNameMigration(),
            new ActiveJourneyTableMigration(),
            new Migration46To47(),
            new MigrationDropMonitoredRegion(),
            new Migration48To49(),
            new BeaconRangingMigration(),
            new NetworkStateTableMigration(),
            new AppTerminationEventMigration(),
            new DropApplicationEventTableMigration(),
            new BeaconVisitMigration(),
            new BeaconInfoMigration(),
            new Migration55To562()
    };

    private MigrationRegistry() {}

    public static int[] getMigrationVersions() {
        // range excludes its end, so with LATEST_VERSION 38 this yields the 37 values 1 through
        // 37.
        return IntStream.range(1, LATEST_VERSION).toArray();
    }

    public static Migration[] getMigrations() {
        // Returns a copy, so callers cannot replace entries of the shared array; the Migration
        // objects themselves are shared.
        return MIGRATIONS.clone();
    }
}
