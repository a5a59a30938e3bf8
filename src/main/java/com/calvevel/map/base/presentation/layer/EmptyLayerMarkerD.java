/*
 * Declares an empty final class with no fields or methods.
 */
package com.calvevel.map.base.presentation.layer;

public final class EmptyLayerMarkerD {
}
