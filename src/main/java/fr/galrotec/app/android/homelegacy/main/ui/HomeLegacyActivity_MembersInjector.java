/*
 * Fills HomeLegacyActivity's injected fields, including the permission manager it inherits from
 * its base activity. injectMembers pulls one value from each of the eight providers and passes it
 * to a static setter. The inherited field goes through BaseActivity_MembersInjector, so the
 * superclass's own setter is reused. The other seven setters write straight into the activity's
 * fields. The Tracer comes from the binding qualified with @HomeInitTracer, which is why that
 * qualifier appears in the class's qualifier metadata.
 */
package fr.galrotec.app.android.homelegacy.main.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.app.android.advertising.HomeInterstitialAdDelegate;
import fr.galrotec.library.analytics.util.HomeInitTracer;
import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.location.FineGeoLocationManager;
import fr.galrotec.library.map.repository.MapProviderRepository;
import fr.galrotec.library.navigation.NavigationManager;
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler;

@DaggerGenerated
@QualifierMetadata({
    "fr.galrotec.library.analytics.util.HomeInitTracer"
})
public final class HomeLegacyActivity_MembersInjector implements MembersInjector<HomeLegacyActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

  // Must be the Tracer qualified by @HomeInitTracer, not an unqualified Tracer. Wiring in a
  // different Tracer binding would change which tracer the activity records with.
  private final Provider<Tracer> homeInitTracerProvider;

  private final Provider<HomeInterstitialAdDelegate> homeInterstitialAdDelegateProvider;

  // Private; create is the entry point, and the parameter order must match the field order used by
  // injectMembers.
  private HomeLegacyActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider,
      Provider<Tracer> homeInitTracerProvider,
      Provider<HomeInterstitialAdDelegate> homeInterstitialAdDelegateProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.invalidAuthTokenHandlerProvider = invalidAuthTokenHandlerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
    this.homeInitTracerProvider = homeInitTracerProvider;
    this.homeInterstitialAdDelegateProvider = homeInterstitialAdDelegateProvider;
  }

  @Override
  public void injectMembers(HomeLegacyActivity instance) {
    // The superclass field is set first, through the base class's own injector. This class's
    // fields then follow in declaration order.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectInvalidAuthTokenHandler(instance, invalidAuthTokenHandlerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectMapProviderRepository(instance, mapProviderRepositoryProvider.get());
    // Each get() happens here, so a failing provider leaves this field and the ad delegate after
    // it unset.
    injectHomeInitTracer(instance, homeInitTracerProvider.get());
    injectHomeInterstitialAdDelegate(instance, homeInterstitialAdDelegateProvider.get());
  }

  // Only stores the eight providers; none is resolved until injectMembers runs.
  public static MembersInjector<HomeLegacyActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider,
      Provider<Tracer> homeInitTracerProvider,
      Provider<HomeInterstitialAdDelegate> homeInterstitialAdDelegateProvider) {
    return new HomeLegacyActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, geoLocationManagerProvider, invalidAuthTokenHandlerProvider, networkManagerProvider, mapProviderRepositoryProvider, homeInitTracerProvider, homeInterstitialAdDelegateProvider);
  }

  // Each setter is one direct field assignment, tagged with the field it fills; they can also be
  // called one at a time.
  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeLegacyActivity.navigationManager")
  public static void injectNavigationManager(HomeLegacyActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeLegacyActivity.geoLocationManager")
  public static void injectGeoLocationManager(HomeLegacyActivity instance,
      FineGeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeLegacyActivity.invalidAuthTokenHandler")
  public static void injectInvalidAuthTokenHandler(HomeLegacyActivity instance,
      IsInvalidAuthTokenHandler invalidAuthTokenHandler) {
    instance.invalidAuthTokenHandler = invalidAuthTokenHandler;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeLegacyActivity.networkManager")
  public static void injectNetworkManager(HomeLegacyActivity instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeLegacyActivity.mapProviderRepository")
  public static void injectMapProviderRepository(HomeLegacyActivity instance,
      MapProviderRepository mapProviderRepository) {
    instance.mapProviderRepository = mapProviderRepository;
  }

  // @HomeInitTracer on the setter carries the field's qualifier, matching the provider held in
  // homeInitTracerProvider.
  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeLegacyActivity.homeInitTracer")
  @HomeInitTracer
  public static void injectHomeInitTracer(HomeLegacyActivity instance, Tracer homeInitTracer) {
    instance.homeInitTracer = homeInitTracer;
  }

  // Last field set by injectMembers, so it is the first one left unset if an earlier provider
  // fails.
  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.main.ui.HomeLegacyActivity.homeInterstitialAdDelegate")
  public static void injectHomeInterstitialAdDelegate(HomeLegacyActivity instance,
      HomeInterstitialAdDelegate homeInterstitialAdDelegate) {
    instance.homeInterstitialAdDelegate = homeInterstitialAdDelegate;
  }
}
