/*
 * Drives SyncEngine.deleteAll over an in-memory MonitoringDatabase holding one location row, a
 * JSON file store for the upload state, and proxy fakes for the sensor API and the routing store.
 * The API proxy records every posted MonitorData and fails or succeeds according to serverDown, so
 * a test can fail one upload and let the next one succeed. Assertions read back the row count, the
 * posted batches and the UploadRetryState the engine saved.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.cyletec.data.persistence.room.monitoring.MonitoringDatabase;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sensing upload: marked rows go out in one batch under the stored upload id and are deleted
 * once the server took them; a failed post keeps rows and id and counts the failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SyncEngineTest {

    /**
     * A fixed clock, so the saved last-success time can be compared by equality.
     */
    private static final Instant NOW = Instant.parse("2026-03-02T08:00:00Z");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MonitoringDatabase monitoring;
    private Cache2<SyncStatus2> state;
    /**
     * Collects every posted batch in call order, across all engines built in one test.
     */
    private final List<MonitorData> posted = new ArrayList<>();
    /**
     * Read on each post, so flipping it between calls changes the outcome of the next upload.
     */
    private boolean serverDown;

    @Before
    public void open() throws IOException {
        monitoring = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MonitoringDatabase.class)
                .setQueryExecutor(Runnable::run)
                .allowMainThreadQueries()
                .build();
        // The file lives in the temporary folder, so the two engines built in one test share the
        // saved state; findAndRegisterModules registers the Jackson modules found on the class
        // path.
        state = new JsonFileStore<>(new File(folder.getRoot(), "sensing_settings"), SyncStatus2.class,
                new ObjectMapper().findAndRegisterModules());
        // The single row is stamped one hour before NOW and completes before any test runs.
        monitoring.getLocationDao().insert(new LocationEntity(NOW.minus(Duration.ofHours(1)), 48.85, 2.35,
                5f, 35.0, 3f, 1f, 0.5f, 90f, 10f, NOW.minus(Duration.ofHours(1)), false, true)).blockingAwait();
    }

    @After
    public void close() {
        monitoring.close();
    }

    private SyncEngine engine() {
        // Any call on this proxy counts as a post: its first argument is recorded, and it answers
        // with an IOException error or an empty check-in response.
        final SensorApi api = (SensorApi) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SensorApi.class},
                (proxy, method, args) -> {
                    posted.add((MonitorData) args[0]);
                    return serverDown
                            ? Single.error(new IOException("offline"))
                            : Single.just(new CheckinResponse("{}", null, null, null));
                });
        // The routing store answers every call with the default config.
        final RecordStore routing = (RecordStore) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{RecordStore.class},
                (proxy, method, args) -> Single.just(RoutingConfig.DEFAULT));
        // The last argument fails the test if the engine ever hands it an entry.
        return new SyncEngine(api, state, routing, monitoring, () -> NOW, () -> entry -> {
            throw new AssertionError("no check-in expected");
        });
    }

    @Test
    public void uploadPostsTheStoredLocationsAndDeletesThem() {
        engine().deleteAll().blockingAwait();

        // A single post carrying the one stored location.
        assertEquals(1, posted.size());
        assertEquals(1, posted.get(0).getData(SensorTables.LOCATIONS, LocationEntity.class).size());
        assertNotNull(posted.get(0).getUuid());
        // The row is deleted only after the server accepted the batch.
        assertEquals(Integer.valueOf(0), monitoring.getLocationDao().count().blockingGet());
        final UploadRetryState after = state.find().blockingGet().getUploadState();
        // After a success the upload id is cleared, the failure count is reset to 0, and the last
        // success is NOW.
        assertNull(after.getUploadId());
        assertEquals(0, after.getFailureCount());
        assertEquals(NOW, after.getLastSuccess());
    }

    @Test
    public void failedUploadKeepsRowsAndRetriesUnderTheSameUploadId() {
        serverDown = true;
        // onErrorComplete swallows the expected failure, so blockingAwait returns and the state
        // can be checked.
        engine().deleteAll().onErrorComplete().blockingAwait();

        assertEquals(Integer.valueOf(1), monitoring.getLocationDao().count().blockingGet());
        final UploadRetryState failed = state.find().blockingGet().getUploadState();
        // One failure is counted and gives a 30-second delay.
        assertEquals(1, failed.getFailureCount());
        assertEquals(Duration.ofSeconds(30), failed.getDelay());

        serverDown = false;
        // A new engine reads the same state file and resumes with the stored upload id.
        engine().deleteAll().blockingAwait();

        assertEquals(2, posted.size());
        // The retry reuses the first attempt's uuid instead of starting a new upload.
        assertEquals(posted.get(0).getUuid(), posted.get(1).getUuid());
        assertEquals(Integer.valueOf(0), monitoring.getLocationDao().count().blockingGet());
    }
}
