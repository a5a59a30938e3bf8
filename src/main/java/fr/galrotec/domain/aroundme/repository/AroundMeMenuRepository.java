/*
 * Suspending repository contract that returns the around-me menu wrapped in a Result, so a failure
 * can come back as a value.
 */
package fr.galrotec.domain.aroundme.repository;

import fr.galrotec.domain.aroundme.model.MenuAroundMe;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AroundMeMenuRepository {

    Object getAroundMeMenu(@NotNull final Continuation<? super Result<MenuAroundMe>> continuation);

}
