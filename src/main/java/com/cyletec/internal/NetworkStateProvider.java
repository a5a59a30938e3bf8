/*
 * Single-method contract supplying a Flowable of TrackingMode values, restricted to library-group
 * use.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Flowable;

@FunctionalInterface
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface NetworkStateProvider {
    Flowable<TrackingMode> observe();
}
