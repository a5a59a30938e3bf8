/*
 * Wraps a value that can be consumed once: getContentIfNotHandled returns it on its first call,
 * while getContent always returns it.
 */
package com.elrotor.domain.common;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SingleEvent<T> {

    private final T content;
    @NotNull
    private final AtomicBoolean handled;

    public SingleEvent(T content) {
        this.content = content;
        this.handled = new AtomicBoolean(false);
    }

    public final T getContent() {
        return this.content;
    }

    @Nullable
    public final T getContentIfNotHandled() {
        // compareAndSet flips handled atomically, so if threads race only one receives the content
        // and every later call returns null.
        if (!this.handled.compareAndSet(false, true)) return null;
        return this.content;
    }
}
