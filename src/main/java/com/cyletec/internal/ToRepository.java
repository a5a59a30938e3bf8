/*
 * Narrows ExitReasonSource to StationaryRegionEvent for use within the library group, and adds no
 * members.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ToRepository extends ExitReasonSource<StationaryRegionEvent> {
}
