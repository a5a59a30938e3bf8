/*
 * Declares suspending lookups for line plans: descriptors by line id, and a File for a given
 * descriptor.
 */
package fr.galrotec.domain.plan.repositories;

import fr.galrotec.domain.plan.models.LinePlanDescriptor;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LinePlanRepository {
    /**
     * Result arrives via the Continuation; the returned Object is the File or the coroutine
     * suspension marker.
     */
    @Nullable
    Object getLinePlanFile(@NotNull LinePlanDescriptor linePlanDescriptor, @NotNull Continuation<? super File> continuation);

    @Nullable
    Object getLinePlansDescriptors(@NotNull String lineId, @NotNull Continuation<? super List<LinePlanDescriptor>> continuation);
}
