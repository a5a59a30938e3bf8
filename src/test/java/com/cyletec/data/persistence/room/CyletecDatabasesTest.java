/*
 * Runs the SDK's Room DAOs against fresh in-memory databases under Robolectric. There is one
 * repository database and one monitoring database per test, opened in setup and closed in
 * teardown. Queries execute synchronously on the calling thread, so the RxJava results can be read
 * with blocking calls in the test body. The migration test does not use Room: it builds a raw
 * database at the old schema and calls the migration itself, then inspects the table and indexes
 * with plain SQL.
 */
package com.cyletec.data.persistence.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.test.core.app.ApplicationProvider;

import com.cyletec.data.persistence.room.monitoring.MonitoringDatabase;
import com.cyletec.data.persistence.room.repo.RepositoryDatabase;
import com.cyletec.internal.AccessRule;
import com.cyletec.internal.ActivityType;
import com.cyletec.internal.BeaconListConverter;
import com.cyletec.internal.BeaconType;
import com.cyletec.internal.BeaconVisit;
import com.cyletec.internal.BeaconVisitDao;
import com.cyletec.internal.CacheTable;
import com.cyletec.internal.Community2;
import com.cyletec.internal.CommunityDao;
import com.cyletec.internal.DeparturesRequestConverter;
import com.cyletec.internal.FactDao;
import com.cyletec.internal.FactEntity;
import com.cyletec.internal.IntArrayConverter;
import com.cyletec.internal.ItemActionListConverter;
import com.cyletec.internal.ItemListConverter;
import com.cyletec.internal.JourneyRepositoryImpl;
import com.cyletec.internal.JsonMapConverter;
import com.cyletec.internal.JsonTypeConverter;
import com.cyletec.internal.Likelihood;
import com.cyletec.internal.MetricPipeline;
import com.cyletec.internal.Migration87To88;
import com.cyletec.internal.MotionActivityDao;
import com.cyletec.internal.PoiCategoryConverter;
import com.cyletec.internal.PoiListConverter;
import com.cyletec.internal.PoiTypeConverter;
import com.cyletec.internal.RoutingRequestConverter;
import com.cyletec.internal.SchedulingConverter;
import com.cyletec.internal.SharedMobilityDetailsConverter;
import com.cyletec.internal.TimeRange;
import com.cyletec.internal.TrafficCongestionConverter;
import com.cyletec.internal.UserActivity2;
import com.cyletec.internal.VibeFareListConverter;
import com.cyletec.internal.VibeSeatReservationListConverter;
import com.cyletec.internal.VibeSectionConverter;
import com.cyletec.internal.VibeServiceMessageListConverter;
import com.cyletec.model.domain.campaign.SubscriptionStatus;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The SDK's Room databases on their checked-in schemas: the fact cache the journey-intent sync
 * reads, the community bounds, the motion and beacon visit upload marks, and the feed rebuild of
 * migration 87 to 88.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CyletecDatabasesTest {

    /**
     * The .250 s fraction means the timestamp comparisons below also check that milliseconds
     * survive storage.
     */
    private static final Instant NOW = Instant.parse("2026-03-02T08:00:00.250Z");

    private RepositoryDatabase repository;
    private MonitoringDatabase monitoring;

    @Before
    public void openDatabases() {
        // Every converter gets the same mapper and metric pipeline, and each one is registered on
        // the builder as an instance.
        final ObjectMapper mapper = new ObjectMapper();
        final MetricPipeline reporter = MetricPipeline.getInstance();
        repository = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), RepositoryDatabase.class)
                .setQueryExecutor(Runnable::run)
                .allowMainThreadQueries()
                .addTypeConverter(new BeaconListConverter(mapper, reporter))
                .addTypeConverter(new DeparturesRequestConverter(mapper, reporter))
                .addTypeConverter(new ItemListConverter(mapper, reporter))
                .addTypeConverter(new VibeFareListConverter(mapper, reporter))
                .addTypeConverter(new IntArrayConverter(mapper, reporter))
                .addTypeConverter(new JsonTypeConverter(mapper, reporter))
                .addTypeConverter(new ItemActionListConverter(mapper, reporter))
                .addTypeConverter(new PoiCategoryConverter(mapper, reporter))
                .addTypeConverter(new PoiListConverter(mapper, reporter))
                .addTypeConverter(new PoiTypeConverter(mapper, reporter))
                .addTypeConverter(new RoutingRequestConverter(mapper, reporter))
                .addTypeConverter(new SchedulingConverter(mapper, reporter))
                .addTypeConverter(new VibeSectionConverter(mapper, reporter))
                .addTypeConverter(new SharedMobilityDetailsConverter(mapper, reporter))
                .addTypeConverter(new JsonMapConverter(mapper, reporter))
                .addTypeConverter(new TrafficCongestionConverter(mapper, reporter))
                .addTypeConverter(new VibeSeatReservationListConverter(mapper, reporter))
                .addTypeConverter(new VibeServiceMessageListConverter(mapper, reporter))
                .build();
        // The monitoring database needs no supplied converters.
        monitoring = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MonitoringDatabase.class)
                .setQueryExecutor(Runnable::run)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void closeDatabases() {
        repository.close();
        monitoring.close();
    }

    @Test
    public void journeyIntentLegsComeFromTheFactCacheWhileItsExpiryHolds() {
        final FactDao facts = repository.getFactDao();
        final String label = CacheTable.JOURNEY_INTENTS.getTableName();
        // The access rule spans NOW to two hours later, and the end of that span is read back
        // below.
        final FactEntity leg = new FactEntity("f1", "intent-7", label, "JOURNEY_INTENT", Likelihood.LIKELY,
                new AccessRule(new TimeRange(NOW, NOW.plus(Duration.ofHours(2))), null), NOW.plus(Duration.ofDays(1)));
        facts.upsert(leg).blockingAwait();
        // The expiry is set an hour past the real clock rather than NOW, so that it is still valid
        // when the repository reads it below.
        facts.insertExpiry(label, Instant.now().plus(Duration.ofHours(1))).blockingAwait();

        // A valid expiry means no fetch: the repository reads the cached rows (its API is absent).
        final List<FactEntity> legs = new JourneyRepositoryImpl(null, facts, null, null, null)
                .getLegs(CacheTable.JOURNEY_INTENTS).blockingGet();

        assertEquals(1, legs.size());
        // The first string after the id is the child (intent) id, the one the journey manager emits.
        assertEquals("intent-7", legs.get(0).getLabel());
        assertEquals(Likelihood.LIKELY, legs.get(0).getSource());
        assertEquals(NOW.plus(Duration.ofHours(2)), legs.get(0).getConstraint().getTimeRange().getEnd());
        // An expiry one hour ahead reads as invalid when checked two hours ahead, so validity is
        // judged against the instant passed in.
        assertEquals(Boolean.FALSE, facts.isExpiryValid(label, Instant.now().plus(Duration.ofHours(2))).blockingGet());
        // After insertReady, the first value emitted for this label is true.
        facts.insertReady(label).blockingAwait();
        assertEquals(Boolean.TRUE, facts.observeReady(label).blockingFirst());
    }

    @Test
    public void activeCommunitiesTreatMissingBoundsAsOpenAndBoundsAsInclusive() {
        final CommunityDao communities = repository.getCommunityDao();
        // Three communities: one with no bounds, one whose end is a second before NOW, and one
        // whose start is exactly NOW.
        communities.upsertCommunities(List.of(
                community("open", 2, null, null),
                community("ended", 1, null, NOW.minusSeconds(1)),
                community("starts-now", 0, NOW, NOW.plusSeconds(60)))).blockingAwait();

        final List<String> active = communities.getActiveCommunities(NOW).blockingGet().stream()
                .map(Community2::getId).collect(Collectors.toList());
        // The ended community is excluded, and a start equal to NOW counts as active. The expected
        // order matches ascending sortOrder, 0 then 2.
        assertEquals(List.of("starts-now", "open"), active);

        // Only the subscription status changes; the title read back is still the one first stored.
        communities.updateStatus("open", SubscriptionStatus.SUBSCRIBED).blockingAwait();
        final Community2 open = communities.getCommunity("open").blockingGet();
        assertEquals(SubscriptionStatus.SUBSCRIBED, open.getSubscriptionStatus());
        assertEquals("Open title", open.getTitle());
    }

    @Test
    public void motionUploadMarksOnlyRowsUpToTheCutoff() {
        final MotionActivityDao motion = monitoring.getMotionActivityDao();
        // Two walking activities 30 seconds apart. Only the first is at or before the NOW cutoff.
        motion.insertUserActivities(List.of(
                new UserActivity2(NOW, ActivityType.WALKING, NOW, 80),
                new UserActivity2(NOW.plusSeconds(30), ActivityType.WALKING, NOW.plusSeconds(30), 90))).blockingAwait();

        // The returned count is the number of rows marked. A row stamped exactly at the cutoff is
        // included.
        assertEquals(Integer.valueOf(1), motion.markUserActivityUploaded(10, NOW).blockingGet());
        // This query returns the single row stamped NOW, now confirmed.
        final List<UserActivity2> marked = motion.getUnuploadedUserActivities().blockingGet();
        assertEquals(1, marked.size());
        assertEquals(NOW, marked.get(0).getTimestamp());
        assertTrue(marked.get(0).isConfirmed());
        // The count still sees both rows, so marking updates rows rather than deleting them.
        assertEquals(Integer.valueOf(2), motion.countUserActivities().blockingGet());
    }

    @Test
    public void beaconVisitUploadMarksOnlyVisitsEndedByTheCutoff() {
        final BeaconVisitDao visits = monitoring.getBeaconVisitDao();
        final Instant start = NOW.minus(Duration.ofHours(1));
        // The two visits start together and end ten minutes either side of NOW.
        visits.upsertVisit(new BeaconVisit(BeaconType.EDDYSTONE_UID, "ended", "", "", start, NOW.minusSeconds(600), 2.0, false)).blockingAwait();
        visits.upsertVisit(new BeaconVisit(BeaconType.EDDYSTONE_UID, "running", "", "", start, NOW.plusSeconds(600), 3.0, false)).blockingAwait();

        // Both visits began together; only the one that ended by the cutoff is flagged.
        assertEquals(Integer.valueOf(1), visits.markUploaded(10, NOW).blockingGet());
        final List<BeaconVisit> pending = visits.getPendingVisits().blockingGet();
        assertEquals(1, pending.size());
        // The pending query returns the flagged visit, identified by its first id.
        assertEquals("ended", pending.get(0).getId1());
    }

    @Test
    public void migration87To88KeepsFeedRowsWithNudgeNotShown() {
        // An open helper with a null name gives an in-memory database at version 87. onCreate lays
        // down the feed table with its old columns. onUpgrade is never reached, since the database
        // is created new.
        final SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
                        .name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(87) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE `feed` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `vibeType` TEXT NOT NULL, `communityId` TEXT, `lastModified` INTEGER NOT NULL, `expiration` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `active` INTEGER NOT NULL, `present` INTEGER NOT NULL, `detailsOpened` INTEGER NOT NULL, `nudgeActionsOpened` TEXT, `constraint_time_from` INTEGER, `constraint_time_to` INTEGER, `constraint_location_radius` INTEGER, `constraint_location_center_lat` REAL, `constraint_location_center_lon` REAL, PRIMARY KEY(`id`))");
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        })
                        .build());
        final SupportSQLiteDatabase db = helper.getWritableDatabase();
        // One nudge row with detailsOpened set to 1 and the nullable action and constraint columns
        // left empty.
        db.execSQL("INSERT INTO feed (id, type, vibeType, communityId, lastModified, expiration, sync, active, present, detailsOpened) "
                + "VALUES (?, ?, ?, ?, ?, ?, 1, 1, 0, 1)", new Object[] {"n1", "NUDGE", "info", "c1", 1000L, 2000L});

        // The migration runs directly on the open database, outside Room, so only its own SQL is
        // applied.
        new Migration87To88().migrate(db);

        // After the migration the row keeps its id, community and detailsOpened, and the added
        // nudgeShown column reads 0.
        try (Cursor row = db.query("SELECT id, communityId, detailsOpened, nudgeShown FROM feed")) {
            assertTrue(row.moveToFirst());
            assertEquals("n1", row.getString(0));
            assertEquals("c1", row.getString(1));
            assertEquals(1, row.getInt(2));
            assertEquals(0, row.getInt(3));
        }
        try (Cursor index = db.query("SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = 'feed' AND name LIKE 'index_feed_%'")) {
            // The migration must leave exactly two indexes on feed whose names match this prefix.
            assertEquals(2, index.getCount());
        }
        // This helper is not covered by the teardown, so it is closed here.
        helper.close();
    }

    /**
     * Builds a community whose title is "Open title" for the open id and the id itself otherwise,
     * so the title check above can tell which row was read. The image URI is derived from the id,
     * and the other fields are fixed.
     */
    private static Community2 community(String id, int sortOrder, Instant activeFrom, Instant activeTo) {
        final Uri image = Uri.parse("https://example.org/" + id + ".png");
        return new Community2(id, sortOrder, activeFrom, activeTo,
                id.equals("open") ? "Open title" : id, null, "transit", SubscriptionStatus.NOT_SUBSCRIBED,
                Uri.parse("https://example.org/terms"), image, image, image, image, 0xFF336699);
    }
}
