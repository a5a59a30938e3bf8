/*
 * Builds GetStopAreaAccessPoisUseCaseImpl objects for Dagger from a CoroutineContextProvider and a
 * StopAreaAccessPoisRepository. create captures both providers in final fields. get resolves them
 * in constructor order and passes the results to newInstance, which calls the constructor, so each
 * get returns a separate use case object.
 */
package fr.galrotec.library.poi.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.StopAreaAccessPoisRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetStopAreaAccessPoisUseCaseImpl_Factory implements Factory<GetStopAreaAccessPoisUseCaseImpl> {
    /**
     * Unresolved providers; their get is called anew on every call to this factory's get.
     */
    private final Provider<CoroutineContextProvider> coroutineContextProvider;
    private final Provider<StopAreaAccessPoisRepository> stopAreaAccessPoisRepository;

    private GetStopAreaAccessPoisUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider, Provider<StopAreaAccessPoisRepository> stopAreaAccessPoisRepository) {
        this.coroutineContextProvider = coroutineContextProvider;
        this.stopAreaAccessPoisRepository = stopAreaAccessPoisRepository;
    }

    @Override
    public GetStopAreaAccessPoisUseCaseImpl get() {
        return newInstance(this.coroutineContextProvider.get(), this.stopAreaAccessPoisRepository.get());
    }

    /**
     * Unlike GetPlacePoisUseCaseImpl_Factory, every create call returns a new factory wrapping the
     * given providers.
     */
    public static GetStopAreaAccessPoisUseCaseImpl_Factory create(Provider<CoroutineContextProvider> coroutineContextProvider, Provider<StopAreaAccessPoisRepository> stopAreaAccessPoisRepository) {
        return new GetStopAreaAccessPoisUseCaseImpl_Factory(coroutineContextProvider, stopAreaAccessPoisRepository);
    }

    /**
     * Skips the providers entirely when both dependencies are already at hand.
     */
    public static GetStopAreaAccessPoisUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider, StopAreaAccessPoisRepository stopAreaAccessPoisRepository) {
        return new GetStopAreaAccessPoisUseCaseImpl(coroutineContextProvider, stopAreaAccessPoisRepository);
    }
}
