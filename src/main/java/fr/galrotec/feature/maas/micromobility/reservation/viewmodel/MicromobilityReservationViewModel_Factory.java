/*
 * Builds MicromobilityReservationViewModel instances from ten dependency providers. The private
 * constructor only stores the providers, so create() is the only way to get a factory. Each get()
 * call resolves every provider and passes the values to newInstance, which calls the view model
 * constructor with them in the same order. The factory caches nothing, so each get() returns a new
 * view model. Whether the dependencies inside are shared depends only on how the providers passed
 * to create() are scoped.
 */
package fr.galrotec.feature.maas.micromobility.reservation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetProviderTermsUrlUseCase;
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.CheckInstructionPreferenceUseCase;
import fr.galrotec.feature.maas.micromobility.reservation.tracker.MicromobilityReservationTracker;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.utils.CurrencyProvider;
import fr.galrotec.library.location.FineGeoLocationManager;
import fr.galrotec.library.maas.data.common.repository.MaasRemoteConfigRepository;
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase;
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory;

/**
 * The empty ScopeMetadata and QualifierMetadata mark this binding as unscoped and unqualified,
 * which matches get() building a new object on every call. Because it is a Factory, the class can
 * be passed anywhere a provider of the view model is expected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityReservationViewModel_Factory implements Factory<MicromobilityReservationViewModel> {
  /**
   * These ten fields are assigned once in the constructor and never reassigned. Their order
   * matches the parameter order of the view model constructor.
   */
  private final Provider<MaasRemoteConfigRepository> maasRemoteConfigRepositoryProvider;

  private final Provider<CheckInstructionPreferenceUseCase> checkInstructionPreferenceUseCaseProvider;

  private final Provider<PricePromotionFactory> pricePromotionFactoryProvider;

  private final Provider<CurrencyProvider> currencyProviderProvider;

  private final Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider;

  private final Provider<MicromobilityReservationTracker> micromobilityReservationTrackerProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<FineGeoLocationManager> fineGeoLocationManagerProvider;

  private final Provider<GetProviderTermsUrlUseCase> getProviderTermsUrlUseCaseProvider;

  /**
   * Nothing is resolved here. No dependency object exists until get() calls each provider.
   */
  private MicromobilityReservationViewModel_Factory(
      Provider<MaasRemoteConfigRepository> maasRemoteConfigRepositoryProvider,
      Provider<CheckInstructionPreferenceUseCase> checkInstructionPreferenceUseCaseProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<CurrencyProvider> currencyProviderProvider,
      Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider,
      Provider<MicromobilityReservationTracker> micromobilityReservationTrackerProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<GetProviderTermsUrlUseCase> getProviderTermsUrlUseCaseProvider) {
    this.maasRemoteConfigRepositoryProvider = maasRemoteConfigRepositoryProvider;
    this.checkInstructionPreferenceUseCaseProvider = checkInstructionPreferenceUseCaseProvider;
    this.pricePromotionFactoryProvider = pricePromotionFactoryProvider;
    this.currencyProviderProvider = currencyProviderProvider;
    this.getLocalOrderDataUseCaseProvider = getLocalOrderDataUseCaseProvider;
    this.micromobilityReservationTrackerProvider = micromobilityReservationTrackerProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.fineGeoLocationManagerProvider = fineGeoLocationManagerProvider;
    this.getProviderTermsUrlUseCaseProvider = getProviderTermsUrlUseCaseProvider;
  }

  /**
   * Java evaluates arguments from left to right, so the remote config provider is resolved first
   * and the terms URL provider last. If any provider throws, the exception propagates and no view
   * model is built.
   */
  @Override
  public MicromobilityReservationViewModel get() {
    return newInstance(maasRemoteConfigRepositoryProvider.get(), checkInstructionPreferenceUseCaseProvider.get(), pricePromotionFactoryProvider.get(), currencyProviderProvider.get(), getLocalOrderDataUseCaseProvider.get(), micromobilityReservationTrackerProvider.get(), coroutineContextProviderProvider.get(), permissionManagerProvider.get(), fineGeoLocationManagerProvider.get(), getProviderTermsUrlUseCaseProvider.get());
  }

  /**
   * Returns a new factory on every call, with no shared instance. The providers are stored exactly
   * as given, without any null check at this point.
   */
  public static MicromobilityReservationViewModel_Factory create(
      Provider<MaasRemoteConfigRepository> maasRemoteConfigRepositoryProvider,
      Provider<CheckInstructionPreferenceUseCase> checkInstructionPreferenceUseCaseProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<CurrencyProvider> currencyProviderProvider,
      Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider,
      Provider<MicromobilityReservationTracker> micromobilityReservationTrackerProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<GetProviderTermsUrlUseCase> getProviderTermsUrlUseCaseProvider) {
    return new MicromobilityReservationViewModel_Factory(maasRemoteConfigRepositoryProvider, checkInstructionPreferenceUseCaseProvider, pricePromotionFactoryProvider, currencyProviderProvider, getLocalOrderDataUseCaseProvider, micromobilityReservationTrackerProvider, coroutineContextProviderProvider, permissionManagerProvider, fineGeoLocationManagerProvider, getProviderTermsUrlUseCaseProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, so a caller that has the
   * objects in hand can skip the providers. It adds nothing beyond the constructor call.
   */
  public static MicromobilityReservationViewModel newInstance(
      MaasRemoteConfigRepository maasRemoteConfigRepository,
      CheckInstructionPreferenceUseCase checkInstructionPreferenceUseCase,
      PricePromotionFactory pricePromotionFactory, CurrencyProvider currencyProvider,
      GetLocalOrderDataUseCase getLocalOrderDataUseCase,
      MicromobilityReservationTracker micromobilityReservationTracker,
      CoroutineContextProvider coroutineContextProvider, PermissionManager permissionManager,
      FineGeoLocationManager fineGeoLocationManager,
      GetProviderTermsUrlUseCase getProviderTermsUrlUseCase) {
    return new MicromobilityReservationViewModel(maasRemoteConfigRepository, checkInstructionPreferenceUseCase, pricePromotionFactory, currencyProvider, getLocalOrderDataUseCase, micromobilityReservationTracker, coroutineContextProvider, permissionManager, fineGeoLocationManager, getProviderTermsUrlUseCase);
  }
}
