/**
 * Treats types in this package as non-null unless marked nullable.
 */
@NullMarked
package com.cyletec.model.domain.place;

import org.jspecify.annotations.NullMarked;
