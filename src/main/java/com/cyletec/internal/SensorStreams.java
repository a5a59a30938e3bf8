package com.cyletec.internal;

import android.hardware.Sensor;
import android.hardware.SensorDirectChannel;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener2;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.SystemClock;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Instant;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.reactivestreams.Publisher;

/**
 * Stream-based gateway for all interactions with the Android sensor manager.
 *
 * <p>The gateway allows to stop a sensor before disposing a stream
 * subscribing to it so that the last values can still be collected. It is also
 * still possible to stop a non-one shot sensor by disposing the appropriate
 * stream.</p>
 */
public final class SensorStreams {
    /**
     * The type constant for an invalid sensor.
     */
    public static final int UNKNOWN_TYPE = 0;

    private static final String TAG = SensorStreams.class.getSimpleName();

    /**
     * Holds one cached Maybe per sensor type, so the sensor manager is queried at most once per
     * type. A "no sensor" answer is cached as well.
     */
    @NonNull
    private final Map<Integer, Maybe<Sensor>> sensorCache;

    /**
     * Sessions grouped by sensor type so that stopSessions can reach them. The sets are plain
     * HashSets, so adding and removing is done while holding this instance's monitor.
     */
    @NonNull
    private final Map<Integer, Set<SensorSession>> listenersByType;

    @NonNull
    private final InstantSupplier clock;

    @NonNull
    private final SensorManager sensorManager;

    /**
     * Creates a new instance with the given non-{@code null} sensor manager.
     *
     * @param sensorManager The sensor manager to use for accessing sensor data; may not be {@code null}.
     * @param clock         The clock to use when converting event timestamps to wall-clock
     *                      times; may not be {@code null}.
     */
    public SensorStreams(@NonNull final SensorManager sensorManager, @NonNull final InstantSupplier clock) {
        this.sensorCache = new ConcurrentHashMap<>();
        this.listenersByType = new ConcurrentHashMap<>();
        this.sensorManager = sensorManager;
        this.clock = clock;
    }

    /**
     * Gets the default sensor of the given type the device has, if available.
     *
     * @param sensorType The type of the sensor to get.
     * @return The sensor or an empty result if no sensor with the
     * given type is available.
     */
    @NonNull
    public Maybe<Sensor> getSensor(final int sensorType) {
        // Creation is lazy: the sensor manager is not queried until the returned Maybe is first
        // subscribed.
        return sensorCache.computeIfAbsent(sensorType, this::createCachedSensor);
    }

    /**
     * Queries the default sensor of the given type and reads its details.
     *
     * @param type The sensor type.
     * @param m    The emitter.
     */
    private void querySensor(@NonNull final Integer type, @NonNull final MaybeEmitter<Sensor> m) {
        final Sensor sensor = sensorManager != null ? sensorManager.getDefaultSensor(type) : null;
        // A missing default sensor completes empty rather than failing; the public streams turn
        // empty into an IllegalArgumentException.
        if (sensor == null) {
            m.onComplete();
            return;
        }

        sensor.getStringType();
        sensor.getName();
        sensor.getVendor();
        sensor.getVersion();
        sensor.getName();
        sensor.getFifoMaxEventCount();
        sensor.getName();
        sensor.getMaximumRange();
        sensor.getName();
        sensor.getResolution();
        sensor.getName();
        sensor.getPower();
        sensor.getName();
        sensor.getMinDelay();
        sensor.getName();
        sensor.getMaxDelay();
        sensor.getName();
        sensor.getReportingMode();
        sensor.getName();
        sensor.isWakeUpSensor();
        sensor.getName();
        sensor.isDynamicSensor();
        sensor.getName();
        sensor.isAdditionalInfoSupported();
        sensor.getName();
        sensor.isDirectChannelTypeSupported(SensorDirectChannel.TYPE_HARDWARE_BUFFER);
        sensor.getName();
        sensor.isDirectChannelTypeSupported(SensorDirectChannel.TYPE_MEMORY_FILE);

        m.onSuccess(sensor);
    }

    /**
     * Creates a new cached sensor instance.
     *
     * @param type The sensor type.
     * @return The cached instance.
     */
    @NonNull
    private Maybe<Sensor> createCachedSensor(@NonNull final Integer type) {
        // Because of cache(), querySensor runs once, on the first subscription. Every later
        // subscriber receives the same Sensor or the same empty completion.
        return Maybe.<Sensor>create(m -> querySensor(type, m)).cache();    
    }

