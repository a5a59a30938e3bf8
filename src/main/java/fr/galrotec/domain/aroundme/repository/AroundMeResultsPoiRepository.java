/*
 * Repository for static point-of-interest results, with three entry points. A one-shot suspending
 * query returns a Result holding a list for a given request. A Flow of AroundMePoiStaticResult
 * values can be observed. A suspending refresh returns no value.
 */
package fr.galrotec.domain.aroundme.repository;

import fr.galrotec.domain.aroundme.model.AroundMePoiStaticResult;
import fr.galrotec.domain.aroundme.model.PoiStatic;
import fr.galrotec.domain.aroundme.model.StaticPoisRequest;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AroundMeResultsPoiRepository {

    /**
     * The wildcard list type lets an implementation supply any List of PoiStatic inside the
     * Result.
     */
    Object getAroundMeResultsPoi(
        @NotNull final StaticPoisRequest request,
        @NotNull final Continuation<? super Result<? extends List<PoiStatic>>> continuation
    );

    @NotNull
    Flow<AroundMePoiStaticResult> getAroundMeResults();
    Object refreshResultsPoi(@NotNull final Continuation<? super Unit> continuation);

}
