/*
 * Builds MicromobilityLockRideViewModel instances for Dagger from twelve providers, one for each
 * constructor dependency: the order and end-ride repositories, the ride tracker, price formatting,
 * location access, geolocation permission and enablement checks, and the polling and end-ride
 * event use cases. create stores the providers once. Each later get() pulls a value from every
 * provider and hands them to newInstance, which calls the view model constructor. newInstance can
 * also be called directly by code that already holds every dependency.
 */
package fr.galrotec.feature.maas.micromobility.ride.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.order.repositories.MicromobilityEndRideRepository;
import fr.galrotec.domain.booking.micromobility.ride.usecases.DeterminePollingStateUseCase;
import fr.galrotec.domain.booking.micromobility.ride.usecases.WaitForEndRideEventUseCase;
import fr.galrotec.feature.maas.micromobility.ride.tracker.MicromobilityRideTracker;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.usecase.RequestGeolocationPermissionUsecase;
import fr.galrotec.library.location.FineGeoLocationManager;
import fr.galrotec.library.location.usecase.VerifyGeolocationEnabledUsecase;
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase;
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository;
import fr.galrotec.library.maas.data.orders.usecase.MaasGetOrderUseCase;
import fr.galrotec.library.maas.ui.factory.PriceDetailUiModelFactory;

