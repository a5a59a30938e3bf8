package com.garlano.designsystem.components.map;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton that keeps every MapNode callback empty.
 */
final class DefaultMapNode implements MapNode {
    @NotNull
    public static final DefaultMapNode INSTANCE = new DefaultMapNode();

    private DefaultMapNode() {
    }
}
