/*
 * Declares one coroutine-style lookup whose partners info result comes back through the passed
 * continuation. The Object return type follows Kotlin's suspend convention.
 */
package fr.galrotec.library.tickets.data.info.repository;

import fr.galrotec.library.tickets.data.info.model.GetTicketsPartenersInfoResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PartnersInfoRepository {
  Object getInfo(@NotNull Continuation<? super GetTicketsPartenersInfoResult> continuation);
}
