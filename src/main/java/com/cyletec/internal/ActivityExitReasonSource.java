/*
 * Reports whether the platform's record of past process exits can be read, and streams those
 * records. The status stream emits one value per upstream subscription: NONE when the device runs
 * API level R or later and an ActivityManager was obtained, NOT_AVAILABLE otherwise. getExitInfos
 * wraps the manager with RxOperators.fromValue and defers the history query until subscription, so
 * each subscription reads the system list again. Below API level R, the exit stream emits nothing
 * and never completes.
 */
package com.cyletec.internal;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.reactivestreams.Publisher;

public class ActivityExitReasonSource implements ExitReasonSource<ApplicationExitInfo> {
    private static final String NAME = "r0";
    private final ActivityManager activityManager;
    private final Flowable<SyncStatus3> exitReasons;

    public ActivityExitReasonSource(ContextProvider2 contextProvider) {
        activityManager = (ActivityManager) contextProvider.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // The emitter emits once and never completes. replay(1).refCount(1) shares one upstream
        // among concurrent subscribers and hands the last status to any that join later. The
        // upstream is dropped once the last subscriber leaves, and a later subscriber starts it
        // again.
        exitReasons = Flowable.<SyncStatus3>create(this::emitStatus, BackpressureStrategy.LATEST).replay(1).refCount(1);
    }

    @Override
    public Flowable<SyncStatus3> getStatus() {
        return exitReasons;
    }

    @Override
    public Flowable<ApplicationExitInfo> getExitInfos() {
        return RxOperators.fromValue(activityManager)
                .flatMapPublisher(ActivityExitReasonSource::deferredExitInfos);
    }

    @Override
    public String getName() {
        return NAME;
    }

    private void emitStatus(FlowableEmitter<SyncStatus3> emitter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && activityManager != null) {
            emitter.onNext(SyncStatus3.NONE);
        } else {
            emitter.onNext(SyncStatus3.NOT_AVAILABLE);
        }
    }

    private static Publisher<ApplicationExitInfo> deferredExitInfos(ActivityManager manager) {
        return Flowable.defer(() -> fetchHistoricalExits(manager));
    }

    private static Publisher<ApplicationExitInfo> fetchHistoricalExits(ActivityManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A null package, pid 0 and maximum 0 request every recorded exit of the calling
            // package. The result is copied into an ArrayList so that the in-place reverse below
            // works on a list this code owns.
            List<ApplicationExitInfo> exitInfos = new ArrayList<>(manager.getHistoricalProcessExitReasons(null, 0, 0));
            // The records are emitted in the opposite order to the one the platform returns.
            Collections.reverse(exitInfos);
            return Flowable.fromIterable(exitInfos);
        }
        // Flowable.never() is used instead of empty(), so on older devices subscribers see no
        // completion at all.
        return Flowable.never();
    }
}
