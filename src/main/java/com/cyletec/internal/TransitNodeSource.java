/*
 * Narrows ExitReasonSource to ActivityProbabilities, restricted to the library group, with no
 * members added.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TransitNodeSource extends ExitReasonSource<ActivityProbabilities> {

}
