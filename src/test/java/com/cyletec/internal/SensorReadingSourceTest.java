package com.cyletec.internal;

import android.hardware.SensorManager;

import androidx.test.core.app.ApplicationProvider;

import io.reactivex.rxjava3.subscribers.TestSubscriber;

import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pressure sensor source: every subscriber to the status learns whether the sensor is there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SensorReadingSourceTest {

    @Test
    public void aLaterSubscriberStillGetsTheStatus() {
        final SensorManager sensors = ApplicationProvider.getApplicationContext().getSystemService(SensorManager.class);
        final SensorReadingSource source = new SensorReadingSource(new SensorStreams(sensors, () -> Instant.EPOCH));
        // The readings stream already holds the status stream when the status is asked for.
        final TestSubscriber<PressureReading> readings = source.getExitInfos().test();

        source.getStatus().test().assertValue(SyncStatus3.NOT_AVAILABLE);
        readings.cancel();
    }
}
