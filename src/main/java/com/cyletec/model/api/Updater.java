package com.cyletec.model.api;

/**
 * Sets up or updates the builder it is given.
 *
 * @param <T> The type of the builder.
 */
@FunctionalInterface
public interface Updater<T> {
    /**
     * @param builder the builder to set up.
     */
    void update(T builder);
}
