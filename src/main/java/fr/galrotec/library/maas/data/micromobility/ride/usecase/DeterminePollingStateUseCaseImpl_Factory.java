/*
 * Builds DeterminePollingStateUseCaseImpl objects for Dagger from a single
 * CoroutineContextProvider provider. create wraps the provider, get resolves it and passes the
 * result to newInstance, and newInstance calls the constructor directly.
 */
package fr.galrotec.library.maas.data.micromobility.ride.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeterminePollingStateUseCaseImpl_Factory implements Factory<DeterminePollingStateUseCaseImpl> {
    private final Provider<CoroutineContextProvider> coroutineContextProvider;

    private DeterminePollingStateUseCaseImpl_Factory(Provider<CoroutineContextProvider> provider) {
        this.coroutineContextProvider = provider;
    }

    @Override
    public DeterminePollingStateUseCaseImpl get() {
        // Each call yields a new use case. Whether the coroutine context object is shared between
        // these instances depends only on the provider's scoping.
        return newInstance(this.coroutineContextProvider.get());
    }

    public static DeterminePollingStateUseCaseImpl_Factory create(Provider<CoroutineContextProvider> provider) {
        return new DeterminePollingStateUseCaseImpl_Factory(provider);
    }

    public static DeterminePollingStateUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider) {
        return new DeterminePollingStateUseCaseImpl(coroutineContextProvider);
    }
}
