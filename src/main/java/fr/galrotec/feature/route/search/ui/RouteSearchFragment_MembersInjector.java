/*
 * Fills the ten dependency fields of a RouteSearchFragment from providers handed in at
 * construction. The constructor and create only store the providers. Each injectMembers call asks
 * every provider for one value and passes it to the matching static setter, which writes straight
 * into the fragment's field. The static setters need no injector instance, so a single field can
 * also be set on its own.
 */
package fr.galrotec.feature.route.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.autocomplete.AutocompletionCurrent;
import fr.galrotec.domain.autocomplete.usecases.AutocompletionHistoryUseCase;
import fr.galrotec.domain.autocomplete.usecases.AutocompletionUseCase;
import fr.galrotec.feature.autocomplete.viewmodel.AutocompletionViewModel;
import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.feature.route.search.viewmodel.SuggestionToRouteSearchPointConverter;
import fr.galrotec.feature.route.tracker.RouteTracker;
import fr.galrotec.library.core.manager.AccessibilityEventManager;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.location.FineGeoLocationManager;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata("fr.galrotec.domain.autocomplete.AutocompletionCurrent")
@DaggerGenerated
public final class RouteSearchFragment_MembersInjector implements MembersInjector<RouteSearchFragment> {
  /**
   * One provider per target field; nothing is fetched until injectMembers runs, so building this
   * injector creates no dependency.
   */
  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<RouteTracker> routeTrackerProvider;

  private final Provider<SuggestionToRouteSearchPointConverter> suggestionConverterProvider;

  private final Provider<RatingTriggerManager> triggerManagerProvider;

  /**
   * Yields an AutocompletionViewModel.Factory, so the fragment receives a factory rather than a
   * ready view model.
   */
  private final Provider<AutocompletionViewModel.Factory> autocompletionViewModelFactoryProvider;

  /**
   * This and the next provider must yield the bindings qualified with AutocompletionCurrent,
   * matching the qualifier on their setters; an unqualified binding of the same type is a
   * different key.
   */
  private final Provider<AutocompletionUseCase> autocompletionUseCaseProvider;

  private final Provider<AutocompletionHistoryUseCase> autocompletionHistoryUseCaseProvider;

  private final Provider<AccessibilityEventManager> accessibilityEventManagerProvider;

  /**
   * Stores the providers without null checks; a null provider fails only when injectMembers calls
   * get on it.
   */
  public RouteSearchFragment_MembersInjector(
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<RouteTracker> routeTrackerProvider,
      Provider<SuggestionToRouteSearchPointConverter> suggestionConverterProvider,
      Provider<RatingTriggerManager> triggerManagerProvider,
      Provider<AutocompletionViewModel.Factory> autocompletionViewModelFactoryProvider,
      Provider<AutocompletionUseCase> autocompletionUseCaseProvider,
      Provider<AutocompletionHistoryUseCase> autocompletionHistoryUseCaseProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider) {
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.routeTrackerProvider = routeTrackerProvider;
    this.suggestionConverterProvider = suggestionConverterProvider;
    this.triggerManagerProvider = triggerManagerProvider;
    this.autocompletionViewModelFactoryProvider = autocompletionViewModelFactoryProvider;
    this.autocompletionUseCaseProvider = autocompletionUseCaseProvider;
    this.autocompletionHistoryUseCaseProvider = autocompletionHistoryUseCaseProvider;
    this.accessibilityEventManagerProvider = accessibilityEventManagerProvider;
  }

  /**
   * Same as the constructor, but typed as MembersInjector, so callers see only injectMembers.
   */
  public static MembersInjector<RouteSearchFragment> create(
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<RouteTracker> routeTrackerProvider,
      Provider<SuggestionToRouteSearchPointConverter> suggestionConverterProvider,
      Provider<RatingTriggerManager> triggerManagerProvider,
      Provider<AutocompletionViewModel.Factory> autocompletionViewModelFactoryProvider,
      Provider<AutocompletionUseCase> autocompletionUseCaseProvider,
      Provider<AutocompletionHistoryUseCase> autocompletionHistoryUseCaseProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider) {
    return new RouteSearchFragment_MembersInjector(geoLocationManagerProvider, networkManagerProvider, navigationManagerProvider, routeTrackerProvider, suggestionConverterProvider, triggerManagerProvider, autocompletionViewModelFactoryProvider, autocompletionUseCaseProvider, autocompletionHistoryUseCaseProvider, accessibilityEventManagerProvider);
  }

