/**
 * Null-marks this package under JSpecify, so unannotated types count as non-null.
 */
@NullMarked
package com.cyletec.model.domain.journey.notification;

import org.jspecify.annotations.NullMarked;
