/*
 * Fills HomeActivity's injected fields from ten providers kept in the fields below. injectMembers
 * sets the permission manager through the base activity's injector first, then assigns each of the
 * activity's own fields through a static helper that writes the field directly, so those fields
 * must be visible to this package. Three bindings are qualified: the Tracer is the HomeInitTracer
 * binding, and the two MapPoisUseCase providers carry the TransitPoisLegacy and TransitPoisCurrent
 * bindings, matching the qualifiers listed in the metadata annotation and on the helpers.
 */
package fr.galrotec.app.android.home.main.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.app.android.advertising.HomeInterstitialAdDelegate;
import fr.galrotec.domain.poi.TransitPoisCurrent;
import fr.galrotec.domain.poi.TransitPoisLegacy;
import fr.galrotec.domain.poi.usecases.MapPoisUseCase;
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel;
import fr.galrotec.library.analytics.util.HomeInitTracer;
import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.map.repository.MapProviderRepository;
import fr.galrotec.library.navigation.NavigationManager;
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata({
    "fr.galrotec.library.analytics.util.HomeInitTracer",
    "fr.galrotec.domain.poi.TransitPoisLegacy",
    "fr.galrotec.domain.poi.TransitPoisCurrent"
})
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

  // Not just any Tracer: this holds the HomeInitTracer-qualified binding.
  private final Provider<Tracer> homeInitTracerProvider;

  private final Provider<HomeInterstitialAdDelegate> homeInterstitialAdDelegateProvider;

  // Yields the assisted factory for MapPoisViewModel; the activity receives the factory itself,
  // not a view model.
  private final Provider<MapPoisViewModel.Factory> mapPoisViewModelAssistedFactoryProvider;

  // The two use case providers share one type and differ only by qualifier, so the types alone do
  // not catch them being swapped.
  private final Provider<MapPoisUseCase> mapPoisUseCaseLegacyProvider;

  private final Provider<MapPoisUseCase> mapPoisUseCaseCurrentProvider;

  // Parameters are stored in the order received; the legacy use case provider must come before the
  // current one, since both have the same type.
  public HomeActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider,
      Provider<Tracer> homeInitTracerProvider,
      Provider<HomeInterstitialAdDelegate> homeInterstitialAdDelegateProvider,
      Provider<MapPoisViewModel.Factory> mapPoisViewModelAssistedFactoryProvider,
      Provider<MapPoisUseCase> mapPoisUseCaseLegacyProvider,
      Provider<MapPoisUseCase> mapPoisUseCaseCurrentProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.invalidAuthTokenHandlerProvider = invalidAuthTokenHandlerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
    this.homeInitTracerProvider = homeInitTracerProvider;
    this.homeInterstitialAdDelegateProvider = homeInterstitialAdDelegateProvider;
    this.mapPoisViewModelAssistedFactoryProvider = mapPoisViewModelAssistedFactoryProvider;
    this.mapPoisUseCaseLegacyProvider = mapPoisUseCaseLegacyProvider;
    this.mapPoisUseCaseCurrentProvider = mapPoisUseCaseCurrentProvider;
  }

  // Takes the same argument order as the constructor and only wraps the providers, resolving
  // nothing.
  public static MembersInjector<HomeActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider,
      Provider<Tracer> homeInitTracerProvider,
      Provider<HomeInterstitialAdDelegate> homeInterstitialAdDelegateProvider,
      Provider<MapPoisViewModel.Factory> mapPoisViewModelAssistedFactoryProvider,
      Provider<MapPoisUseCase> mapPoisUseCaseLegacyProvider,
      Provider<MapPoisUseCase> mapPoisUseCaseCurrentProvider) {
    return new HomeActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, invalidAuthTokenHandlerProvider, networkManagerProvider, mapProviderRepositoryProvider, homeInitTracerProvider, homeInterstitialAdDelegateProvider, mapPoisViewModelAssistedFactoryProvider, mapPoisUseCaseLegacyProvider, mapPoisUseCaseCurrentProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Base-class field first, then the subclass fields; every provider is queried exactly once per
    // call, so unscoped bindings give each injected activity its own instances.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectInvalidAuthTokenHandler(instance, invalidAuthTokenHandlerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectMapProviderRepository(instance, mapProviderRepositoryProvider.get());
    injectHomeInitTracer(instance, homeInitTracerProvider.get());
    injectHomeInterstitialAdDelegate(instance, homeInterstitialAdDelegateProvider.get());
    // Only the factory is injected here; no MapPoisViewModel is created during injection.
    injectMapPoisViewModelAssistedFactory(instance, mapPoisViewModelAssistedFactoryProvider.get());
    // Legacy before current, matching the constructor's provider order; each instance goes to the
    // field of the same qualifier.
    injectMapPoisUseCaseLegacy(instance, mapPoisUseCaseLegacyProvider.get());
    injectMapPoisUseCaseCurrent(instance, mapPoisUseCaseCurrentProvider.get());
  }

  // The signature annotation names the exact field this helper writes.
  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeActivity.navigationManager")
  public static void injectNavigationManager(HomeActivity instance,
      NavigationManager navigationManager) {
    // Public and static, so a single field can be set without running injectMembers.
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeActivity.invalidAuthTokenHandler")
  public static void injectInvalidAuthTokenHandler(HomeActivity instance,
      IsInvalidAuthTokenHandler invalidAuthTokenHandler) {
    instance.invalidAuthTokenHandler = invalidAuthTokenHandler;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeActivity.networkManager")
  public static void injectNetworkManager(HomeActivity instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeActivity.mapProviderRepository")
  public static void injectMapProviderRepository(HomeActivity instance,
      MapProviderRepository mapProviderRepository) {
    instance.mapProviderRepository = mapProviderRepository;
  }

  // The HomeInitTracer annotation records the qualifier of the field being filled; the helper
  // itself accepts any Tracer passed in.
  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeActivity.homeInitTracer")
  @HomeInitTracer
  public static void injectHomeInitTracer(HomeActivity instance, Tracer homeInitTracer) {
    instance.homeInitTracer = homeInitTracer;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeActivity.homeInterstitialAdDelegate")
  public static void injectHomeInterstitialAdDelegate(HomeActivity instance,
      HomeInterstitialAdDelegate homeInterstitialAdDelegate) {
    instance.homeInterstitialAdDelegate = homeInterstitialAdDelegate;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeActivity.mapPoisViewModelAssistedFactory")
  public static void injectMapPoisViewModelAssistedFactory(HomeActivity instance,
      MapPoisViewModel.Factory mapPoisViewModelAssistedFactory) {
    instance.mapPoisViewModelAssistedFactory = mapPoisViewModelAssistedFactory;
  }

  // Receives the TransitPoisLegacy binding; the annotation documents the qualifier only, so the
  // caller decides which use case arrives here.
  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeActivity.mapPoisUseCaseLegacy")
  @TransitPoisLegacy
  public static void injectMapPoisUseCaseLegacy(HomeActivity instance,
      MapPoisUseCase mapPoisUseCaseLegacy) {
    instance.mapPoisUseCaseLegacy = mapPoisUseCaseLegacy;
  }

  // Counterpart to the legacy helper, for the TransitPoisCurrent binding; passing the other use
  // case here would still compile, since both share one type.
  @InjectedFieldSignature("fr.galrotec.app.android.home.main.ui.HomeActivity.mapPoisUseCaseCurrent")
  @TransitPoisCurrent
  public static void injectMapPoisUseCaseCurrent(HomeActivity instance,
      MapPoisUseCase mapPoisUseCaseCurrent) {
    instance.mapPoisUseCaseCurrent = mapPoisUseCaseCurrent;
  }
}