  /**
   * Fetches and assigns in a fixed order, one provider call per field. If a provider throws,
   * fields set before it keep their new values and later fields stay as they were. Calling this
   * twice on one fragment fetches from every provider again, so an unscoped binding replaces the
   * earlier field value with a new object.
   */
  @Override
  public void injectMembers(RouteSearchFragment instance) {
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectRouteTracker(instance, routeTrackerProvider.get());
    injectSuggestionToSearchPointConverter(instance, suggestionConverterProvider.get());
    injectTriggerManager(instance, triggerManagerProvider.get());
    injectAutocompletionViewModelAssistedFactory(instance, autocompletionViewModelFactoryProvider.get());
    injectAutocompletionUseCase(instance, autocompletionUseCaseProvider.get());
    injectAutocompletionHistoryUseCase(instance, autocompletionHistoryUseCaseProvider.get());
    injectAccessibilityEventManager(instance, accessibilityEventManagerProvider.get());
  }

  /**
   * Each setter assigns the field directly, so the target fields in RouteSearchFragment cannot be
   * private. A null argument is stored as is. The annotation's string names the field and has to
   * match it.
   */
  @InjectedFieldSignature("fr.galrotec.feature.route.search.ui.RouteSearchFragment.geoLocationManager")
  public static void injectGeoLocationManager(RouteSearchFragment instance,
      FineGeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.route.search.ui.RouteSearchFragment.networkManager")
  public static void injectNetworkManager(RouteSearchFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.route.search.ui.RouteSearchFragment.navigationManager")
  public static void injectNavigationManager(RouteSearchFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.route.search.ui.RouteSearchFragment.routeTracker")
  public static void injectRouteTracker(RouteSearchFragment instance, RouteTracker routeTracker) {
    instance.routeTracker = routeTracker;
  }

  /**
   * Matching to the provider is by position in injectMembers, even though the field name and the
   * provider name differ.
   */
  @InjectedFieldSignature("fr.galrotec.feature.route.search.ui.RouteSearchFragment.suggestionToSearchPointConverter")
  public static void injectSuggestionToSearchPointConverter(RouteSearchFragment instance,
      SuggestionToRouteSearchPointConverter suggestionToSearchPointConverter) {
    instance.suggestionToSearchPointConverter = suggestionToSearchPointConverter;
  }

  @InjectedFieldSignature("fr.galrotec.feature.route.search.ui.RouteSearchFragment.triggerManager")
  public static void injectTriggerManager(RouteSearchFragment instance,
      RatingTriggerManager triggerManager) {
    instance.triggerManager = triggerManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.route.search.ui.RouteSearchFragment.autocompletionViewModelAssistedFactory")
  public static void injectAutocompletionViewModelAssistedFactory(RouteSearchFragment instance,
      AutocompletionViewModel.Factory autocompletionViewModelAssistedFactory) {
    instance.autocompletionViewModelAssistedFactory = autocompletionViewModelAssistedFactory;
  }

  /**
   * The setter does no lookup of its own; the qualifier only records which binding the field
   * expects, so autocompletionUseCaseProvider must already be the qualified one.
   */
  @InjectedFieldSignature("fr.galrotec.feature.route.search.ui.RouteSearchFragment.autocompletionUseCase")
  @AutocompletionCurrent
  public static void injectAutocompletionUseCase(RouteSearchFragment instance,
      AutocompletionUseCase autocompletionUseCase) {
    instance.autocompletionUseCase = autocompletionUseCase;
  }

  /**
   * Same rule as the use-case setter above: the value must come from the AutocompletionCurrent
   * binding of AutocompletionHistoryUseCase.
   */
  @InjectedFieldSignature("fr.galrotec.feature.route.search.ui.RouteSearchFragment.autocompletionHistoryUseCase")
  @AutocompletionCurrent
  public static void injectAutocompletionHistoryUseCase(RouteSearchFragment instance,
      AutocompletionHistoryUseCase autocompletionHistoryUseCase) {
    instance.autocompletionHistoryUseCase = autocompletionHistoryUseCase;
  }

  /**
   * Last in the injection order, so a failure in any earlier provider leaves this field unset.
   */
  @InjectedFieldSignature("fr.galrotec.feature.route.search.ui.RouteSearchFragment.accessibilityEventManager")
  public static void injectAccessibilityEventManager(RouteSearchFragment instance,
      AccessibilityEventManager accessibilityEventManager) {
    instance.accessibilityEventManager = accessibilityEventManager;
  }
}
