/*
 * Declares an empty public final class with no members of its own, so it cannot be subclassed.
 */
package com.cyletec.model.domain.context;

public final class ContextMarkerA {
}
