/*
 * Contract for a source that offers two Flowable streams: device activity events and whether the
 * source is enabled.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Flowable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface StateSource {
  Flowable<DeviceActivity> observeEvents();

  Flowable<Boolean> observeEnabled();
}
