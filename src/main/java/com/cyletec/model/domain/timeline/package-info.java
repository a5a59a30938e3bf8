/**
 * Under JSpecify, types in the timeline package without an annotation are treated as non-null.
 */
@NullMarked
package com.cyletec.model.domain.timeline;

import org.jspecify.annotations.NullMarked;
