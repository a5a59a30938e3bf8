/*
 * A single shared MapNode instance that overrides nothing and holds no state.
 */
package com.garlano.designsystem.components.map

internal object DefaultMapNode : MapNode
