/*
 * Builds an in-memory Room RepositoryDatabase for each test and takes its UserStateWaypointDao as
 * the store. The store is wrapped in a CheckInRepository whose clock always returns NOW and which
 * has no remote source. One test walks a check-out through refusal, caching, a repeated refusal
 * and cancellation. The other feeds in a CacheEntry for the cached check-in and reads back the
 * time and the flag the repository publishes. Both tests seed the store through cacheCheckIn,
 * which writes CHECK_IN waypoint "ci-1" ending at VALID_UNTIL.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.cyletec.data.persistence.room.repo.RepositoryDatabase;
import com.cyletec.model.domain.timeline.WaypointType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Instant;
import java.util.Collections;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The check-in/check-out rules kept in the waypoint store: a check-out needs a cached check-in and
 * is cached once, cancelling removes only the check-out, and check-in info from the server that
 * names the current check-in stores its likely be-out time without a remote call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CheckInRepositoryTest {

    /**
     * The fixed instant the repository's clock returns, 08:00Z. VALID_UNTIL is 3600 s later, at
     * 09:00Z.
     */
    private static final Instant NOW = Instant.parse("2026-03-02T08:00:00Z");
    private static final Instant VALID_UNTIL = NOW.plusSeconds(3600);
    /**
     * The parameter map passed with every submitted waypoint.
     */
    private static final Map<String, String> PARAMS = Collections.singletonMap("source", "test");

    private RepositoryDatabase database;
    private UserStateWaypointDao store;
    private CheckInRepository repository;

    @Before
    public void open() {
        final ObjectMapper mapper = new ObjectMapper();
        final MetricPipeline reporter = MetricPipeline.getInstance();
        // Queries run on the calling thread (Runnable::run), and main-thread queries are allowed,
        // so a blocking read right after a write already sees the write. Each converter is
        // supplied as an instance, and all of them share one ObjectMapper and the MetricPipeline
        // instance.
        database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), RepositoryDatabase.class)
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
        store = database.getUserStateWaypointDao();
        // No remote source: every rule tested here stays local.
        repository = new CheckInRepository(store, null, () -> NOW);
    }

    @After
    public void close() {
        database.close();
    }

    private void cacheCheckIn() {
        // Writes "ci-1" stamped with SystemClock.elapsedRealtime and NOW, and passes VALID_UNTIL,
        // which the later check-out reports as its updatedAt. blockingAwait makes sure the row
        // exists before the test continues.
        store.upsert(new UserStateWaypoint("ci-1", WaypointType.CHECK_IN, null, SystemClock.elapsedRealtime(),
                NOW, NOW, VALID_UNTIL, null, null, null, null, null, null)).blockingAwait();
    }

    @Test
    public void checkOutNeedsACheckInIsCachedOnceAndCancelKeepsTheCheckIn() {
        // With no check-in cached, the check-out fails with NoSuchElementException.
        repository.submitTypedWaypoint(WaypointType.CHECK_OUT, JourneyEndReason.SDK_USER_CHECKOUT, PARAMS)
                .test().awaitDone(5, TimeUnit.SECONDS).assertError(NoSuchElementException.class);

        cacheCheckIn();
        repository.submitTypedWaypoint(WaypointType.CHECK_OUT, JourneyEndReason.SDK_USER_CHECKOUT, PARAMS)
                .test().awaitDone(5, TimeUnit.SECONDS).assertComplete();
        // getLatestState now yields the cached check-out. It was submitted at NOW (08:00Z), yet
        // its updatedAt is the check-in's VALID_UNTIL (09:00Z), not the clock time. observeEnabled
        // then emits true.
        final UserStateWaypoint checkOut = repository.getLatestState().blockingGet();
        assertEquals(WaypointType.CHECK_OUT, checkOut.getType());
        assertEquals(JourneyEndReason.SDK_USER_CHECKOUT, checkOut.getOrigin());
        assertEquals(VALID_UNTIL, checkOut.getUpdatedAt());
        assertEquals(Boolean.TRUE, repository.observeEnabled().blockingFirst());

        // A second check-out is refused while one is cached.
        repository.submitTypedWaypoint(WaypointType.CHECK_OUT, JourneyEndReason.SDK_USER_CHECKOUT, PARAMS)
                .test().awaitDone(5, TimeUnit.SECONDS).assertError(IllegalStateException.class);

        // stopTracking removes only the check-out. getLatestState then completes empty, so
        // blockingGet returns null, while getCurrentState still yields the check-in "ci-1".
        repository.stopTracking().test().awaitDone(5, TimeUnit.SECONDS).assertComplete();
        assertNull(repository.getLatestState().blockingGet());
        assertEquals("ci-1", repository.getCurrentState().blockingGet().getWaypointId());
    }

    @Test
    public void checkInInfoNamingTheCurrentCheckInStoresItsLikelyBeOutTime() {
        cacheCheckIn();
        final Instant beOut = NOW.plusSeconds(900);

        // The entry names "ci-1", the check-in that is cached, and carries a be-out time 900 s
        // after NOW (08:15Z). Because the repository has a null remote source, completing at all
        // shows that this step stays local.
        repository.process(new CacheEntry("ci-1", "device-1", beOut))
                .test().awaitDone(5, TimeUnit.SECONDS).assertComplete();

        // observeLastUpdate then emits 08:15Z, and observeSyncing emits true.
        assertEquals(beOut, repository.observeLastUpdate().blockingFirst());
        assertEquals(Boolean.TRUE, repository.observeSyncing().blockingFirst());
    }
}
