/*
 * Builds WaitForEndRideEventUseCaseImpl objects for Dagger from four providers: coroutine context,
 * asynchronous MaaS event repository, timeout logging use case and local MaaS data repository.
 * create captures the providers, and get resolves all four and passes them to newInstance.
 * newInstance calls the constructor with the same argument order and can be used directly without
 * Dagger.
 */
package fr.galrotec.library.maas.data.micromobility.ride.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.common.usecase.LogTimeoutUseCase;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WaitForEndRideEventUseCaseImpl_Factory implements Factory<WaitForEndRideEventUseCaseImpl> {
    /**
     * The fields are declared in a different order from the constructor parameters. The
     * constructor assigns each one by name, so the declaration order has no effect.
     */
    private final Provider<AsyncMaasEventRepository> asyncMaasEventRepositoryProvider;
    private final Provider<CoroutineContextProvider> coroutineContextProvider;
    private final Provider<LogTimeoutUseCase> logTimeoutUseCaseProvider;
    private final Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider;

    /**
     * The parameter order is coroutine context, event repository, timeout logger, local
     * repository. Every type differs, so a wrong order fails to compile instead of silently mixing
     * dependencies.
     */
    private WaitForEndRideEventUseCaseImpl_Factory(Provider<CoroutineContextProvider> provider, Provider<AsyncMaasEventRepository> provider2, Provider<LogTimeoutUseCase> provider3, Provider<MaasDataLocalRepository> provider4) {
        this.coroutineContextProvider = provider;
        this.asyncMaasEventRepositoryProvider = provider2;
        this.logTimeoutUseCaseProvider = provider3;
        this.maasDataLocalRepositoryProvider = provider4;
    }

    @Override
    public WaitForEndRideEventUseCaseImpl get() {
        // Each call resolves all four providers in constructor order and returns a new use case.
        // Nothing is cached in the factory itself.
        return newInstance(this.coroutineContextProvider.get(), this.asyncMaasEventRepositoryProvider.get(), this.logTimeoutUseCaseProvider.get(), this.maasDataLocalRepositoryProvider.get());
    }

    public static WaitForEndRideEventUseCaseImpl_Factory create(Provider<CoroutineContextProvider> provider, Provider<AsyncMaasEventRepository> provider2, Provider<LogTimeoutUseCase> provider3, Provider<MaasDataLocalRepository> provider4) {
        return new WaitForEndRideEventUseCaseImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static WaitForEndRideEventUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider, AsyncMaasEventRepository asyncMaasEventRepository, LogTimeoutUseCase logTimeoutUseCase, MaasDataLocalRepository maasDataLocalRepository) {
        return new WaitForEndRideEventUseCaseImpl(coroutineContextProvider, asyncMaasEventRepository, logTimeoutUseCase, maasDataLocalRepository);
    }
}
