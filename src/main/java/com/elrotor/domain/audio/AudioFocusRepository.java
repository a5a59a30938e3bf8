/*
 * Contract for audio focus: requestFocus suspends through a Kotlin continuation, clearFocus
 * returns nothing, and getFocusStatus streams focus changes as a flow.
 */
package com.elrotor.domain.audio;

import com.elrotor.domain.audio.model.FocusStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AudioFocusRepository {
    @Nullable
    Object requestFocus(@NotNull Continuation<? super Unit> continuation);

    void clearFocus();

    @NotNull
    Flow<FocusStatus> getFocusStatus();
}
