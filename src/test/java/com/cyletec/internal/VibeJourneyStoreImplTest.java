/*
 * Builds VibeJourneyStoreImpl over an in-memory RepositoryDatabase and checks how scheduleIntent
 * hides a saved intent for one date. getIntentsOn returns the intent before scheduling and leaves
 * it out on that date afterwards. It returns the intent again for the following date, and
 * findIntent still finds it by id. TODAY is passed to every date query, so the check does not
 * depend on the day the test runs.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.cyletec.data.persistence.room.repo.RepositoryDatabase;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.journey.prediction.Confidence;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Journey intents as the journey monitor uses them: an intent invalidated on a date is left out of
 * that date's intents and comes back on the next date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VibeJourneyStoreImplTest {

    /**
     * A fixed LocalDate used for every date query in the test.
     */
    private static final LocalDate TODAY = LocalDate.of(2026, 3, 2);

    private RepositoryDatabase repository;
    private VibeJourneyStore store;

    @Before
    public void open() {
        final ObjectMapper mapper = new ObjectMapper();
        final MetricPipeline reporter = MetricPipeline.getInstance();
        // Queries run on the calling thread, so each blocking call sees earlier writes. Each
        // converter is built with the shared mapper and reporter.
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
        // The journey DAO, the transit details DAO and the instant source all come from the same
        // in-memory database; the first argument is null.
        store = new VibeJourneyStoreImpl(null, repository.getJourneyDao(), repository.getTransitDetailsDao(),
                repository.getInstantSource());
    }

    @After
    public void close() {
        repository.close();
    }

    @Test
    public void anIntentInvalidatedTodayIsSkippedUntilTomorrow() {
        // An intent with only an id, two coordinates and LIKELY confidence is enough to be listed
        // by date.
        final VibeJourneyIntent intent = new VibeJourneyIntent.Builder()
                .withId("intent-1")
                .departingFrom(new Poi.Builder().withCoordinates(new GeoPosition(48.85, 2.35)).build())
                .arrivingTo(new Poi.Builder().withCoordinates(new GeoPosition(48.87, 2.30)).build())
                .withConfidence(Confidence.LIKELY)
                .build();
        store.saveIntents(intent).blockingAwait();
        // Before scheduling, the saved intent counts for TODAY.
        assertEquals(1, store.getIntentsOn(TODAY).blockingGet().size());

        // Scheduling it for TODAY is what removes it from TODAY's list below.
        store.scheduleIntent(intent, TODAY).blockingAwait();

        assertEquals(0, store.getIntentsOn(TODAY).blockingGet().size());
        // The next date lists it again, with the same id.
        final List<VibeJourneyIntent> tomorrow = store.getIntentsOn(TODAY.plusDays(1)).blockingGet();
        assertEquals(1, tomorrow.size());
        assertEquals("intent-1", tomorrow.get(0).getId());
        // Lookup by id is unaffected by the scheduled date.
        assertEquals("intent-1", store.findIntent("intent-1").blockingGet().getId());
    }
}
