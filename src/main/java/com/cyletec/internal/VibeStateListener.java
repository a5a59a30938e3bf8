/*
 * Receives state callbacks from the bound service and pushes each state into the client's
 * stateSubject, which feeds observeState.
 */
package com.cyletec.internal;

import com.cyletec.model.api.VibeState;
import com.cyletec.service.IVibeServiceCallback;

class VibeStateListener extends IVibeServiceCallback.IVibeServiceCallbackStub {
    final VibeServiceClient client;
    final long startNanos;

    public VibeStateListener(VibeServiceClient client, long startNanos) {
        this.client = client;
        this.startNanos = startNanos;
    }

    @Override
    public void onStateChanged(final VibeState state) {
        System.nanoTime();
        // Both callbacks share one path, so either one updates the client's state.
        onStateUpdated(state);
    }

    @Override
    public void onStateUpdated(final VibeState status) {
        client.stateSubject.onNext(status);
    }
}
