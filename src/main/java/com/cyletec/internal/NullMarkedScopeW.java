/*
 * Empty interface annotated so that unannotated type uses inside it are non-null.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedScopeW {
}
