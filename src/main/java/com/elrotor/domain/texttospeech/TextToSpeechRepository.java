/*
 * Speech output contract: speak either queues or interrupts depending on the enqueue mode and
 * yields a handle, while stop, shutdown and setMuted control playback.
 */
package com.elrotor.domain.texttospeech;

import com.elrotor.domain.texttospeech.model.EnqueueModeDomain;
import com.elrotor.domain.texttospeech.model.SpeakHandle;
import com.elrotor.domain.texttospeech.model.SpeakOptions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TextToSpeechRepository {
    /**
     * Kotlin suspend shape: the handle arrives through the continuation, and the returned Object
     * may be a suspension marker rather than the result.
     */
    @Nullable
    Object speak(@NotNull String text, @NotNull SpeakOptions options, @NotNull EnqueueModeDomain enqueueMode, @NotNull Continuation<? super SpeakHandle> continuation);

    /**
     * Plain call, unlike the suspending shutdown and setMuted.
     */
    void stop();

    @Nullable
    Object shutdown(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object setMuted(boolean muted, @NotNull Continuation<? super Unit> continuation);
}
