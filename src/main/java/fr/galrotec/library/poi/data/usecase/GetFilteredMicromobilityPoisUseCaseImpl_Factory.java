/*
 * Supplies GetFilteredMicromobilityPoisUseCaseImpl objects for Dagger, wiring in three
 * dependencies: a CoroutineContextProvider, a MicromobilityPoisRepository and a
 * PoiRemoteConfigRepository. create captures the three providers once and keeps them in final
 * fields. get then resolves each one and forwards the results to newInstance, which calls the
 * constructor, so each get returns a freshly built object.
 */
package fr.galrotec.library.poi.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.MicromobilityPoisRepository;
import fr.galrotec.domain.poi.repositories.PoiRemoteConfigRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetFilteredMicromobilityPoisUseCaseImpl_Factory implements Factory<GetFilteredMicromobilityPoisUseCaseImpl> {
    /**
     * The providers are stored unresolved, so the dependencies are only obtained when get runs.
     */
    private final Provider<CoroutineContextProvider> coroutineContextProvider;
    private final Provider<MicromobilityPoisRepository> micromobilityPoisRepository;
    private final Provider<PoiRemoteConfigRepository> poiRemoteConfigRepository;

    private GetFilteredMicromobilityPoisUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider, Provider<MicromobilityPoisRepository> micromobilityPoisRepository, Provider<PoiRemoteConfigRepository> poiRemoteConfigRepository) {
        this.coroutineContextProvider = coroutineContextProvider;
        this.micromobilityPoisRepository = micromobilityPoisRepository;
        this.poiRemoteConfigRepository = poiRemoteConfigRepository;
    }

    /**
     * The argument order here must match the use case constructor: context, then POI repository,
     * then remote config repository.
     */
    @Override
    public GetFilteredMicromobilityPoisUseCaseImpl get() {
        return newInstance(this.coroutineContextProvider.get(), this.micromobilityPoisRepository.get(), this.poiRemoteConfigRepository.get());
    }

    public static GetFilteredMicromobilityPoisUseCaseImpl_Factory create(Provider<CoroutineContextProvider> coroutineContextProvider, Provider<MicromobilityPoisRepository> micromobilityPoisRepository, Provider<PoiRemoteConfigRepository> poiRemoteConfigRepository) {
        return new GetFilteredMicromobilityPoisUseCaseImpl_Factory(coroutineContextProvider, micromobilityPoisRepository, poiRemoteConfigRepository);
    }

    /**
     * A static entry point usable without providers, and the only place in this class where the
     * constructor is invoked.
     */
    public static GetFilteredMicromobilityPoisUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider, MicromobilityPoisRepository micromobilityPoisRepository, PoiRemoteConfigRepository poiRemoteConfigRepository) {
        return new GetFilteredMicromobilityPoisUseCaseImpl(coroutineContextProvider, micromobilityPoisRepository, poiRemoteConfigRepository);
    }
}
