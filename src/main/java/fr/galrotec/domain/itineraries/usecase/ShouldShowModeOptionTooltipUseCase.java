/*
 * Its one invoke delivers a Boolean through the Kotlin Continuation it receives; no other inputs.
 */
package fr.galrotec.domain.itineraries.usecase;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShouldShowModeOptionTooltipUseCase {

    public Object invoke(@NotNull Continuation<? super Boolean> $completion);

}
