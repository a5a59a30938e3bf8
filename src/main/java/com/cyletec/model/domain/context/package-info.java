/**
 * Applies JSpecify null-marking to this package, so unannotated type usages count as non-null.
 */
@NullMarked
package com.cyletec.model.domain.context;

import org.jspecify.annotations.NullMarked;
