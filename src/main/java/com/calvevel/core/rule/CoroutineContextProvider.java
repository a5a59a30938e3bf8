/*
 * Supplies non-null coroutine contexts for default, IO and UI work to code that must pick one.
 */
package com.calvevel.core.rule;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public interface CoroutineContextProvider {
    public abstract @NotNull CoroutineContext getDefault();

    public abstract @NotNull CoroutineContext getIo();

    public abstract @NotNull CoroutineContext getUi();
}
