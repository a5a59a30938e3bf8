package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

/** Empty marker interface annotated with {@link NullMarked}. */
@NullMarked
interface NullMarkedScope {}
