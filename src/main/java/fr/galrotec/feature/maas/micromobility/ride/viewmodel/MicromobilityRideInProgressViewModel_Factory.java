/*
 * Builds MicromobilityRideInProgressViewModel instances for Dagger from thirteen providers. They
 * cover the order repositories and local order data, price, currency, colour and duration
 * formatting, the ride tracker, popup reminders, and the elapsed-time use cases and repository.
 * create captures the providers without reading them. Each get() resolves all thirteen in
 * constructor order and forwards them to newInstance, which calls the view model constructor.
 * newInstance can also be called directly by code that already holds every dependency.
 */
package fr.galrotec.feature.maas.micromobility.ride.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.ride.repositories.RideElapsedTimeRepository;
import fr.galrotec.domain.booking.micromobility.ride.usecases.CheckPopupReminderUseCase;
import fr.galrotec.domain.booking.micromobility.ride.usecases.GetRideElapsedTimeUseCase;
import fr.galrotec.domain.booking.micromobility.ride.usecases.StartTimeFlowUseCase;
import fr.galrotec.feature.maas.micromobility.ride.tracker.MicromobilityRideTracker;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.utils.CurrencyProvider;
import fr.galrotec.library.core.domain.ColorProvider;
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository;
import fr.galrotec.library.maas.ui.factory.DurationAndDistanceFactory;
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory;

