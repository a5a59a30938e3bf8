/*
 * Library-internal source of Location values that can give one fix within a duration or the last
 * known fix, either possibly empty.
 */
package com.cyletec.internal;

import android.location.Location;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Maybe;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LocationSource extends ExitReasonSource<Location> {
  public Maybe<Location> getLocationWithin(long duration);

  public Maybe<Location> getLastLocation();
}