/**
 * The empty scope annotation leaves the view model unscoped, which matches get() building a new
 * one on every call. The qualifier entry records that one constructor dependency is requested
 * under the MicromobilityEndGeolocation qualifier, so the graph must bind that qualified key for
 * this factory to resolve.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.maas.data.common.di.annotation.MicromobilityEndGeolocation")
@DaggerGenerated
public final class MicromobilityLockRideViewModel_Factory implements Factory<MicromobilityLockRideViewModel> {
  /**
   * Each field is a final provider set once by the constructor. None is read until get(), so
   * dependencies are resolved when a view model is requested, not when the factory is created.
   */
  private final Provider<MicromobilityOrdersRepository> ordersRepositoryProvider;

  private final Provider<MicromobilityRideTracker> rideTrackerProvider;

  private final Provider<PriceDetailUiModelFactory> priceDetailUiModelFactoryProvider;

  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<MicromobilityEndRideRepository> endRideRepositoryProvider;

  private final Provider<RequestGeolocationPermissionUsecase> requestGeolocationPermissionUsecaseProvider;

  private final Provider<VerifyGeolocationEnabledUsecase> verifyGeolocationEnabledUsecaseProvider;

  private final Provider<DeterminePollingStateUseCase> determinePollingStateUseCaseProvider;

  private final Provider<WaitForEndRideEventUseCase> waitForEndRideEventUseCaseProvider;

  private final Provider<MaasGetOrderUseCase> maasGetOrderUseCaseProvider;

  /**
   * Private so that instances come only through create. The twelve parameters follow the same
   * order as the view model constructor's parameters and are stored unchanged.
   */
  private MicromobilityLockRideViewModel_Factory(
      Provider<MicromobilityOrdersRepository> ordersRepositoryProvider,
      Provider<MicromobilityRideTracker> rideTrackerProvider,
      Provider<PriceDetailUiModelFactory> priceDetailUiModelFactoryProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MicromobilityEndRideRepository> endRideRepositoryProvider,
      Provider<RequestGeolocationPermissionUsecase> requestGeolocationPermissionUsecaseProvider,
      Provider<VerifyGeolocationEnabledUsecase> verifyGeolocationEnabledUsecaseProvider,
      Provider<DeterminePollingStateUseCase> determinePollingStateUseCaseProvider,
      Provider<WaitForEndRideEventUseCase> waitForEndRideEventUseCaseProvider,
      Provider<MaasGetOrderUseCase> maasGetOrderUseCaseProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.rideTrackerProvider = rideTrackerProvider;
    this.priceDetailUiModelFactoryProvider = priceDetailUiModelFactoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.getLocalOrderDataUseCaseProvider = getLocalOrderDataUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.endRideRepositoryProvider = endRideRepositoryProvider;
    this.requestGeolocationPermissionUsecaseProvider = requestGeolocationPermissionUsecaseProvider;
    this.verifyGeolocationEnabledUsecaseProvider = verifyGeolocationEnabledUsecaseProvider;
    this.determinePollingStateUseCaseProvider = determinePollingStateUseCaseProvider;
    this.waitForEndRideEventUseCaseProvider = waitForEndRideEventUseCaseProvider;
    this.maasGetOrderUseCaseProvider = maasGetOrderUseCaseProvider;
  }

  /**
   * Calls get() on all twelve providers in constructor order and passes the results straight to
   * newInstance. Nothing is cached here, so two calls return two distinct view models. Whether
   * those view models share a dependency depends on how that dependency's provider is scoped.
   */
  @Override
  public MicromobilityLockRideViewModel get() {
    return newInstance(ordersRepositoryProvider.get(), rideTrackerProvider.get(), priceDetailUiModelFactoryProvider.get(), geoLocationManagerProvider.get(), getLocalOrderDataUseCaseProvider.get(), coroutineContextProvider.get(), endRideRepositoryProvider.get(), requestGeolocationPermissionUsecaseProvider.get(), verifyGeolocationEnabledUsecaseProvider.get(), determinePollingStateUseCaseProvider.get(), waitForEndRideEventUseCaseProvider.get(), maasGetOrderUseCaseProvider.get());
  }

  /**
   * Static entry point the graph uses to obtain this factory. It only forwards the providers to
   * the private constructor and reads none of them.
   */
  public static MicromobilityLockRideViewModel_Factory create(
      Provider<MicromobilityOrdersRepository> ordersRepositoryProvider,
      Provider<MicromobilityRideTracker> rideTrackerProvider,
      Provider<PriceDetailUiModelFactory> priceDetailUiModelFactoryProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MicromobilityEndRideRepository> endRideRepositoryProvider,
      Provider<RequestGeolocationPermissionUsecase> requestGeolocationPermissionUsecaseProvider,
      Provider<VerifyGeolocationEnabledUsecase> verifyGeolocationEnabledUsecaseProvider,
      Provider<DeterminePollingStateUseCase> determinePollingStateUseCaseProvider,
      Provider<WaitForEndRideEventUseCase> waitForEndRideEventUseCaseProvider,
      Provider<MaasGetOrderUseCase> maasGetOrderUseCaseProvider) {
    return new MicromobilityLockRideViewModel_Factory(ordersRepositoryProvider, rideTrackerProvider, priceDetailUiModelFactoryProvider, geoLocationManagerProvider, getLocalOrderDataUseCaseProvider, coroutineContextProvider, endRideRepositoryProvider, requestGeolocationPermissionUsecaseProvider, verifyGeolocationEnabledUsecaseProvider, determinePollingStateUseCaseProvider, waitForEndRideEventUseCaseProvider, maasGetOrderUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without going through the
   * providers. This parameter list must stay aligned with get() and with the view model
   * constructor. Adding or reordering a constructor dependency therefore means updating the
   * fields, the constructor, create, get() and this method together.
   */
  public static MicromobilityLockRideViewModel newInstance(
      MicromobilityOrdersRepository ordersRepository, MicromobilityRideTracker rideTracker,
      PriceDetailUiModelFactory priceDetailUiModelFactory, FineGeoLocationManager geoLocationManager,
      GetLocalOrderDataUseCase getLocalOrderDataUseCase, CoroutineContextProvider coroutineContextProvider,
      MicromobilityEndRideRepository endRideRepository,
      RequestGeolocationPermissionUsecase requestGeolocationPermissionUsecase,
      VerifyGeolocationEnabledUsecase verifyGeolocationEnabledUsecase,
      DeterminePollingStateUseCase determinePollingStateUseCase,
      WaitForEndRideEventUseCase waitForEndRideEventUseCase,
      MaasGetOrderUseCase maasGetOrderUseCase) {
    return new MicromobilityLockRideViewModel(ordersRepository, rideTracker, priceDetailUiModelFactory, geoLocationManager, getLocalOrderDataUseCase, coroutineContextProvider, endRideRepository, requestGeolocationPermissionUsecase, verifyGeolocationEnabledUsecase, determinePollingStateUseCase, waitForEndRideEventUseCase, maasGetOrderUseCase);
  }
}
