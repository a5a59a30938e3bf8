/*
 * Exposes a Flowable of LocationServiceState values, for use only within the library group.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Flowable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface EventSource2 {

    @NonNull
    Flowable<LocationServiceState> observe();
}
