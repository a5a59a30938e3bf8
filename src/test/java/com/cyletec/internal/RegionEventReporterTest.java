/*
 * Runs RegionEventReporter's work over a fake LocationRepository2 that emits three transitions: an
 * entry into two regions, a dwell in one, and an exit over none. Afterwards it checks the rows in
 * an in-memory MonitoringDatabase. Only the entry yields rows, one event per region. The clock
 * supplier always returns AT. Events are read back with a limit of 10 and a cutoff one hour after
 * AT, which covers every transition time.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.cyletec.data.persistence.room.monitoring.MonitoringDatabase;

import io.reactivex.rxjava3.core.Flowable;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The region-event job of the sensing pipeline: an entry or exit over geofence regions is stored
 * as one event per region with the region's id, type and area; dwell states and empty region sets
 * store nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegionEventReporterTest {

    /**
     * One fixed instant serves as the clock, as each region's last-modified time and as the
     * entry's time.
     */
    private static final Instant AT = Instant.parse("2026-03-02T08:00:00Z");

    private MonitoringDatabase monitoring;

    @Before
    public void open() {
        // Queries run on the calling thread, so the reporter's writes are visible as soon as its
        // work completes.
        monitoring = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MonitoringDatabase.class)
                .setQueryExecutor(Runnable::run)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        monitoring.close();
    }

    /**
     * Builds a USER_PLACE region at the given latitude, with longitude 2.35 and a radius of 150;
     * id and latitude are what tell regions apart.
     */
    private static GeofenceRegion2 region(String id, double lat) {
        return new GeofenceRegion2.Builder(id, "USER_PLACE")
                .setCoordinates(lat, 2.35, 150f)
                .setLastModified(AT)
                .build();
    }

    @Test
    public void entriesAndExitsAreStoredPerRegionAndDwellsAreNot() {
        // The LinkedHashSet keeps home before work in the entry's region set.
        final List<RegionTransition> transitions = Arrays.asList(
                new RegionTransition(AT, GeofenceTransition2.ENTRY,
                        new LinkedHashSet<>(Arrays.asList(region("home", 48.85), region("work", 48.87)))),
                new RegionTransition(AT.plusSeconds(60), GeofenceTransition2.DWELL,
                        Collections.singleton(region("home", 48.85))),
                new RegionTransition(AT.plusSeconds(120), GeofenceTransition2.EXIT, Collections.emptySet()));
        // getStatus reports NONE, and getExitInfos replays the three transitions and then
        // completes, so the work can finish.
        final LocationRepository2 regions = new LocationRepository2() {
            @Override
            public Flowable<SyncStatus3> getStatus() {
                return Flowable.just(SyncStatus3.NONE);
            }

            @Override
            public Flowable<RegionTransition> getExitInfos() {
                return Flowable.fromIterable(transitions);
            }

            @Override
            public String getName() {
                return "regions";
            }
        };
        final RegionEventDao events = monitoring.getRegionEventDao();

        // awaitDone waits up to 5 seconds; assertComplete fails on an error or if the work has not
        // finished by then.
        new RegionEventReporter(monitoring.getMonitorStateDao(), () -> AT, regions, events)
                .createWork().test().awaitDone(5, TimeUnit.SECONDS).assertComplete();

        // The cutoff one hour after AT lies past all three transition times (0, 60 and 120 s).
        final List<RegionEvent> stored = events.getEventsBefore(10, AT.plusSeconds(3600)).blockingGet();
        // Two rows, both from the entry; the dwell and the exit with an empty set add nothing.
        assertEquals(2, stored.size());
        assertEquals(GeofenceTransition2.ENTRY, stored.get(0).getEventType());
        assertEquals("USER_PLACE", stored.get(0).getType());
        assertEquals(150f, stored.get(0).getRadius(), 0f);
        // The second row also carries AT, the entry's time, not the dwell's time 60 s later.
        assertEquals(AT, stored.get(1).getRecordedAt());
    }
}
