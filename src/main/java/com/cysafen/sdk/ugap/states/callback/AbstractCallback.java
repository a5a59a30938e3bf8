/*
 * Implements every Callback method with an empty body. A subclass overrides only the events it
 * cares about, and every other event is dropped without any effect, including onError and
 * onTimeout.
 */
package com.cysafen.sdk.ugap.states.callback;

import com.cysafen.sdk.ugap.states.model.Error;
import com.cysafen.sdk.ugap.states.model.Result;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractCallback implements Callback {
    @Override
    public void onEnded() {
    }

    @Override
    public void onError(@NotNull Error error) {
    }

    @Override
    public void onResult(@Nullable Collection<Result> collection) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onTimeout() {
    }
}
