/**
 * Makes every type use in this package non-null unless marked otherwise.
 */
@NullMarked
package com.cyletec.model.domain.cixo;

import org.jspecify.annotations.NullMarked;
