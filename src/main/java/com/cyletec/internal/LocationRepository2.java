package com.cyletec.internal;

import androidx.annotation.RestrictTo;

/**
 * Restricted to the library group; declares nothing beyond what ExitReasonSource of
 * RegionTransition provides.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LocationRepository2 extends ExitReasonSource<RegionTransition> {
}
