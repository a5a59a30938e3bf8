/**
 * Applies JSpecify null-marking, so unannotated types here are treated as non-null by default.
 */
@NullMarked
package com.cyletec.model.api;

import org.jspecify.annotations.NullMarked;
