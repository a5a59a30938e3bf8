package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

// Empty marker type declared in a null-marked scope
@NullMarked
interface NullSafeScope {
}
