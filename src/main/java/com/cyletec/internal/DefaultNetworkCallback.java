/*
 * Listens to the system default network and turns its callbacks into NetworkStateEntity values
 * pushed to a Flowable emitter. onAvailable only records the network. onCapabilitiesChanged emits
 * a built entity only when the update concerns that recorded network. onLost and onUnavailable
 * clear the record and emit an entity built from nulls. Every emission goes through
 * CompletableUtils.subscribeInBackground and is tracked in the shared CompositeDisposable.
 */
package com.cyletec.internal;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    final NetworkStateMonitor monitor;
    final CompositeDisposable disposable;
    final FlowableEmitter<NetworkStateEntity> emitter;
    /**
     * Network last reported by onAvailable; null before the first one and after loss or
     * unavailability.
     */
    Network lastNetwork;

    public DefaultNetworkCallback(NetworkStateMonitor monitor,
                                  CompositeDisposable disposable,
                                  FlowableEmitter<NetworkStateEntity> emitter) {
        this.monitor = monitor;
        this.disposable = disposable;
        this.emitter = emitter;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        lastNetwork = network;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        super.onCapabilitiesChanged(network, capabilities);
        // Networks are compared by handle, so capability updates for any other network, or before
        // onAvailable, emit nothing.
        if (lastNetwork != null && lastNetwork.getNetworkHandle() == network.getNetworkHandle()) {
            monitor.describeCapabilities(capabilities);
            CompletableUtils.subscribeInBackground(Completable.fromAction(() -> emitCapabilities(emitter, network, capabilities)), disposable);
        } else {
            monitor.describeCapabilities(capabilities);
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        lastNetwork = null;
        CompletableUtils.subscribeInBackground(Completable.fromAction(() -> emitLost(emitter)), disposable);
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        lastNetwork = null;
        CompletableUtils.subscribeInBackground(Completable.fromAction(() -> emitUnavailable(emitter)), disposable);
    }

    private void emitLost(final FlowableEmitter<NetworkStateEntity> flowableEmitter) {
        // With both arguments null, buildNetworkInfo yields type NONE with internet unavailable.
        flowableEmitter.onNext(monitor.buildNetworkInfo(null, null));
    }

    private void emitUnavailable(final FlowableEmitter<NetworkStateEntity> flowableEmitter) {
        flowableEmitter.onNext(monitor.buildNetworkInfo(null, null));
    }

    private void emitCapabilities(final FlowableEmitter<NetworkStateEntity> flowableEmitter,
                                  Network net, NetworkCapabilities caps) {
        // Passes the real network and capabilities so buildNetworkInfo can set the transport type
        // and the validated-internet flag.
        flowableEmitter.onNext(monitor.buildNetworkInfo(net, caps));
    }
}
