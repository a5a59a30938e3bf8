/*
 * Declares a public final class without members, so instances hold no state.
 */
package com.cyletec.model.domain.routing;

public final class RoutingHolder {}
