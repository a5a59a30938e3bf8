/*
 * Fills five fields of an in-progress-ride fragment: network, fine location, navigation, a camera
 * update proxy factory and a zone detail popup factory. create, the only way to build this class,
 * stores one provider per field. injectMembers calls get on each provider in declaration order and
 * hands the result to a static setter that assigns the package-visible field. None of the five
 * carries a qualifier, so each is matched by type alone.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.design.ui.ZoneDetailPopupFactory;
import fr.galrotec.library.location.FineGeoLocationManager;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;
import fr.galrotec.library.navigation.NavigationManager;

/**
 * The qualifier list is empty because no injection point here uses a qualifier annotation.
 */
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityRideInProgressFragment_MembersInjector implements MembersInjector<MicromobilityRideInProgressFragment> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private final Provider<ZoneDetailPopupFactory> zoneDetailPopupFactoryProvider;

  /**
   * Each parameter has its own type, so a reordered call from create fails to compile instead of
   * crossing dependencies.
   */
  private MicromobilityRideInProgressFragment_MembersInjector(
      Provider<NetworkManager> networkManagerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<ZoneDetailPopupFactory> zoneDetailPopupFactoryProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    this.zoneDetailPopupFactoryProvider = zoneDetailPopupFactoryProvider;
  }

  @Override
  public void injectMembers(MicromobilityRideInProgressFragment instance) {
    // Each injection asks every provider again and overwrites all five fields; the binding's scope
    // decides whether the same objects come back.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    // The setters run one after another. If a get call throws, the fields set before it keep their
    // new values and the later ones keep their old values.
    injectCameraUpdateProxyFactory(instance, cameraUpdateProxyFactoryProvider.get());
    injectZoneDetailPopupFactory(instance, zoneDetailPopupFactoryProvider.get());
  }

  /**
   * Static factory; providers are only stored here and are first resolved when injectMembers runs.
   */
  public static MembersInjector<MicromobilityRideInProgressFragment> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<ZoneDetailPopupFactory> zoneDetailPopupFactoryProvider) {
    return new MicromobilityRideInProgressFragment_MembersInjector(networkManagerProvider, geoLocationManagerProvider, navigationManagerProvider, cameraUpdateProxyFactoryProvider, zoneDetailPopupFactoryProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideInProgressFragment.networkManager")
  public static void injectNetworkManager(MicromobilityRideInProgressFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideInProgressFragment.geoLocationManager")
  public static void injectGeoLocationManager(MicromobilityRideInProgressFragment instance,
      FineGeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideInProgressFragment.navigationManager")
  public static void injectNavigationManager(MicromobilityRideInProgressFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * Can be used alone to place a factory on the fragment without any provider; the value, even
   * null, is assigned as is.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideInProgressFragment.cameraUpdateProxyFactory")
  public static void injectCameraUpdateProxyFactory(MicromobilityRideInProgressFragment instance,
      CameraUpdateProxyFactory cameraUpdateProxyFactory) {
    instance.cameraUpdateProxyFactory = cameraUpdateProxyFactory;
  }

  /**
   * As with the other setters, the field it writes must stay non-private and in this package for
   * the assignment to compile.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideInProgressFragment.zoneDetailPopupFactory")
  public static void injectZoneDetailPopupFactory(MicromobilityRideInProgressFragment instance,
      ZoneDetailPopupFactory zoneDetailPopupFactory) {
    instance.zoneDetailPopupFactory = zoneDetailPopupFactory;
  }
}
