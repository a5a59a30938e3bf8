/*
 * Empty marker interface restricted by @RestrictTo to use within the same library group.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface InternalMarker2 {}
