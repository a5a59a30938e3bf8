/*
 * Suspending network contract that yields the list of RubricColorJson, shaped like
 * FetchRubricColorsApi but without its HTTP annotation.
 */
package com.calvevel.services.data.fetchrubriccolors.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.rubrics.RubricColorJson;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchRubricColorsNetwork {

    Object fetch(@NotNull Continuation<? super List<RubricColorJson>> continuation);
}
