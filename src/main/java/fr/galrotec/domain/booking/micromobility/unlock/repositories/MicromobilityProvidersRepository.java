package fr.galrotec.domain.booking.micromobility.unlock.repositories;

import fr.galrotec.domain.booking.common.models.Provider;
import fr.galrotec.library.api.bff.generated.models.RemoteProviderV2;

import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MicromobilityProvidersRepository {

    @Nullable
    Object getMicromobilityProviders_IoAF18A(@NotNull Continuation<? super Result<? extends List<Provider>>> continuation);

    @NotNull
    Map<String, Provider> parseProviders(@NotNull List<RemoteProviderV2> list);
}
