package com.cyletec.vibe;

/**
 * Journey planning. No caller in the tree uses a routing call yet.
 */
public interface Routing {
}
