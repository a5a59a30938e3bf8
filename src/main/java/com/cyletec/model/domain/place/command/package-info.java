/**
 * Makes non-null the default for type uses in this package, so any nullable value must be marked
 * as such.
 */
@NullMarked
package com.cyletec.model.domain.place.command;

import org.jspecify.annotations.NullMarked;
