package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

/**
* Marker interface annotated with {@link NullMarked}.
*/
@NullMarked
interface NullMarkedMarker3 {}