    /**
     * Waits for the next trigger event of a sensor of the given type and returns its
     * timestamp converted to wall-clock time.
     *
     * @param sensorType The type of the sensor to use.
     * @return The wall clock time when the sensor was triggered or an error.
     */
    @CheckResult
    @NonNull
    public Single<Instant> awaitOneShot(final int sensorType) {
        // The result is delivered on an io thread, not on the thread that ran the trigger
        // callback.
        return getSensor(sensorType)
                .switchIfEmpty(Single.error(new IllegalArgumentException("No sensors available of type " + sensorType)))
                .flatMap(this::awaitTrigger)
                .observeOn(Schedulers.io());
    }

    /**
     * Converts the given sensor timestamp (which is in nanoseconds since the last boot) to a wall-clock time instance.
     *
     * @param sensorTimestampNanos The sensor timestamp.
     * @return The instant.
     */
    @NonNull
    public Instant toWallClock(final long sensorTimestampNanos) {
        final Instant now = clock.getInstant();
        // Sensor timestamps share the elapsedRealtimeNanos time base. For example, with elapsed
        // time 10_000_000_000 and a timestamp of 9_500_000_000, the event happened 500 ms before
        // now.
        final long nanosSinceEvent = SystemClock.elapsedRealtimeNanos() - sensorTimestampNanos;
        if (nanosSinceEvent > 0) {
            return now.minusNanos(nanosSinceEvent);
        }
        // A timestamp at or ahead of the current elapsed time is clamped, so the result is never
        // later than now.
        return now;
    }

    /**
     * Streams the events of the default sensor of the given type through a new sensor session.
     *
     * @param sensorType         The type of the sensor to use.
     * @param samplingRateMicros The desired delay between two consecutive sensor events in
     *                           microseconds.
     * @param latencyMicros      The maximum delay in microseconds between the availability of new data
     *                           and their delivery to the stream.
     * @return The stream with sensor events for the given sensor type.
     */
    @CheckResult
    @NonNull
    public Flowable<SensorEvent> streamEvents(final int sensorType, final int samplingRateMicros, final int latencyMicros) {
        // The lambda runs once per subscriber, so each subscription to the returned Flowable opens
        // its own session.
        return getSensor(sensorType)
                .switchIfEmpty(Single.error(new IllegalArgumentException("No sensors available of type " + sensorType)))
                .flatMapPublisher(sensor -> openSession(samplingRateMicros, latencyMicros, sensor));
    }

    @NonNull
    private Publisher<SensorEvent> openSession(final int samplingRateMicros, final int latencyMicros, @NonNull final Sensor sensor) {
        final SensorSession session = new SensorSession(sensor, samplingRateMicros, latencyMicros);
        // The session is listed before its events are subscribed. A stop() issued before the
        // listener registers therefore completes at once, because no flush subject exists yet.
        addListener(session, sensor);
        return session.getEvents();
    }

    /**
     * Stops all sessions for the given sensor type.
     *
     * @param sensorType The type of the sensor to use.
     * @return Completes when all sessions have been flushed.
     */
    @CheckResult
    @NonNull
    public Completable stopSessions(final int sensorType) {
        final Set<SensorSession> sessions;
        synchronized (this) {
            final Set<SensorSession> current = listenersByType.get(sensorType);
            sessions = current == null ? Set.of() : Set.copyOf(current);
        }
        if (sessions.isEmpty()) {
            // An unknown type, or one whose sessions have all been removed, has nothing to stop.
            return Completable.complete();
        }

        // iterate over a snapshot, since the set may change while stopping
        return Flowable.fromIterable(sessions).flatMapCompletable(SensorSession::stop);
    }

    private SingleSource<Instant> awaitTrigger(@NonNull final Sensor sensor) {
        // A new trigger listener is requested for each subscription.
        return Single.create(s -> registerTrigger(sensor, s));
    }

    private void registerTrigger(@NonNull final Sensor sensor, @NonNull final SingleEmitter<Instant> s) {
        final TriggerEventListener listener = new TriggerEventListener() {
            @Override
            public void onTrigger(@NonNull final TriggerEvent event) {
                if (s.isDisposed()) {
                    return;
                }
                s.onSuccess(toWallClock(event.timestamp));
            }
        };
        // Android refuses trigger requests for sensors that are not one-shot; in that case the
        // Single fails instead of hanging.
        if (sensorManager.requestTriggerSensor(listener, sensor)) {
            // Disposing the Single cancels the pending trigger request.
            s.setDisposable(Disposable.fromAction(() -> cancelTrigger(listener, sensor)));
        } else {
            s.onError(new IllegalStateException("Failure to register trigger on " + sensor.getName()));
        }
    }

    private void cancelTrigger(@NonNull final TriggerEventListener listener, @NonNull final Sensor sensor) {
        sensorManager.cancelTriggerSensor(listener, sensor);
        sensor.getName();
    }

