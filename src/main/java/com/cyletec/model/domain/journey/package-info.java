/**
 * JSpecify treats types in this package as non-null unless they are marked nullable.
 */
@NullMarked
package com.cyletec.model.domain.journey;

import org.jspecify.annotations.NullMarked;
