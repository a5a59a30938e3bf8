/**
 * Applies JSpecify's NullMarked to the routing package, so unannotated type uses in it count as
 * non-null.
 */
@NullMarked
package com.cyletec.model.domain.routing;

import org.jspecify.annotations.NullMarked;