    private void addListener(@NonNull final SensorSession session, @NonNull final Sensor sensor) {
        // The set is mutated inside the lock; computeIfAbsent on the concurrent map does not guard
        // the HashSet it returns.
        synchronized (this) {
            sensor.getName();
            listenersByType.computeIfAbsent(sensor.getType(), SensorStreams::newListenerSet).add(session);
        }
    }

    private void removeListener(@NonNull final SensorSession session, @NonNull final Sensor sensor) {
        synchronized (this) {
            final Set<SensorSession> sessions = listenersByType.get(sensor.getType());
            // Emptied sets remain in the map; stopSessions treats an empty set the same as an
            // absent one.
            if (sessions == null || !sessions.remove(session)) {
                // the session was not registered for the sensor's type
                sensor.getName();
            }
        }
    }

    /**
     * The key is ignored; the parameter exists only so the method fits computeIfAbsent.
     */
    private static Set<SensorSession> newListenerSet(@NonNull final Integer k) {
        return new HashSet<>();
    }

    /**
     * An object representing a (re-)useable connection between this
     * library and the Android sensor manager, allowing to forward event
     * streams and perform an interrupt-free shutdown of the listener
     * registration.
     *
     * <p>The session is prepared to receive streams, and will then
     * register a sensor listener with the Android sensor manager. Calling
     * {@link #stop()} will queue a flush operation, and subsequent
     * calls to the same method will not cause more than one flush to
     * be performed.</p>
     */
    public class SensorSession {
        /**
         * Shared, so all subscribers of one session use a single listener registration. The
         * listener registers on the first subscription and unregisters when the last subscriber
         * leaves, and a later subscription registers it again.
         */
        private final Flowable<SensorEvent> events;
        /**
         * Flush requests go through this subject so that SensorManager.flush runs on an io thread
         * rather than on the caller's thread.
         */
        private final PublishSubject<Instant> flushRequests;
        /**
         * Set only while a listener is registered, and completed and cleared when it unregisters.
         * Null means there is no flush to wait for.
         */
        private PublishSubject<Instant> flushSubject;
        /**
         * The pending stop, shared by concurrent stop() callers until it terminates or is
         * disposed.
         */
        private Completable stopCompletable;

        /**
         * A new instance for the given sensor with the given parameters.
         *
         * @param sensor             The sensor to monitor.
         * @param samplingRateMicros The desired delay between two consecutive sensor events in
         *                           microseconds.
         * @param latencyMicros      The maximum delay in microseconds between the availability of new data
         *                           and their delivery to the stream.
         */
        public SensorSession(@NonNull final Sensor sensor, final int samplingRateMicros, final int latencyMicros) {
            this.flushRequests = PublishSubject.create();
            // With LATEST, a slow consumer only sees the newest event; the events in between are
            // dropped.
            this.events = Flowable.<SensorEvent>create(e -> startListening(sensor, samplingRateMicros, latencyMicros, e), BackpressureStrategy.LATEST).share();
        }

        private void startListening(@NonNull final Sensor sensor, final int samplingRateMicros, final int latencyMicros, @NonNull final FlowableEmitter<SensorEvent> e) {
            sensor.getName();

            final CompositeDisposable d = new CompositeDisposable();
            final SensorEventListener2 listener = new SensorEventListener2() {
                @Override
                public void onFlushCompleted(@NonNull final Sensor sensor) {
                    final PublishSubject<Instant> flushSubject;
                    synchronized (SensorSession.this) {
                        flushSubject = SensorSession.this.flushSubject;
                        if (flushSubject == null) {
                            sensor.getName();
                            return;
                        }
                    }
                    sensor.getName();
                    CompletableUtils.subscribeInBackground(Completable.fromAction(() -> pushFlush(flushSubject)).onErrorComplete(), d);
                }

                @Override
                public void onSensorChanged(@NonNull final SensorEvent event) {
                    CompletableUtils.subscribeInBackground(Completable.fromAction(() -> forwardEvent(e, event)).onErrorComplete(this::suppressError), d);
                }

                @Override
                public void onAccuracyChanged(@NonNull final Sensor sensor, final int accuracy) {
                    sensor.getName();
                }

                // every error while forwarding an event is suppressed
                private boolean suppressError(@NonNull final Throwable error) {
                    return true;
                }

                private void pushFlush(@NonNull final PublishSubject<Instant> flushSubject) {
                    flushSubject.onNext(clock.getInstant());
                }

                private void forwardEvent(@NonNull final FlowableEmitter<SensorEvent> e, @NonNull final SensorEvent event) {
                    e.onNext(event);
                }
            };
            // The latency is the maximum report latency. A value above zero lets the hardware
            // batch events, which is what a flush on stop collects.
            if (sensorManager.registerListener(listener, sensor, samplingRateMicros, latencyMicros)) {
                // all is well, we have a flush subject
                synchronized (SensorSession.this) {
                    // The subject is created only after registration succeeds, so a stop() before
                    // that point completes immediately.
                    flushSubject = PublishSubject.create();
                }

                // next, subscribe to flush requests
                d.add(flushRequests.observeOn(Schedulers.io()).subscribe(x -> onFlushRequested(sensor, listener, x)));

                // we register a removal protocol
                e.setDisposable(Disposable.fromAction(() -> stopListening(sensor, listener, d)));
            } else {
                // A failed registration leaves no flush subject and no disposal action behind.
                e.onError(new IllegalStateException("Failure to register listener on " + sensor.getName()));
            }
        }

