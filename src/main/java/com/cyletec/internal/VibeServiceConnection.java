/*
 * Receives Android binding callbacks and publishes the result into a VibeServiceClient's
 * serviceSubject. On connect it wraps the binder, registers the state callback, and only then
 * publishes the real service, which completes the client's pending bind. On disconnect, or when
 * registration fails, it restores the placeholder and clears the client's cached bind.
 */
package com.cyletec.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyletec.service.IVibeService;
import com.cyletec.service.IVibeServiceCallback;

class VibeServiceConnection implements ServiceConnection {
    final VibeServiceClient client;
    final long startNanos;
    final IVibeServiceCallback callback;

    public VibeServiceConnection(VibeServiceClient client, long startNanos, final IVibeServiceCallback callback) {
        this.client = client;
        this.startNanos = startNanos;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        System.nanoTime();

        final IVibeService connectedService = IVibeService.IVibeServiceStub.asInterface(service);
        try {
            connectedService.registerCallback(callback);
            client.serviceSubject.onNext(connectedService);
        } catch (final RemoteException e) {
            // The service is never published here, and the disconnect path restores the
            // placeholder instead.
            onServiceDisconnected(name);
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        client.serviceSubject.onNext(client.serviceStub);
        synchronized (this) {
            client.cachedService = null;
        }
    }

    @Override
    public void onBindingDied(final ComponentName name) {
    }

    @Override
    public void onNullBinding(final ComponentName name) {
    }
}
