/*
 * Builds RideElapsedTimeRepositoryImpl objects for Dagger from a TimeRepository provider. create
 * wraps the provider once, get asks it for a TimeRepository each time, and newInstance is the
 * plain constructor call that get delegates to.
 */
package fr.galrotec.library.maas.data.micromobility.ride.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RideElapsedTimeRepositoryImpl_Factory implements Factory<RideElapsedTimeRepositoryImpl> {
    private final Provider<TimeRepository> timeRepositoryProvider;

    private RideElapsedTimeRepositoryImpl_Factory(Provider<TimeRepository> provider) {
        this.timeRepositoryProvider = provider;
    }

    @Override
    public RideElapsedTimeRepositoryImpl get() {
        // A new repository is built on every call. Any reuse of the TimeRepository depends on how
        // the injected provider is scoped, not on this factory.
        return newInstance(this.timeRepositoryProvider.get());
    }

    public static RideElapsedTimeRepositoryImpl_Factory create(Provider<TimeRepository> provider) {
        return new RideElapsedTimeRepositoryImpl_Factory(provider);
    }

    public static RideElapsedTimeRepositoryImpl newInstance(TimeRepository timeRepository) {
        return new RideElapsedTimeRepositoryImpl(timeRepository);
    }
}
