/*
 * Fills a ride activity's eight dependencies from eight providers. create, the only way to build
 * this class, stores the providers. injectMembers calls get on each in turn and passes the value
 * to a static setter. It uses BaseActivity_MembersInjector for the permission manager field on the
 * parent class and this class's own setters for the other seven. The mock notification manager is
 * the one qualified dependency, bound under the name KickScooter.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.maas.common.ui.MaasItineraryPaint;
import fr.galrotec.feature.maas.common.ui.MicromobilityItineraryPaint;
import fr.galrotec.feature.maas.common.ui.MockNotifManager;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.location.FineGeoLocationManager;
import fr.galrotec.library.map.repository.MapProviderRepository;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Named;

/**
 * Names the qualifier type used among this class's injection points; only mockNotifManager carries
 * one.
 */
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class MicromobilityRideActivity_MembersInjector implements MembersInjector<MicromobilityRideActivity> {
  // Each provider field feeds exactly one setter in injectMembers. Adding a dependency therefore
  // needs a new field, a new constructor and create parameter, and a new line there.
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

  private final Provider<MicromobilityItineraryPaint> micromobilityItineraryPaintProvider;

  private final Provider<MaasItineraryPaint> maasItineraryPaintProvider;

  private final Provider<MockNotifManager> mockNotifManagerProvider;

  // Every parameter has a distinct type, so a reordered call fails to compile rather than swapping
  // dependencies.
  private MicromobilityRideActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider,
      Provider<MicromobilityItineraryPaint> micromobilityItineraryPaintProvider,
      Provider<MaasItineraryPaint> maasItineraryPaintProvider,
      Provider<MockNotifManager> mockNotifManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
    this.micromobilityItineraryPaintProvider = micromobilityItineraryPaintProvider;
    this.maasItineraryPaintProvider = maasItineraryPaintProvider;
    this.mockNotifManagerProvider = mockNotifManagerProvider;
  }

  @Override
  public void injectMembers(MicromobilityRideActivity instance) {
    // The permission manager field belongs to BaseActivity, so that class's injector writes it.
    // Every setter runs on each call, so injecting twice replaces all eight values.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // get is called once per field per injection, and the binding's scope decides whether a fresh
    // object comes back. If one get throws, the fields set before it keep their new values and the
    // later ones keep their old values.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectMapProviderRepository(instance, mapProviderRepositoryProvider.get());
    injectMicromobilityItineraryPaint(instance, micromobilityItineraryPaintProvider.get());
    injectMaasItineraryPaint(instance, maasItineraryPaintProvider.get());
    injectMockNotifManager(instance, mockNotifManagerProvider.get());
  }

  // Static factory holding the eight providers; no provider is resolved until injectMembers runs.
  public static MembersInjector<MicromobilityRideActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider,
      Provider<MicromobilityItineraryPaint> micromobilityItineraryPaintProvider,
      Provider<MaasItineraryPaint> maasItineraryPaintProvider,
      Provider<MockNotifManager> mockNotifManagerProvider) {
    return new MicromobilityRideActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, networkManagerProvider, geoLocationManagerProvider, mapProviderRepositoryProvider, micromobilityItineraryPaintProvider, maasItineraryPaintProvider, mockNotifManagerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideActivity.navigationManager")
  public static void injectNavigationManager(MicromobilityRideActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideActivity.networkManager")
  public static void injectNetworkManager(MicromobilityRideActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideActivity.geoLocationManager")
  public static void injectGeoLocationManager(MicromobilityRideActivity instance,
      FineGeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideActivity.mapProviderRepository")
  public static void injectMapProviderRepository(MicromobilityRideActivity instance,
      MapProviderRepository mapProviderRepository) {
    // Like the other setters, this one can be called directly to put in a replacement value
    // without going through a provider.
    instance.mapProviderRepository = mapProviderRepository;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideActivity.micromobilityItineraryPaint")
  public static void injectMicromobilityItineraryPaint(MicromobilityRideActivity instance,
      MicromobilityItineraryPaint micromobilityItineraryPaint) {
    instance.micromobilityItineraryPaint = micromobilityItineraryPaint;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideActivity.maasItineraryPaint")
  public static void injectMaasItineraryPaint(MicromobilityRideActivity instance,
      MaasItineraryPaint maasItineraryPaint) {
    instance.maasItineraryPaint = maasItineraryPaint;
  }

  // Named KickScooter tells the graph which MockNotifManager binding to pass. The provider given
  // to create must supply that qualified binding, not an unqualified one.
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideActivity.mockNotifManager")
  @Named("KickScooter")
  public static void injectMockNotifManager(MicromobilityRideActivity instance,
      MockNotifManager mockNotifManager) {
    // This is a plain assignment, so the field must stay non-private and in this package for the
    // line to compile.
    instance.mockNotifManager = mockNotifManager;
  }
}
