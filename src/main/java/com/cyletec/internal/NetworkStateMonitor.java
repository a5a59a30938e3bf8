/*
 * Exposes network and airplane-mode state as RxJava Flowables backed by Android system callbacks.
 * The constructor chooses the streams once. Without a ConnectivityManager, the status stream emits
 * NOT_AVAILABLE and both data streams never emit. Otherwise the status stream emits NONE, and each
 * data stream registers its callback or receiver on first subscription and unregisters when the
 * last subscriber leaves. DefaultNetworkCallback and AirplaneModeReceiver call back into
 * buildNetworkInfo and describeCapabilities and push their results into the emitters created here.
 * getCurrentNetworkInfo checks the status before taking one network value.
 */
package com.cyletec.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.time.Instant;

public final class NetworkStateMonitor implements ExitReasonSource<NetworkStateEntity> {

    /**
     * Returned by getName as this source's identifier.
     */
    private static final String TAG = "wi";

    public static final int DEFAULT_VALUE = 0;

    private final ConnectivityManager connectivityManager;
    private final InstantSupplier clock;

    /**
     * Each status stream emits a single value and never completes.
     */
    private final Flowable<SyncStatus3> state;
    private final Flowable<NetworkStateEntity> networkInfoFlow;
    private final Flowable<Boolean> airplaneModeFlow;