/**
 * The empty scope means get() yields a new view model every time. The empty qualifier list means
 * every constructor dependency is requested by its plain type, with no qualified binding needed.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityRideInProgressViewModel_Factory implements Factory<MicromobilityRideInProgressViewModel> {
  /**
   * Each field is a final provider assigned once. They are only dereferenced inside get(), so a
   * dependency that cannot be built fails when a view model is requested, not when the factory is
   * created.
   */
  private final Provider<MicromobilityOrdersRepository> ordersRepositoryProvider;

  private final Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider;

  private final Provider<PricePromotionFactory> pricePromotionFactoryProvider;

  private final Provider<CurrencyProvider> currencyProvider;

  private final Provider<ColorProvider> colorProvider;

  private final Provider<DurationAndDistanceFactory> durationAndDistanceFactoryProvider;

  private final Provider<MicromobilityRideTracker> rideTrackerProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<CheckPopupReminderUseCase> checkPopupReminderUseCaseProvider;

  private final Provider<GetRideElapsedTimeUseCase> getRideElapsedTimeUseCaseProvider;

  private final Provider<StartTimeFlowUseCase> startTimeFlowUseCaseProvider;

  private final Provider<RideElapsedTimeRepository> rideElapsedTimeRepositoryProvider;

  private final Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider;

  /**
   * Private so that create is the only way in. The parameter order mirrors the view model
   * constructor, and each provider is stored as received.
   */
  private MicromobilityRideInProgressViewModel_Factory(
      Provider<MicromobilityOrdersRepository> ordersRepositoryProvider,
      Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<CurrencyProvider> currencyProvider, Provider<ColorProvider> colorProvider,
      Provider<DurationAndDistanceFactory> durationAndDistanceFactoryProvider,
      Provider<MicromobilityRideTracker> rideTrackerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CheckPopupReminderUseCase> checkPopupReminderUseCaseProvider,
      Provider<GetRideElapsedTimeUseCase> getRideElapsedTimeUseCaseProvider,
      Provider<StartTimeFlowUseCase> startTimeFlowUseCaseProvider,
      Provider<RideElapsedTimeRepository> rideElapsedTimeRepositoryProvider,
      Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.getLocalOrderDataUseCaseProvider = getLocalOrderDataUseCaseProvider;
    this.pricePromotionFactoryProvider = pricePromotionFactoryProvider;
    this.currencyProvider = currencyProvider;
    this.colorProvider = colorProvider;
    this.durationAndDistanceFactoryProvider = durationAndDistanceFactoryProvider;
    this.rideTrackerProvider = rideTrackerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.checkPopupReminderUseCaseProvider = checkPopupReminderUseCaseProvider;
    this.getRideElapsedTimeUseCaseProvider = getRideElapsedTimeUseCaseProvider;
    this.startTimeFlowUseCaseProvider = startTimeFlowUseCaseProvider;
    this.rideElapsedTimeRepositoryProvider = rideElapsedTimeRepositoryProvider;
    this.maasDataLocalRepositoryProvider = maasDataLocalRepositoryProvider;
  }

  /**
   * Resolves all thirteen providers on every call and passes them positionally to newInstance.
   * Nothing is kept between calls, so each result is a separate view model. Whether two view
   * models share a dependency such as the ride tracker depends on how that dependency's provider
   * is scoped.
   */
  @Override
  public MicromobilityRideInProgressViewModel get() {
    return newInstance(ordersRepositoryProvider.get(), getLocalOrderDataUseCaseProvider.get(), pricePromotionFactoryProvider.get(), currencyProvider.get(), colorProvider.get(), durationAndDistanceFactoryProvider.get(), rideTrackerProvider.get(), coroutineContextProvider.get(), checkPopupReminderUseCaseProvider.get(), getRideElapsedTimeUseCaseProvider.get(), startTimeFlowUseCaseProvider.get(), rideElapsedTimeRepositoryProvider.get(), maasDataLocalRepositoryProvider.get());
  }

  /**
   * Static entry point the graph calls to obtain this factory. It only forwards the providers and
   * resolves none of them.
   */
  public static MicromobilityRideInProgressViewModel_Factory create(
      Provider<MicromobilityOrdersRepository> ordersRepositoryProvider,
      Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<CurrencyProvider> currencyProvider, Provider<ColorProvider> colorProvider,
      Provider<DurationAndDistanceFactory> durationAndDistanceFactoryProvider,
      Provider<MicromobilityRideTracker> rideTrackerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CheckPopupReminderUseCase> checkPopupReminderUseCaseProvider,
      Provider<GetRideElapsedTimeUseCase> getRideElapsedTimeUseCaseProvider,
      Provider<StartTimeFlowUseCase> startTimeFlowUseCaseProvider,
      Provider<RideElapsedTimeRepository> rideElapsedTimeRepositoryProvider,
      Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider) {
    return new MicromobilityRideInProgressViewModel_Factory(ordersRepositoryProvider, getLocalOrderDataUseCaseProvider, pricePromotionFactoryProvider, currencyProvider, colorProvider, durationAndDistanceFactoryProvider, rideTrackerProvider, coroutineContextProvider, checkPopupReminderUseCaseProvider, getRideElapsedTimeUseCaseProvider, startTimeFlowUseCaseProvider, rideElapsedTimeRepositoryProvider, maasDataLocalRepositoryProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without going through the
   * providers. The argument order must match the constructor's. A new or reordered constructor
   * dependency requires matching changes to the fields, the constructor, create, get() and this
   * method.
   */
  public static MicromobilityRideInProgressViewModel newInstance(
      MicromobilityOrdersRepository ordersRepository, GetLocalOrderDataUseCase getLocalOrderDataUseCase,
      PricePromotionFactory pricePromotionFactory, CurrencyProvider currencyProvider,
      ColorProvider colorProvider, DurationAndDistanceFactory durationAndDistanceFactory,
      MicromobilityRideTracker rideTracker, CoroutineContextProvider coroutineContextProvider,
      CheckPopupReminderUseCase checkPopupReminderUseCase, GetRideElapsedTimeUseCase getRideElapsedTimeUseCase,
      StartTimeFlowUseCase startTimeFlowUseCase, RideElapsedTimeRepository rideElapsedTimeRepository,
      MaasDataLocalRepository maasDataLocalRepository) {
    return new MicromobilityRideInProgressViewModel(ordersRepository, getLocalOrderDataUseCase, pricePromotionFactory, currencyProvider, colorProvider, durationAndDistanceFactory, rideTracker, coroutineContextProvider, checkPopupReminderUseCase, getRideElapsedTimeUseCase, startTimeFlowUseCase, rideElapsedTimeRepository, maasDataLocalRepository);
  }
}
