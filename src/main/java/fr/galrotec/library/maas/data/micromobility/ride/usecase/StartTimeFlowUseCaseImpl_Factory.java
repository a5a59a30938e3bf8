/*
 * Builds StartTimeFlowUseCaseImpl objects for Dagger from a RideElapsedTimeRepository provider.
 * create wraps the provider, and get resolves it and forwards the result to newInstance, which
 * calls the constructor directly.
 */
package fr.galrotec.library.maas.data.micromobility.ride.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.ride.repositories.RideElapsedTimeRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StartTimeFlowUseCaseImpl_Factory implements Factory<StartTimeFlowUseCaseImpl> {
    private final Provider<RideElapsedTimeRepository> rideElapsedTimeRepositoryProvider;

    private StartTimeFlowUseCaseImpl_Factory(Provider<RideElapsedTimeRepository> provider) {
        this.rideElapsedTimeRepositoryProvider = provider;
    }

    @Override
    public StartTimeFlowUseCaseImpl get() {
        // The repository is fetched per call, so every get produces a new use case around whatever
        // instance the provider returns.
        return newInstance(this.rideElapsedTimeRepositoryProvider.get());
    }

    public static StartTimeFlowUseCaseImpl_Factory create(Provider<RideElapsedTimeRepository> provider) {
        return new StartTimeFlowUseCaseImpl_Factory(provider);
    }

    public static StartTimeFlowUseCaseImpl newInstance(RideElapsedTimeRepository rideElapsedTimeRepository) {
        return new StartTimeFlowUseCaseImpl(rideElapsedTimeRepository);
    }
}
