/*
 * Declares suspending lookups for plans that take no line id: all descriptors, and the File behind
 * one descriptor.
 */
package fr.galrotec.domain.plan.repositories;

import fr.galrotec.domain.plan.models.PlanDescriptor;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlanRepository {
    @Nullable
    Object getPlanFile(@NotNull PlanDescriptor planDescriptor, @NotNull Continuation<? super File> continuation);

    /**
     * Takes only a Continuation, so it lists descriptors with no filtering input.
     */
    @Nullable
    Object getPlansDescriptors(@NotNull Continuation<? super List<PlanDescriptor>> continuation);
}