        /**
         * Both clearers reset the field, so the next stop() builds a new completable and requests
         * a new flush.
         */
        private void clearStopCompletable() {
            synchronized (SensorSession.this) {
                this.stopCompletable = null;
            }
        }

        private void onStopDisposed() {
            synchronized (SensorSession.this) {
                this.stopCompletable = null;
            }
        }

        /**
         * Gets the prepared flowable for this listener session.
         *
         * @return The non-{@code null} flowable or an error, if the
         * listener cannot be registered for some reason.
         */
        @NonNull
        public Flowable<SensorEvent> getEvents() {
            return events.hide();
        }

        private void onFlushRequested(@NonNull final Sensor sensor, @NonNull final SensorEventListener2 listener, @Nullable final Instant dontCare) {
            sensor.getName();
            // When flush returns true, the request was queued and onFlushCompleted will signal the
            // waiting stop.
            if (sensorManager.flush(listener)) {
                sensor.getName();
                return;
            }

            sensor.getName();
            final PublishSubject<Instant> flushSubject;
            synchronized (SensorSession.this) {
                flushSubject = SensorSession.this.flushSubject;
            }
            if (flushSubject != null) {
                // The value only signals the waiter, and completeOnFlush ignores it. A failed
                // flush therefore completes the stop instead of leaving it waiting.
                flushSubject.onNext(Instant.EPOCH);
            }
        }

        // also removes the currently managed flush subject
        private void stopListening(@NonNull final Sensor sensor, @NonNull final SensorEventListener2 listener, @NonNull final CompositeDisposable d) {
            sensor.getName();
            synchronized (SensorSession.this) {
                // Clearing the subject before unregistering makes late onFlushCompleted callbacks
                // find null and be dropped.
                if (flushSubject != null) {
                    // terminate the flush subject
                    flushSubject.onComplete();
                    flushSubject = null;
                }
            }
            // The order is: leave the type map, unregister from Android, then dispose d, which
            // ends the flush-request subscription.
            removeListener(this, sensor);
            sensorManager.unregisterListener(listener, sensor);
            d.dispose();
        }

        /**
         * Stops the sensor completable and attempts to perform a flush.
         *
         * <p>While a flush is outstanding, subsequent calls to this method
         * return the same completable and do not perform another flush.</p>
         *
         * @return A non-{@code null} completable which completes when the
         * flush has been completed (or an error occurs).
         */
        @NonNull
        public Completable stop() {
            synchronized (SensorSession.this) {
                if (stopCompletable == null) {
                    // Nothing is flushed until the completable is subscribed. Because of cache(),
                    // many subscribers still trigger only one flush.
                    this.stopCompletable = Completable.create(this::awaitFirstFlush)
                            .doOnTerminate(this::clearStopCompletable)
                            .doOnDispose(this::onStopDisposed)
                            .cache();
                }
                return stopCompletable;
            }
        }

        private void awaitFirstFlush(@NonNull final CompletableEmitter e) {
            final Observable<Instant> flushSubject;
            synchronized (SensorSession.this) {
                flushSubject = this.flushSubject;
                // Without a registered listener there is nothing to flush.
                if (flushSubject == null) {
                    e.onComplete();
                    return;
                }
            }
            // The subscription is made before the request is sent, because a PublishSubject does
            // not replay a flush that completes early.
            final Disposable awaitFlush = flushSubject.firstElement()
                    .subscribe(instant -> completeOnFlush(e, instant), e::onError, e::onComplete);

            flushRequests.onNext(clock.getInstant());
            // Disposing the stop only stops waiting; a flush that is already queued still runs.
            e.setDisposable(Disposable.fromAction(awaitFlush::dispose));
        }

        private void completeOnFlush(@NonNull CompletableEmitter em, @NonNull final Instant instant) {
            em.onComplete();
        }
    }
}
