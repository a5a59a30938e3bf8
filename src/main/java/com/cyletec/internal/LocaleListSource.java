/*
 * Exposes the device's preferred locale list as a shared stream: the current list first, then a
 * fresh list after each ACTION_LOCALE_CHANGED broadcast. The first subscription registers a
 * LocaleChangeReceiver on the application context. When the last subscriber leaves, pending loads
 * are cleared and the receiver is unregistered. replay(1) hands late subscribers the latest list,
 * and the status stream is a constant NONE.
 */
package com.cyletec.internal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.os.LocaleListCompat;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.IntStream;

public class LocaleListSource implements ExitReasonSource<List<Locale>> {

    private static final String TAG = "id";
    public static final int DEFAULT_INDEX = 0;

    private final Flowable<List<Locale>> locales;

    public LocaleListSource(ContextProvider2 contextProvider) {
        // startWith defers fetchLocales, so the initial list is read at subscription rather than
        // at construction. LATEST keeps only the newest list for a slow subscriber.
        this.locales = Flowable.<List<Locale>>create(emitter -> observeLocaleChanges(contextProvider, emitter),
                BackpressureStrategy.LATEST)
                .startWith(Single.defer(this::fetchLocales))
                .replay(1)
                .refCount(1);
    }

    /**
     * Static entry point that lets the receiver reach the private fetchLocales.
     */
    static Single<List<Locale>> loadLocales(LocaleListSource source) {
        return source.fetchLocales();
    }

    private Single<List<Locale>> fetchLocales() {
        // Reads the default locale list when subscribed, flattens it into single locales and
        // collects them back into one list.
        return Single.fromCallable(LocaleListCompat::getDefault)
                .flatMapPublisher(LocaleListSource::localesToPublisher)
                .toList();
    }

    @Override
    public String getName() {
        return TAG;
    }

    private void observeLocaleChanges(
            ContextProvider2 contextProvider,
            FlowableEmitter<List<Locale>> emitter) {
        final CompositeDisposable localeDisposable = new CompositeDisposable();
        final IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        final BroadcastReceiver receiver = new LocaleChangeReceiver(this, localeDisposable, emitter);

        contextProvider.getApplicationContext().registerReceiver(receiver, filter);
        // Runs when the stream is cancelled, tying the receiver's lifetime to the subscription.
        emitter.setDisposable(Disposable.fromAction(() -> unregisterLocaleReceiver(localeDisposable, contextProvider, receiver)));
    }

    @Override
    public Flowable<SyncStatus3> getStatus() {
        return Flowable.just(SyncStatus3.NONE);
    }

    @Override
    public Flowable<List<Locale>> getExitInfos() {
        return locales;
    }

    private static void unregisterLocaleReceiver(CompositeDisposable disposable,
                                                 ContextProvider2 contextProvider,
                                                 BroadcastReceiver receiver) {
        // Clearing first cancels in-flight loads, so nothing is emitted after the receiver is
        // gone.
        disposable.clear();
        contextProvider.getApplicationContext().unregisterReceiver(receiver);
    }

    private static Flowable<Locale> localesToPublisher(LocaleListCompat locales) {
        // Indices run from 0 to size minus 1, and null entries are skipped. Example: a list of
        // size 2 yields get(0) then get(1); size 0 yields an empty list.
        return Flowable.fromStream(
                IntStream.range(DEFAULT_INDEX, locales.size()).mapToObj(locales::get)
                        .filter(Objects::nonNull)
        );
    }
}
