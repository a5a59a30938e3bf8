/*
 * Repository for business point-of-interest details, built with the same three-part shape as the
 * results repository. It offers a direct suspending load by poi id returning a Result, an
 * observable Flow of AroundMeBusinessPoiResult values, and a suspending refresh that returns
 * nothing.
 */
package fr.galrotec.domain.aroundme.repository;

import fr.galrotec.domain.aroundme.model.AroundMeBusinessPoiResult;
import fr.galrotec.domain.aroundme.model.BusinessPoiDetails;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BusinessPoiDetailsRepository {

    Object loadBusinessPoiDetails(@NotNull final String poiId, @NotNull final Continuation<? super Result<BusinessPoiDetails>> continuation);

    @NotNull
    Flow<AroundMeBusinessPoiResult> getAroundMeBusinessPoiDetails();
    Object refreshBusinessPoiDetails(@NotNull final Continuation<? super Unit> continuation);

}
