/**
 * JSpecify NullMarked makes unannotated type uses in this package non-null by default.
 */
@NullMarked
package com.cyletec.model.api.data;

import org.jspecify.annotations.NullMarked;
