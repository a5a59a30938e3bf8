/*
 * Handles a notification block-state broadcast by re-enabling location sensors in the background,
 * then pushing the current time into a shared subject, and only then releasing the broadcast.
 */
package com.cyletec.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Instant;

class BlockStateReceiver extends BroadcastReceiver {
    final NotificationDispatcher dispatcher;
    final LocationStatus locationStatus;
    final PublishSubject<Instant> subject;
    public BlockStateReceiver(NotificationDispatcher dispatcher, LocationStatus locationStatus, PublishSubject<Instant> subject) {
        this.dispatcher = dispatcher;
        this.locationStatus = locationStatus;
        this.subject = subject;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // goAsync keeps the broadcast alive after onReceive returns; doOnTerminate finishes it on
        // success or error, and if enabling sensors fails, andThen skips the time emission.
        final PendingResult pr = goAsync();
        CompletableUtils.subscribeInBackground(locationStatus.enableSensors(context)
                .andThen(Completable.fromAction(() -> emitCurrentTime(subject)))
                .doOnTerminate(() -> finishPendingResult(pr)));
    }

    private static void emitCurrentTime(PublishSubject<Instant> subject) {
        subject.onNext(Instant.now());
    }

    private static void finishPendingResult(PendingResult pr) {
        if (pr == null) {
            return;
        }

        pr.finish();
    }
}
