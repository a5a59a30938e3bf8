/*
 * Declares the three non-null coroutine contexts, default, IO and UI, that callers such as the
 * audience measure use cases receive.
 */
package fr.galrotec.library.core;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public interface CoroutineContextProvider {

    @NotNull
    CoroutineContext getDefault();

    @NotNull
    CoroutineContext getIO();

    @NotNull
    CoroutineContext getUI();
}
