/*
 * Bridges Room's invalidation tracker to an RxJava emitter. Whenever any watched table changes, it
 * pushes a placeholder value so that subscribers query again. TableInvalidationObservable creates
 * it, registers it and removes it when the stream is disposed.
 */
package com.cyletec.internal;

import androidx.room.InvalidationTracker;
import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.FlowableEmitter;

import java.util.Set;

class InvalidationObserver extends InvalidationTracker.Observer {

    final TableInvalidationObservable owner;
    final FlowableEmitter emitter;

    public InvalidationObserver(final TableInvalidationObservable owner,
                                final String[] tables,
                                final FlowableEmitter emitter) {
        super(tables);
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onInvalidated(final Set<String> tables) {
        // The set of changed tables is ignored, because the value only signals that some change
        // happened.
        emitter.onNext(RxRoom.NOTHING);
    }

}
