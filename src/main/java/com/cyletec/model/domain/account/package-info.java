/**
 * Under JSpecify NullMarked, unannotated type uses in this package default to non-null.
 */
@NullMarked
package com.cyletec.model.domain.account;

import org.jspecify.annotations.NullMarked;
