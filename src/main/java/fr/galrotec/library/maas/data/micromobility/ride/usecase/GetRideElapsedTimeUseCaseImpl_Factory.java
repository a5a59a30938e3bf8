/*
 * Builds GetRideElapsedTimeUseCaseImpl objects for Dagger from a coroutine context provider and a
 * RideElapsedTimeRepository provider. create captures both providers, and get resolves them in
 * constructor order and delegates to newInstance, which is a plain constructor call usable without
 * Dagger.
 */
package fr.galrotec.library.maas.data.micromobility.ride.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.ride.repositories.RideElapsedTimeRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetRideElapsedTimeUseCaseImpl_Factory implements Factory<GetRideElapsedTimeUseCaseImpl> {
    private final Provider<CoroutineContextProvider> coroutineContextProvider;
    private final Provider<RideElapsedTimeRepository> rideElapsedTimeRepositoryProvider;

    /**
     * The parameter order here matches the order of newInstance's arguments: coroutine context
     * first, then repository.
     */
    private GetRideElapsedTimeUseCaseImpl_Factory(Provider<CoroutineContextProvider> provider, Provider<RideElapsedTimeRepository> provider2) {
        this.coroutineContextProvider = provider;
        this.rideElapsedTimeRepositoryProvider = provider2;
    }

    @Override
    public GetRideElapsedTimeUseCaseImpl get() {
        // Both providers are queried on every call, so each get returns a new use case. Any
        // sharing comes from the providers' own scopes.
        return newInstance(this.coroutineContextProvider.get(), this.rideElapsedTimeRepositoryProvider.get());
    }

    public static GetRideElapsedTimeUseCaseImpl_Factory create(Provider<CoroutineContextProvider> provider, Provider<RideElapsedTimeRepository> provider2) {
        return new GetRideElapsedTimeUseCaseImpl_Factory(provider, provider2);
    }

    public static GetRideElapsedTimeUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider, RideElapsedTimeRepository rideElapsedTimeRepository) {
        return new GetRideElapsedTimeUseCaseImpl(coroutineContextProvider, rideElapsedTimeRepository);
    }
}
