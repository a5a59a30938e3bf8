/*
 * Sets the dependencies of a HomeFragment by writing them straight into its fields. The nine
 * providers are supplied once, through the constructor or create(). Each injectMembers call then
 * asks every provider for a value and hands it to one static setter per field. Only the two
 * MapPoisUseCase bindings share a type, so qualifiers are what tell them apart. The setters assign
 * the fields directly, so those fields in HomeFragment must stay visible to this package; making
 * one private would stop this class from compiling.
 */
package fr.galrotec.app.android.home.main.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.app.android.home.main.tracker.HomeTracker;
import fr.galrotec.domain.poi.TransitPoisCurrent;
import fr.galrotec.domain.poi.TransitPoisLegacy;
import fr.galrotec.domain.poi.usecases.MapPoisUseCase;
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel;
import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.library.core.manager.AccessibilityEventManager;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.location.FineGeoLocationManager;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

/**
 * Lists the two qualifier annotations that appear on this class's setters, so the dependency graph
 * can match each MapPoisUseCase slot to the binding carrying the same qualifier.
 */
@QualifierMetadata({
    "fr.galrotec.domain.poi.TransitPoisLegacy",
    "fr.galrotec.domain.poi.TransitPoisCurrent"
})
@DaggerGenerated
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  // Each field holds a provider rather than a resolved value, so nothing is looked up until
  // injectMembers runs, and a new get() is made on every injection.
  private final Provider<AccessibilityEventManager> accessibilityEventManagerProvider;

  private final Provider<HomeTracker> trackerProvider;

  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<RatingTriggerManager> ratingTriggerManagerProvider;

  private final Provider<MapPoisViewModel.Factory> mapPoisViewModelAssistedFactoryProvider;

  // Both this provider and the next have type MapPoisUseCase, so the compiler cannot catch them
  // being swapped. Only their order in the constructor and in create() keeps the legacy binding
  // apart from the current one.
  private final Provider<MapPoisUseCase> mapPoisUseCaseLegacyProvider;

  private final Provider<MapPoisUseCase> mapPoisUseCaseCurrentProvider;

  // The parameter order must match create() and the order in which callers pass providers. A
  // mix-up between two parameters of the same type would still compile but would wire the wrong
  // dependency.
  public HomeFragment_MembersInjector(
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider,
      Provider<HomeTracker> trackerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<RatingTriggerManager> ratingTriggerManagerProvider,
      Provider<MapPoisViewModel.Factory> mapPoisViewModelAssistedFactoryProvider,
      Provider<MapPoisUseCase> mapPoisUseCaseLegacyProvider,
      Provider<MapPoisUseCase> mapPoisUseCaseCurrentProvider) {
    this.accessibilityEventManagerProvider = accessibilityEventManagerProvider;
    this.trackerProvider = trackerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.ratingTriggerManagerProvider = ratingTriggerManagerProvider;
    this.mapPoisViewModelAssistedFactoryProvider = mapPoisViewModelAssistedFactoryProvider;
    this.mapPoisUseCaseLegacyProvider = mapPoisUseCaseLegacyProvider;
    this.mapPoisUseCaseCurrentProvider = mapPoisUseCaseCurrentProvider;
  }

  // A static entry point that only forwards its arguments, in the same order, to the constructor,
  // so the same ordering rule applies.
  public static MembersInjector<HomeFragment> create(
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider,
      Provider<HomeTracker> trackerProvider, Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<RatingTriggerManager> ratingTriggerManagerProvider,
      Provider<MapPoisViewModel.Factory> mapPoisViewModelAssistedFactoryProvider,
      Provider<MapPoisUseCase> mapPoisUseCaseLegacyProvider,
      Provider<MapPoisUseCase> mapPoisUseCaseCurrentProvider) {
    return new HomeFragment_MembersInjector(accessibilityEventManagerProvider, trackerProvider, geoLocationManagerProvider, networkManagerProvider, navigationManagerProvider, ratingTriggerManagerProvider, mapPoisViewModelAssistedFactoryProvider, mapPoisUseCaseLegacyProvider, mapPoisUseCaseCurrentProvider);
  }

  // Resolves the providers in declaration order and assigns each result at once. If one get()
  // throws, the fields set before it keep their new values and the later ones stay untouched.
  // Calling this again on the same fragment replaces every field with fresh provider results.
  @Override
  public void injectMembers(HomeFragment instance) {
    injectAccessibilityEventManager(instance, accessibilityEventManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectRatingTriggerManager(instance, ratingTriggerManagerProvider.get());
    injectMapPoisViewModelAssistedFactory(instance, mapPoisViewModelAssistedFactoryProvider.get());
    injectMapPoisUseCaseLegacy(instance, mapPoisUseCaseLegacyProvider.get());
    injectMapPoisUseCaseCurrent(instance, mapPoisUseCaseCurrentProvider.get());
  }

  // This and the other static setters are public, so a caller can fill a single field, for example
  // in a test, without building a provider for the other eight.
  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeFragment.accessibilityEventManager")
  public static void injectAccessibilityEventManager(HomeFragment instance,
      AccessibilityEventManager accessibilityEventManager) {
    instance.accessibilityEventManager = accessibilityEventManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeFragment.tracker")
  public static void injectTracker(HomeFragment instance, HomeTracker tracker) {
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeFragment.geoLocationManager")
  public static void injectGeoLocationManager(HomeFragment instance,
      FineGeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeFragment.networkManager")
  public static void injectNetworkManager(HomeFragment instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeFragment.navigationManager")
  public static void injectNavigationManager(HomeFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeFragment.ratingTriggerManager")
  public static void injectRatingTriggerManager(HomeFragment instance,
      RatingTriggerManager ratingTriggerManager) {
    instance.ratingTriggerManager = ratingTriggerManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeFragment.mapPoisViewModelAssistedFactory")
  public static void injectMapPoisViewModelAssistedFactory(HomeFragment instance,
      MapPoisViewModel.Factory mapPoisViewModelAssistedFactory) {
    instance.mapPoisViewModelAssistedFactory = mapPoisViewModelAssistedFactory;
  }

  // The qualifier on this setter and the next records which binding each one expects. It must stay
  // in step with the qualifier on the matching HomeFragment field.
  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeFragment.mapPoisUseCaseLegacy")
  @TransitPoisLegacy
  public static void injectMapPoisUseCaseLegacy(HomeFragment instance,
      MapPoisUseCase mapPoisUseCaseLegacy) {
    instance.mapPoisUseCaseLegacy = mapPoisUseCaseLegacy;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeFragment.mapPoisUseCaseCurrent")
  @TransitPoisCurrent
  public static void injectMapPoisUseCaseCurrent(HomeFragment instance,
      MapPoisUseCase mapPoisUseCaseCurrent) {
    instance.mapPoisUseCaseCurrent = mapPoisUseCaseCurrent;
  }
}
