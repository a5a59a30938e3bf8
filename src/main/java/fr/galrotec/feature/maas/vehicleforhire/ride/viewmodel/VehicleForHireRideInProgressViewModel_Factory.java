/*
 * Builds VehicleForHireRideInProgressViewModel instances from a coroutine context provider, a
 * RideUpdateRepository, a CurrencyProvider and a SuccessRideOrderToUiModelContentConverter. Each
 * dependency is held as a Provider. get() resolves the four in field order and hands them to
 * newInstance, which calls the view model constructor. Through the content converter provider,
 * this view model sits on top of the converter chain in this package, because the content
 * converter itself needs a map plot converter.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.utils.CurrencyProvider;
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.RideUpdateRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireRideInProgressViewModel_Factory implements Factory<VehicleForHireRideInProgressViewModel> {
  /**
   * This field shares its name with the CoroutineContextProvider type it supplies, which is why it
   * lacks the Provider suffix the other fields carry; currencyProvider is the same case.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<RideUpdateRepository> rideUpdateRepositoryProvider;

  private final Provider<CurrencyProvider> currencyProvider;

  private final Provider<SuccessRideOrderToUiModelContentConverter> uiModelContentConverterProvider;

  public VehicleForHireRideInProgressViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<RideUpdateRepository> rideUpdateRepositoryProvider,
      Provider<CurrencyProvider> currencyProvider,
      Provider<SuccessRideOrderToUiModelContentConverter> uiModelContentConverterProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.rideUpdateRepositoryProvider = rideUpdateRepositoryProvider;
    this.currencyProvider = currencyProvider;
    this.uiModelContentConverterProvider = uiModelContentConverterProvider;
  }

  @Override
  public VehicleForHireRideInProgressViewModel get() {
    // Resolving uiModelContentConverterProvider can in turn construct a content converter and its
    // map plot converter. Each call also returns a new view model.
    return newInstance(coroutineContextProvider.get(), rideUpdateRepositoryProvider.get(), currencyProvider.get(), uiModelContentConverterProvider.get());
  }

  public static VehicleForHireRideInProgressViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<RideUpdateRepository> rideUpdateRepositoryProvider,
      Provider<CurrencyProvider> currencyProvider,
      Provider<SuccessRideOrderToUiModelContentConverter> uiModelContentConverterProvider) {
    return new VehicleForHireRideInProgressViewModel_Factory(coroutineContextProvider, rideUpdateRepositoryProvider, currencyProvider, uiModelContentConverterProvider);
  }

  /**
   * Takes ready-made dependencies, so the view model can be built directly, with the same argument
   * order as its constructor.
   */
  public static VehicleForHireRideInProgressViewModel newInstance(
      CoroutineContextProvider coroutineContextProvider, RideUpdateRepository rideUpdateRepository,
      CurrencyProvider currencyProvider,
      SuccessRideOrderToUiModelContentConverter uiModelContentConverter) {
    return new VehicleForHireRideInProgressViewModel(coroutineContextProvider, rideUpdateRepository, currencyProvider, uiModelContentConverter);
  }
}
