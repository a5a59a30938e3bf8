/**
 * JSpecify null-marking treats unannotated type uses in this package as non-null unless annotated.
 */
@NullMarked
package com.cyletec.model;

import org.jspecify.annotations.NullMarked;
