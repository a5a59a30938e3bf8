package com.cyletec.internal;

import com.cyletec.vibe.Routing;

/**
 * Routing facade over the routing service.
 */
class RoutingImpl implements Routing {
    private final RoutingService routingService;

    RoutingImpl(final RoutingService routingService) {
        this.routingService = routingService;
    }
}
