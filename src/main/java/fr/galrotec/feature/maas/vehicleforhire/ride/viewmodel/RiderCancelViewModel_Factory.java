/*
 * Builds RiderCancelViewModel instances from seven dependencies: a coroutine context provider, the
 * account info and vehicle-for-hire repositories, the ride tracker, a currency provider, and use
 * cases for waiting on a cancel-order event and for cancellation fees. The constructor stores one
 * Provider per dependency. get() pulls one value from each, in field order, and hands them to
 * newInstance, which calls the view model constructor with the same argument order. create() is
 * the static way to obtain the factory from the seven providers.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.repositories.AccountInfoRepository;
import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.utils.CurrencyProvider;
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.VehicleForHireRepository;
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.GetCancellationFeesUseCase;
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.WaitForVfhCancelOrderEventUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RiderCancelViewModel_Factory implements Factory<RiderCancelViewModel> {
  /**
   * This field shares its name with the type it supplies, so unlike most fields here it has no
   * Provider suffix; currencyProvider is the same case.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  private final Provider<VehicleForHireRepository> vehicleForHireRepositoryProvider;

  private final Provider<VehicleForHireRideTracker> rideTrackerProvider;

  private final Provider<CurrencyProvider> currencyProvider;

  private final Provider<WaitForVfhCancelOrderEventUseCase> waitForCancelOrderEventUseCaseProvider;

  private final Provider<GetCancellationFeesUseCase> cancellationFeesUseCaseProvider;

  /**
   * The constructor only stores the providers. Nothing is resolved until get() runs, so building
   * the factory never triggers construction of the repositories or use cases.
   */
  public RiderCancelViewModel_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider,
      Provider<VehicleForHireRepository> vehicleForHireRepositoryProvider,
      Provider<VehicleForHireRideTracker> rideTrackerProvider,
      Provider<CurrencyProvider> currencyProvider,
      Provider<WaitForVfhCancelOrderEventUseCase> waitForCancelOrderEventUseCaseProvider,
      Provider<GetCancellationFeesUseCase> cancellationFeesUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.vehicleForHireRepositoryProvider = vehicleForHireRepositoryProvider;
    this.rideTrackerProvider = rideTrackerProvider;
    this.currencyProvider = currencyProvider;
    this.waitForCancelOrderEventUseCaseProvider = waitForCancelOrderEventUseCaseProvider;
    this.cancellationFeesUseCaseProvider = cancellationFeesUseCaseProvider;
  }

  @Override
  public RiderCancelViewModel get() {
    // Each call resolves every provider anew and returns a new view model. The providers' own
    // scoping decides whether the dependencies are shared between view models. If one provider
    // throws, construction stops before the view model constructor runs.
    return newInstance(coroutineContextProvider.get(), accountInfoRepositoryProvider.get(), vehicleForHireRepositoryProvider.get(), rideTrackerProvider.get(), currencyProvider.get(), waitForCancelOrderEventUseCaseProvider.get(), cancellationFeesUseCaseProvider.get());
  }

  public static RiderCancelViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider,
      Provider<VehicleForHireRepository> vehicleForHireRepositoryProvider,
      Provider<VehicleForHireRideTracker> rideTrackerProvider,
      Provider<CurrencyProvider> currencyProvider,
      Provider<WaitForVfhCancelOrderEventUseCase> waitForCancelOrderEventUseCaseProvider,
      Provider<GetCancellationFeesUseCase> cancellationFeesUseCaseProvider) {
    return new RiderCancelViewModel_Factory(coroutineContextProvider, accountInfoRepositoryProvider, vehicleForHireRepositoryProvider, rideTrackerProvider, currencyProvider, waitForCancelOrderEventUseCaseProvider, cancellationFeesUseCaseProvider);
  }

  /**
   * Takes ready-made dependencies instead of providers, so the view model can be built without the
   * dependency graph. The argument order mirrors the RiderCancelViewModel constructor exactly.
   */
  public static RiderCancelViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      AccountInfoRepository accountInfoRepository,
      VehicleForHireRepository vehicleForHireRepository, VehicleForHireRideTracker rideTracker,
      CurrencyProvider currencyProvider,
      WaitForVfhCancelOrderEventUseCase waitForCancelOrderEventUseCase,
      GetCancellationFeesUseCase cancellationFeesUseCase) {
    return new RiderCancelViewModel(coroutineContextProvider, accountInfoRepository, vehicleForHireRepository, rideTracker, currencyProvider, waitForCancelOrderEventUseCase, cancellationFeesUseCase);
  }
}
