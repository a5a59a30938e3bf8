/**
 * Makes every type in the package non-null by default under JSpecify.
 */
@NullMarked
package com.cyletec.model.domain.campaign;

import org.jspecify.annotations.NullMarked;
