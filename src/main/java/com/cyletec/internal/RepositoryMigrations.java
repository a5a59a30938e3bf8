/*
 * Holds the database version constant and an ordered set of Room schema migrations, and hands out
 * copies so callers cannot change the shared array. getVersions lists the integers from 1 up to,
 * but not including, LATEST_VERSION. getMigrations returns a fresh array of the same Migration
 * instances on every call.
 */
package com.cyletec.internal;

import androidx.room.migration.Migration;

import java.util.stream.IntStream;

public final class RepositoryMigrations {
    public static final int LATEST_VERSION = 54;
    /**
     * Private array of Room Migration objects that is never returned directly, only as a copy.
     */
    private static final Migration[] MIGRATIONS = {
            new RoutingSearchHistoryMigration(),
            new Migration55To56(),
            new Migration56To57(),
            new SyncedTimestampMigration(),
            new AddSeatReservationsMigration(),
            new Migration59To60(),
            new Migration60To61(),
            new Migration61To62(),
            new Migration62To63(),
            new FeedGroupMigration(),
            new FeedCommunityIndexMigration(),
            new Migration65To66(),
            new Migration66To67(),
            new CommunityTableMigration(),
            new JourneyIntentInvalidationMigration(),
            new Migration69To70(),
            new MigrationAddFeedActive(),
            new Migration71To72(),
            new FeedDetailsOpenedMigration(),
            new Migration73To74(),
            new FeedNudgeMigration(),
            new TransitDetailsMigration(),
            new GeofenceRegionMigration(),
            new FeedPresentMigration(),
            new OfferNudgeMigration(),
            new OfferNudgeMigration2(),
            new Migration80To81(),
            new Migration81To82(),
            new Migration82To83(),
            new GeofenceDwellMigration(),
            new Migration84To85(),
            new Migration85To86(),
            new Migration86To87(),
            new Migration87To88(),
            new Migration88To89(),
            new WaypointValidUntilMigration(),
            new WaypointLikelyOutMigration(),
            new Migration91To92(),
            new Migration92To93(),
            new ChronometerEventMigration(),
            new HistoricalTerminationMigration(),
            new Migration95To96(),
            new MigrationCreateBeaconRegion(),
            new Migration97To98(),
            new PoiRegionMigration(),
            new Migration99To100(),
            new Migration100To101(),
    };

    // prevent instantiation by external classes
    private RepositoryMigrations() {
    }

    public static int[] getVersions() {
        // range excludes its upper bound, so with LATEST_VERSION at 54 this returns 1 through 53,
        // which is 53 values.
        return IntStream.range(1, LATEST_VERSION).toArray();
    }

    public static Migration[] getMigrations() {
        // clone() makes a new array on each call, so a caller that reorders or nulls entries
        // leaves MIGRATIONS intact; the Migration objects themselves are shared.
        return MIGRATIONS.clone();
    }
}
