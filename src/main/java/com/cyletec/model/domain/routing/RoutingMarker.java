/*
 * Declares an empty, non-extendable public class with only the implicit constructor.
 */
package com.cyletec.model.domain.routing;

public final class RoutingMarker {}
