/**
 * Marks the bookmark package with JSpecify's NullMarked, so unannotated types are read as
 * non-null.
 */
@NullMarked
package com.cyletec.model.domain.bookmark;

import org.jspecify.annotations.NullMarked;
