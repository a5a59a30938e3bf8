/*
 * Listens for one asynchronous operation: start, a result collection that may be null, an Error, a
 * timeout and an end. The interface itself does not fix the order of these calls.
 */
package com.cysafen.sdk.ugap.states.callback;

import com.cysafen.sdk.ugap.states.model.Error;
import com.cysafen.sdk.ugap.states.model.Result;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Callback {
    void onEnded();

    void onError(@NotNull Error error);

    void onResult(@Nullable Collection<Result> collection);

    void onStarted();

    void onTimeout();
}
