/*
 * Builds CheckPopupReminderUseCaseImpl objects for Dagger from two providers, one for a coroutine
 * context provider and one for a RideElapsedTimeRepository. create stores both providers, and get
 * resolves each one and hands the results to newInstance. newInstance is the plain constructor
 * call and can also be used directly, for example in tests.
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
public final class CheckPopupReminderUseCaseImpl_Factory implements Factory<CheckPopupReminderUseCaseImpl> {
    private final Provider<CoroutineContextProvider> coroutineContextProvider;
    private final Provider<RideElapsedTimeRepository> rideElapsedTimeRepositoryProvider;

    /**
     * The first argument is stored as the coroutine context provider and the second as the
     * repository provider. Swapping them at a call site would not compile, because their generic
     * types differ.
     */
    private CheckPopupReminderUseCaseImpl_Factory(Provider<CoroutineContextProvider> provider, Provider<RideElapsedTimeRepository> provider2) {
        this.coroutineContextProvider = provider;
        this.rideElapsedTimeRepositoryProvider = provider2;
    }

    @Override
    public CheckPopupReminderUseCaseImpl get() {
        // Both dependencies are resolved again on every get, in constructor order. No use-case
        // instance is cached here.
        return newInstance(this.coroutineContextProvider.get(), this.rideElapsedTimeRepositoryProvider.get());
    }

    public static CheckPopupReminderUseCaseImpl_Factory create(Provider<CoroutineContextProvider> provider, Provider<RideElapsedTimeRepository> provider2) {
        return new CheckPopupReminderUseCaseImpl_Factory(provider, provider2);
    }

    public static CheckPopupReminderUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider, RideElapsedTimeRepository rideElapsedTimeRepository) {
        return new CheckPopupReminderUseCaseImpl(coroutineContextProvider, rideElapsedTimeRepository);
    }
}
