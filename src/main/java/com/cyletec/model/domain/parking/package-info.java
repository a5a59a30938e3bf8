/**
 * Makes types in the parking package non-null by default under JSpecify.
 */
@NullMarked
package com.cyletec.model.domain.parking;

import org.jspecify.annotations.NullMarked;
