/*
 * Creates GetFilteredMicromobilityZonePoisUseCaseImpl objects for Dagger from a
 * CoroutineContextProvider and a MicromobilityZonesRepository. create wraps the two providers.
 * Each get call resolves them and passes the values to newInstance, which constructs a new use
 * case, so this factory shares no instance across calls.
 */
package fr.galrotec.library.poi.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.MicromobilityZonesRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetFilteredMicromobilityZonePoisUseCaseImpl_Factory implements Factory<GetFilteredMicromobilityZonePoisUseCaseImpl> {
    /**
     * Held as providers rather than values, so resolution is deferred to each get call.
     */
    private final Provider<CoroutineContextProvider> coroutineContextProvider;
    private final Provider<MicromobilityZonesRepository> micromobilityZonesRepository;

    private GetFilteredMicromobilityZonePoisUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider, Provider<MicromobilityZonesRepository> micromobilityZonesRepository) {
        this.coroutineContextProvider = coroutineContextProvider;
        this.micromobilityZonesRepository = micromobilityZonesRepository;
    }

    /**
     * The context is resolved before the zones repository, matching the constructor's parameter
     * order.
     */
    @Override
    public GetFilteredMicromobilityZonePoisUseCaseImpl get() {
        return newInstance(this.coroutineContextProvider.get(), this.micromobilityZonesRepository.get());
    }

    public static GetFilteredMicromobilityZonePoisUseCaseImpl_Factory create(Provider<CoroutineContextProvider> coroutineContextProvider, Provider<MicromobilityZonesRepository> micromobilityZonesRepository) {
        return new GetFilteredMicromobilityZonePoisUseCaseImpl_Factory(coroutineContextProvider, micromobilityZonesRepository);
    }

    /**
     * Builds the use case from dependencies that are already resolved; get delegates here.
     */
    public static GetFilteredMicromobilityZonePoisUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider, MicromobilityZonesRepository micromobilityZonesRepository) {
        return new GetFilteredMicromobilityZonePoisUseCaseImpl(coroutineContextProvider, micromobilityZonesRepository);
    }
}
