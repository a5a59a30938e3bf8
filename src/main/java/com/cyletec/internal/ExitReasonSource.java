/*
 * Contract for a source of process exit records: a status stream, the exit records, a name, and an
 * availability flag that is true only while the status equals NONE, with repeats suppressed.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Flowable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ExitReasonSource<T> {
    Flowable<SyncStatus3> getStatus();

    default Flowable<Boolean> isAvailable() {
        return getStatus().map(SyncStatus3.NONE::equals).distinctUntilChanged();
    }

    Flowable<T> getExitInfos();

    String getName();
}
