package fr.galrotec.domain.booking.micromobility.unlock.usecases;

import fr.galrotec.domain.booking.common.models.Provider;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetMicromobilityProvidersUseCase {
    @Nullable
    Object getMicromobilityProviders_IoAF18A(@NotNull Continuation<? super Result<? extends List<Provider>>> continuation);
}
