/*
 * Runs a MotionDetector's work once over an in-memory MonitoringDatabase. The source is an
 * anonymous TransitNodeSource that emits one real update followed by ActivityProbabilities.EMPTY.
 * The test then reads the motion table back and checks that it holds one row, with the WALKING
 * entry, its confidence and the update's two instants.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.cyletec.data.persistence.room.monitoring.MonitoringDatabase;

import io.reactivex.rxjava3.core.Flowable;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The motion job of the sensing pipeline: each activity recognition update is stored as its most
 * likely activity, with the update's times; the EMPTY placeholder is not stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MotionDetectorTest {

    /**
     * CREATED and RECORDED are two seconds apart, so the stored start time and recorded time can
     * be told apart.
     */
    private static final Instant CREATED = Instant.parse("2026-03-02T08:00:00Z");
    private static final Instant RECORDED = CREATED.plusSeconds(2);

    private MonitoringDatabase monitoring;

    @Before
    public void open() {
        // Queries run inline on the calling thread, so the read after the work sees the rows it
        // wrote.
        monitoring = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MonitoringDatabase.class)
                .setQueryExecutor(Runnable::run)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        monitoring.close();
    }

    @Test
    public void storesTheMostLikelyActivityOfEachUpdate() {
        // WALKING at 75 beats STILL at 20, so WALKING is stored, with 75 as its confidence.
        final ActivityProbabilities update = new ActivityProbabilities(CREATED, RECORDED, Arrays.asList(
                new ActivityProbabilities.ActivityProbability(ActivityType.STILL, 20),
                new ActivityProbabilities.ActivityProbability(ActivityType.WALKING, 75)));
        final TransitNodeSource source = new TransitNodeSource() {
            @Override
            public Flowable<SyncStatus3> getStatus() {
                return Flowable.just(SyncStatus3.NONE);
            }

            @Override
            public Flowable<ActivityProbabilities> getExitInfos() {
                // Flowable.just completes after its two items, which lets the work complete. The
                // second item is the EMPTY placeholder, which must not produce a row.
                return Flowable.just(update, ActivityProbabilities.EMPTY);
            }

            @Override
            public String getName() {
                return "activity";
            }
        };
        final MotionActivityDao motions = monitoring.getMotionActivityDao();

        // The clock also returns RECORDED, matching the update's recorded instant.
        new MotionDetector(monitoring.getMonitorStateDao(), () -> RECORDED, source, motions)
                .createWork().test().awaitDone(5, TimeUnit.SECONDS).assertComplete();

        // Reads rows with a cutoff one hour after CREATED, well past both instants, so the row
        // written is included.
        final List<UserMotionActivity> stored = motions.getUserMotionBefore(10, CREATED.plusSeconds(3600)).blockingGet();
        // A single row means the EMPTY update wrote nothing.
        assertEquals(1, stored.size());
        assertEquals(ActivityType.WALKING, stored.get(0).getActivityType());
        assertEquals(75, stored.get(0).getConfidence());
        assertEquals(CREATED, stored.get(0).getStartTime());
        assertEquals(RECORDED, stored.get(0).getRecordedTime());
    }
}