    public NetworkStateMonitor(final ContextProvider2 contextProvider,
                               final InstantSupplier clock) {
        this.connectivityManager = (ConnectivityManager) contextProvider.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        this.clock = clock;
        // A null system service means no callbacks can be registered, so the data streams are left
        // as Flowable.never().
        if (connectivityManager == null) {
            state = Flowable.create(NetworkStateMonitor::emitNotAvailable, BackpressureStrategy.LATEST);
            networkInfoFlow = Flowable.never();
            airplaneModeFlow = Flowable.never();
        } else {
            state = Flowable.create(NetworkStateMonitor::emitNone, BackpressureStrategy.LATEST);
            // replay(1).refCount() shares one registration among all subscribers and replays the
            // latest entity to late subscribers. When the subscriber count drops to zero it
            // disposes the emitter, which triggers unregistration.
            networkInfoFlow = Flowable.<NetworkStateEntity>create(this::registerNetworkCallback, BackpressureStrategy.BUFFER)
                .doOnNext(NetworkStateMonitor::consumeNetworkInfo)
                .replay(1)
                .refCount();
            // Built the same way as the network stream, so one receiver serves all concurrent
            // observers.
            airplaneModeFlow = Flowable.<Boolean>create(
                    flowableEmitter -> registerAirplaneModeReceiver(contextProvider, flowableEmitter),
                    BackpressureStrategy.BUFFER)
                .doOnNext(NetworkStateMonitor::consumeAirplaneMode)
                .replay(1)
                .refCount();
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public Flowable<NetworkStateEntity> getExitInfos() {
        return networkInfoFlow;
    }

    @Override
    public Flowable<SyncStatus3> getStatus() {
        return state;
    }

    public Flowable<Boolean> airplaneModeStream() {
        return airplaneModeFlow;
    }

    /**
     * Takes the single status value. NONE passes the filter and leads to the first network entity,
     * while NOT_AVAILABLE empties the filter and becomes an IllegalStateException error.
     */
    public Maybe<NetworkStateEntity> getCurrentNetworkInfo() {
        return getStatus()
            .firstElement()
            .filter(NetworkStateMonitor::isNoneState)
            .switchIfEmpty(Maybe.error(new IllegalStateException("NetworkStateSource is not available")))
            .flatMap(this::fetchNetworkInfo);
    }

    /**
     * defer delays subscribing to networkInfoFlow until the status check has passed; the status
     * value itself is not used.
     */
    private MaybeSource<NetworkStateEntity> fetchNetworkInfo(SyncStatus3 sensorAvailability) {
        return Maybe.defer(networkInfoFlow::firstElement);
    }

    private static boolean isNoneState(SyncStatus3 sensorAvailability) {
        return SyncStatus3.NONE == sensorAvailability;
    }

    private static void emitNotAvailable(final FlowableEmitter<SyncStatus3> flowableEmitter) {
        flowableEmitter.onNext(SyncStatus3.NOT_AVAILABLE);
    }

    private static void emitNone(final FlowableEmitter<SyncStatus3> flowableEmitter) {
        flowableEmitter.onNext(SyncStatus3.NONE);
    }

    private void registerNetworkCallback(final FlowableEmitter<NetworkStateEntity> flowableEmitter) {
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        final ConnectivityManager.NetworkCallback networkCallback =
            new DefaultNetworkCallback(this, compositeDisposable, flowableEmitter);
        // Registration comes before setDisposable, so the disposable set next has a registered
        // callback to remove.
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
        // Cancellation unregisters the callback and clears the composite, disposing any background
        // emissions it still holds.
        flowableEmitter.setDisposable(Disposable.fromAction(() ->
            unregisterNetworkCallback(networkCallback, compositeDisposable)));
    }

    private void unregisterNetworkCallback(final ConnectivityManager.NetworkCallback networkCallback, final CompositeDisposable compositeDisposable) {
        connectivityManager.unregisterNetworkCallback(networkCallback);
        compositeDisposable.clear();
    }

    private void registerAirplaneModeReceiver(final ContextProvider2 contextProvider,
                                              final FlowableEmitter<Boolean> flowableEmitter) {
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        // The receiver shares this composite, so its background emissions are disposed along with
        // the registration.
        final BroadcastReceiver receiver = new AirplaneModeReceiver(this, compositeDisposable, flowableEmitter);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        // Registered on the application context, which is also the context used to unregister it.
        contextProvider.getApplicationContext().registerReceiver(receiver, filter);
        // emit the current airplane mode state right away
        flowableEmitter.onNext(Settings.Global.getInt(contextProvider.getApplicationContext().getContentResolver(),
            Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
        flowableEmitter.setDisposable(Disposable.fromAction(() ->
            unregisterAirplaneModeReceiver(contextProvider, receiver, compositeDisposable)));
    }

    private static void unregisterAirplaneModeReceiver(final ContextProvider2 contextProvider,
                                                       final BroadcastReceiver receiver,
                                                       final CompositeDisposable compositeDisposable) {
        contextProvider.getApplicationContext().unregisterReceiver(receiver);
        compositeDisposable.clear();
    }

    /**
     * Derives the entity from the capabilities. For example, a Wi-Fi network with INTERNET but not
     * yet VALIDATED gives type WIFI with internet unavailable. If either argument is null, the
     * type is NONE.
     */
    NetworkStateEntity buildNetworkInfo(final Network net, final NetworkCapabilities caps) {
        final NetworkType2 networkType;
        if (net == null || caps == null) {
            networkType = NetworkType2.NONE;
        } else {
            // Wi-Fi is checked first, so a network reporting both Wi-Fi and cellular transport
            // counts as WIFI.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkType = NetworkType2.WIFI;
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                networkType = NetworkType2.MOBILE_DATA;
            } else {
                networkType = NetworkType2.OTHER;
            }
        }

        // Internet counts as available only when the network both offers internet and is
        // validated.
        boolean hasConnectivity = caps != null
            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

        // The timestamp comes from the injected clock at build time, not from the callback.
        Instant timestamp = clock.getInstant();
        return new NetworkStateEntity.NetworkStateBuilder(networkType)
            .setTimestamp(timestamp)
            .setInternetAvailable(hasConnectivity)
            .build();
    }

    private static void consumeNetworkInfo(final NetworkStateEntity info) {
        // no-op
    }

    private static void consumeAirplaneMode(final Boolean info) {
        // no-op
    }

    String describeCapabilities(final NetworkCapabilities capabilities) {
        return "";
    }

}
