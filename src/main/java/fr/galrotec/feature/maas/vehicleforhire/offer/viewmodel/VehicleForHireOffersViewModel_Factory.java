/*
 * Assembles VehicleForHireOffersViewModel instances from eleven dependencies. These are a
 * coroutine context provider, use cases for initializing an order, searching offers, selecting an
 * offer and fetching two terms URLs, three converters to UI models, a remote config repository and
 * an offer tracker. The constructor and create() only hold the eleven providers. get() resolves
 * each provider once per call and passes the values to newInstance(), the sole call site of the
 * view model constructor. Because nothing is cached, every get() yields a new view model, while
 * whether its dependencies are shared depends on how their providers are bound.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetBonjourTermsUrlUseCase;
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetProviderTermsUrlUseCase;
import fr.galrotec.feature.maas.vehicleforhire.offer.tracker.VehicleForHireOfferTracker;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.common.repository.MaasRemoteConfigRepository;
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.InitOrderVfhUseCase;
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.SearchOffersVfhUseCase;
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.SelectOfferVfhUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireOffersViewModel_Factory implements Factory<VehicleForHireOffersViewModel> {
  /**
   * Each field holds a provider rather than a value, so resolution is deferred to get() and
   * repeated on every call.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<InitOrderVfhUseCase> initOrderUseCaseProvider;

  private final Provider<SearchOffersVfhUseCase> searchOffersUseCaseProvider;

  private final Provider<VehicleForHireOfferToOfferUiModelConverter> offerToOfferUiModelConverterProvider;

  private final Provider<VehicleForHireInitializedOfferToUiModelConverter> initializedOfferToUiModelConverterProvider;

  private final Provider<MaasRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<VehicleForHireOfferTracker> offerTrackerProvider;

  private final Provider<GetProviderTermsUrlUseCase> providerTermsUrlUseCaseProvider;

  private final Provider<SelectOfferVfhUseCase> selectOfferUseCaseProvider;

  private final Provider<GetBonjourTermsUrlUseCase> bonjourTermsUrlUseCaseProvider;

  /**
   * This is the last of the eleven providers, and it comes last in every argument list here,
   * keeping get(), create() and newInstance() in one shared order.
   */
  private final Provider<DiscountConditionsToUiModelConverter> discountConditionsConverterProvider;

  /**
   * The constructor stores the providers without checking them, so a null provider surfaces as a
   * NullPointerException on the first get(), not here.
   */
  public VehicleForHireOffersViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<InitOrderVfhUseCase> initOrderUseCaseProvider,
      Provider<SearchOffersVfhUseCase> searchOffersUseCaseProvider,
      Provider<VehicleForHireOfferToOfferUiModelConverter> offerToOfferUiModelConverterProvider,
      Provider<VehicleForHireInitializedOfferToUiModelConverter> initializedOfferToUiModelConverterProvider,
      Provider<MaasRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<VehicleForHireOfferTracker> offerTrackerProvider,
      Provider<GetProviderTermsUrlUseCase> providerTermsUrlUseCaseProvider,
      Provider<SelectOfferVfhUseCase> selectOfferUseCaseProvider,
      Provider<GetBonjourTermsUrlUseCase> bonjourTermsUrlUseCaseProvider,
      Provider<DiscountConditionsToUiModelConverter> discountConditionsConverterProvider) {
    // Assignments follow parameter order, and each provider is held rather than called, so
    // constructing the factory creates none of the eleven dependencies.
    this.coroutineContextProvider = coroutineContextProvider;
    this.initOrderUseCaseProvider = initOrderUseCaseProvider;
    this.searchOffersUseCaseProvider = searchOffersUseCaseProvider;
    this.offerToOfferUiModelConverterProvider = offerToOfferUiModelConverterProvider;
    this.initializedOfferToUiModelConverterProvider = initializedOfferToUiModelConverterProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.offerTrackerProvider = offerTrackerProvider;
    this.providerTermsUrlUseCaseProvider = providerTermsUrlUseCaseProvider;
    this.selectOfferUseCaseProvider = selectOfferUseCaseProvider;
    this.bonjourTermsUrlUseCaseProvider = bonjourTermsUrlUseCaseProvider;
    this.discountConditionsConverterProvider = discountConditionsConverterProvider;
  }

  @Override
  public VehicleForHireOffersViewModel get() {
    // Arguments are evaluated left to right, so providers are queried in field order, from
    // coroutineContextProvider to discountConditionsConverterProvider. If one throws, the later
    // providers are never asked and no view model is created.
    return newInstance(coroutineContextProvider.get(), initOrderUseCaseProvider.get(), searchOffersUseCaseProvider.get(), offerToOfferUiModelConverterProvider.get(), initializedOfferToUiModelConverterProvider.get(), remoteConfigRepositoryProvider.get(), offerTrackerProvider.get(), providerTermsUrlUseCaseProvider.get(), selectOfferUseCaseProvider.get(), bonjourTermsUrlUseCaseProvider.get(), discountConditionsConverterProvider.get());
  }

  /**
   * This static entry point only wraps the given providers and adds no caching, so a factory
   * obtained here builds a new view model on every get().
   */
  public static VehicleForHireOffersViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<InitOrderVfhUseCase> initOrderUseCaseProvider,
      Provider<SearchOffersVfhUseCase> searchOffersUseCaseProvider,
      Provider<VehicleForHireOfferToOfferUiModelConverter> offerToOfferUiModelConverterProvider,
      Provider<VehicleForHireInitializedOfferToUiModelConverter> initializedOfferToUiModelConverterProvider,
      Provider<MaasRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<VehicleForHireOfferTracker> offerTrackerProvider,
      Provider<GetProviderTermsUrlUseCase> providerTermsUrlUseCaseProvider,
      Provider<SelectOfferVfhUseCase> selectOfferUseCaseProvider,
      Provider<GetBonjourTermsUrlUseCase> bonjourTermsUrlUseCaseProvider,
      Provider<DiscountConditionsToUiModelConverter> discountConditionsConverterProvider) {
    return new VehicleForHireOffersViewModel_Factory(coroutineContextProvider, initOrderUseCaseProvider, searchOffersUseCaseProvider, offerToOfferUiModelConverterProvider, initializedOfferToUiModelConverterProvider, remoteConfigRepositoryProvider, offerTrackerProvider, providerTermsUrlUseCaseProvider, selectOfferUseCaseProvider, bonjourTermsUrlUseCaseProvider, discountConditionsConverterProvider);
  }

  /**
   * Takes resolved values rather than providers, and its eleven parameters must stay in the view
   * model constructor's order. Some parameter names differ from the field names, for example
   * offerUiModelConverter receives the value of offerToOfferUiModelConverterProvider.
   */
  public static VehicleForHireOffersViewModel newInstance(
      CoroutineContextProvider coroutineContextProvider, InitOrderVfhUseCase initOrderUseCase,
      SearchOffersVfhUseCase searchOffersUseCase, VehicleForHireOfferToOfferUiModelConverter offerUiModelConverter,
      VehicleForHireInitializedOfferToUiModelConverter initializedOfferConverter,
      MaasRemoteConfigRepository remoteConfigRepository, VehicleForHireOfferTracker offerTracker,
      GetProviderTermsUrlUseCase providerTermsUrlUseCase, SelectOfferVfhUseCase selectOfferUseCase,
      GetBonjourTermsUrlUseCase bonjourTermsUrlUseCase,
      DiscountConditionsToUiModelConverter discountConditionsConverter) {
    return new VehicleForHireOffersViewModel(coroutineContextProvider, initOrderUseCase, searchOffersUseCase, offerUiModelConverter, initializedOfferConverter, remoteConfigRepository, offerTracker, providerTermsUrlUseCase, selectOfferUseCase, bonjourTermsUrlUseCase, discountConditionsConverter);
  }
}
