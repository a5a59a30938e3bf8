/*
 * Turns Room table changes into streams of timestamps. getInstantsFor registers an
 * InvalidationObserver for the given tables, emits once on subscription and again on each
 * invalidation, and maps every signal to Instant.now(). getInstants first reads all user table
 * names from sqlite_master, waits for the full list, and then watches every one of them. Work runs
 * on the io scheduler. The observer is removed when the subscriber disposes, and any error ends
 * the stream quietly instead of failing it.
 */
package com.cyletec.internal;

import android.database.Cursor;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import org.reactivestreams.Publisher;

public class TableInvalidationObservable implements InstantSource {

    private static final String TAG = "jm";
    private final RoomDatabase database;

    public TableInvalidationObservable(final RoomDatabase database) {
        this.database = database;
    }

    private Flowable<Object> createInvalidationFlowable(final String... tables) {
        // LATEST keeps only the newest pending signal, so after a burst of changes a slow
        // subscriber sees one timestamp instead of one per change.
        return Flowable.create(emitter -> subscribeToInvalidation(tables, emitter), BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<Instant> getInstants() {
        return Flowable.<String>create(this::emitTableNames, BackpressureStrategy.BUFFER)
                .toList().flatMapPublisher(this::observeTablesOf);
    }

    private void emitTableNames(final FlowableEmitter<String> emitter) {
        // Leaves out the Android and Room bookkeeping tables, and ORDER BY 1 sorts the result by
        // name.
        final String sql = "SELECT name FROM sqlite_master WHERE type = 'table' " +
                "AND name NOT IN ('android_metadata', 'room_master_table', 'sqlite_sequence') " +
                "ORDER BY 1";

        try (final Cursor cursor = database.query(sql, null)) {
            // Disposing the emitter closes the cursor. The loop checks isClosed, so a cancelled
            // read stops early.
            emitter.setDisposable(Disposable.fromAction(cursor::close));
            final int tableNameIndex = cursor.getColumnIndexOrThrow("name");
            while (!cursor.isClosed() && cursor.moveToNext() && !emitter.isCancelled()) {
                emitter.onNext(cursor.getString(tableNameIndex));
            }
        }

        // Completion lets toList in getInstants pass the gathered names on.
        emitter.onComplete();
    }

    private Publisher<Instant> observeTablesOf(final List<String> tables) {
        return getInstantsFor(tables.toArray(new String[0]));
    }

    @Override
    public Flowable<Instant> getInstantsFor(final String... tables) {
        // shouldIgnoreError returns true for every error, so a failure completes the stream
        // instead of reaching the subscriber.
        return createInvalidationFlowable(tables)
                .onErrorComplete(error -> shouldIgnoreError(tables, error))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(TableInvalidationObservable::currentTime);
    }

    private static boolean shouldIgnoreError(final String[] tables, final Throwable thrown) {
        Arrays.toString(tables);
        return true;
    }

    private static Instant currentTime(final Object ignored) {
        return Instant.now();
    }

    private void subscribeToInvalidation(
            final String[] tables,
            final FlowableEmitter<Object> emitter) {
        Arrays.toString(tables);
        final InvalidationTracker invalidationTracker = database.getInvalidationTracker();
        final InvalidationTracker.Observer observer = new InvalidationObserver(this, tables, emitter);
        invalidationTracker.addObserver(observer);
        emitter.setDisposable(Disposable.fromAction(() -> unsubscribeObserver(tables, invalidationTracker, observer)));
        // Initial signal, so a subscriber gets a timestamp at once, before any table has changed.
        emitter.onNext(RxRoom.NOTHING);
    }

    private void unsubscribeObserver(final String[] tables,
                                     final InvalidationTracker tracker,
                                     final InvalidationTracker.Observer observer) {
        // The observer is removed only while the database is open, so after the database closes
        // nothing is unregistered.
        if (database.isOpen()) {
            Arrays.toString(tables);
            tracker.removeObserver(observer);
            return;
        }
        Arrays.toString(tables);
    }

}
