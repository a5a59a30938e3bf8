/*
 * Declares an empty final class with no fields or methods.
 */
package com.calvevel.map.base.domain.model.map;

public final class BaseLayoutFragment {
}
