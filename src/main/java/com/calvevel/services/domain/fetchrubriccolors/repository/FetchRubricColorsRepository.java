/*
 * Declares the suspending fetch of the RubricColorsStore, which takes no arguments.
 */
package com.calvevel.services.domain.fetchrubriccolors.repository;

import com.calvevel.webservices.resource.json.rubrics.RubricColorsStore;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchRubricColorsRepository {
    /**
     * The only input is the continuation, which receives the store when the call resumes.
     */
    Object fetch(@NotNull Continuation<? super RubricColorsStore> continuation);
}
