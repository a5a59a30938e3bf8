/*
 * Exposes the HomeCard list in two forms: as Android LiveData and as a coroutine Flow.
 */
package fr.galrotec.domain.home.usecases;

import androidx.lifecycle.LiveData;

import fr.galrotec.domain.home.models.HomeCard;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetHomeCardsUseCase {
    @NotNull
    LiveData<List<HomeCard>> getLiveData();

    /**
     * Kotlin suspend convention: the caller passes a Continuation, and the returned Object is
     * either the Flow itself or the suspension marker, in which case the Flow arrives through the
     * continuation.
     */
    Object getFlow(@NotNull Continuation<? super Flow<? extends List<HomeCard>>> continuation);
}
