/*
 * Declares a check of a manual unlock form that yields a ManualUnlockFormResult.
 */
package fr.galrotec.domain.booking.micromobility.unlock.usecases;

import fr.galrotec.domain.booking.micromobility.unlock.models.ManualUnlockForm;
import fr.galrotec.domain.booking.micromobility.unlock.models.ManualUnlockFormResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VerifyManualUnlockFormUseCase {
    /**
     * Despite its name, isValid returns a result object rather than a boolean, through the
     * Continuation; the form must be non-null.
     */
    @Nullable
    Object isValid(@NotNull ManualUnlockForm manualUnlockForm, @NotNull Continuation<? super ManualUnlockFormResult> continuation);
}
