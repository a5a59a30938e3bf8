/*
 * Builds GetFilteredDockingStationPoisUseCaseImpl objects for Dagger from two providers: a
 * CoroutineContextProvider and a DockingStationPoisRepository. create stores the providers. get
 * resolves both and hands them to newInstance, which calls the constructor. So every get call
 * yields a new use case object, and this factory caches no instance.
 */
package fr.galrotec.library.poi.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.DockingStationPoisRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetFilteredDockingStationPoisUseCaseImpl_Factory implements Factory<GetFilteredDockingStationPoisUseCaseImpl> {
    private final Provider<CoroutineContextProvider> coroutineContextProvider;
    private final Provider<DockingStationPoisRepository> poisRepository;

    private GetFilteredDockingStationPoisUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider, Provider<DockingStationPoisRepository> poisRepository) {
        this.coroutineContextProvider = coroutineContextProvider;
        this.poisRepository = poisRepository;
    }

    /**
     * Both providers are read on each call, in constructor-argument order: coroutine context
     * first, then the repository.
     */
    @Override
    public GetFilteredDockingStationPoisUseCaseImpl get() {
        return newInstance(this.coroutineContextProvider.get(), this.poisRepository.get());
    }

    public static GetFilteredDockingStationPoisUseCaseImpl_Factory create(Provider<CoroutineContextProvider> coroutineContextProvider, Provider<DockingStationPoisRepository> poisRepository) {
        return new GetFilteredDockingStationPoisUseCaseImpl_Factory(coroutineContextProvider, poisRepository);
    }

    /**
     * Constructs directly for callers that already hold both dependencies, with no providers
     * involved.
     */
    public static GetFilteredDockingStationPoisUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider, DockingStationPoisRepository poisRepository) {
        return new GetFilteredDockingStationPoisUseCaseImpl(coroutineContextProvider, poisRepository);
    }
}
