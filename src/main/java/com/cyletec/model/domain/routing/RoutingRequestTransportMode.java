package com.cyletec.model.domain.routing;

/**
 * Transport mode asked for in a routing request.
 */
public enum RoutingRequestTransportMode {
    PUBLIC_TRANSPORT
}
