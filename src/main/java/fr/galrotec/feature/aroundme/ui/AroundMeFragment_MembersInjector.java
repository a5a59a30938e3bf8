/*
 * Fills the injected fields of an AroundMeFragment from four providers. The constructor or create
 * stores the providers. injectMembers then asks each provider for a value and hands it to a static
 * setter that writes one field directly, so the target fields must be visible from this package.
 * The static setters can also be called on their own to set a single field.
 */
package fr.galrotec.feature.aroundme.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.design.ui.ZoneDetailPopupFactory;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AroundMeFragment_MembersInjector implements MembersInjector<AroundMeFragment> {
  // Each provider is fixed at construction and read again on every injectMembers call, so repeated
  // calls get new or shared instances depending on how the binding is provided.
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private final Provider<ZoneDetailPopupFactory> zoneDetailPopupFactoryProvider;

  public AroundMeFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<ZoneDetailPopupFactory> zoneDetailPopupFactoryProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    this.zoneDetailPopupFactoryProvider = zoneDetailPopupFactoryProvider;
  }

  // Returns a new injector over the given providers, exactly as the constructor would.
  public static MembersInjector<AroundMeFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<ZoneDetailPopupFactory> zoneDetailPopupFactoryProvider) {
    return new AroundMeFragment_MembersInjector(navigationManagerProvider, networkManagerProvider, cameraUpdateProxyFactoryProvider, zoneDetailPopupFactoryProvider);
  }

  // Fields are set in a fixed order: navigation, network, camera update, popup factory. Each
  // provider's get() is called exactly once per injection, and a provider that throws leaves the
  // later fields unset.
  @Override
  public void injectMembers(AroundMeFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectCameraUpdateProxyFactory(instance, cameraUpdateProxyFactoryProvider.get());
    injectZoneDetailPopupFactory(instance, zoneDetailPopupFactoryProvider.get());
  }

  // Overwrites the field with whatever value is passed, null included, and does not check whether
  // it was already set.
  @InjectedFieldSignature("fr.galrotec.feature.aroundme.ui.AroundMeFragment.cameraUpdateProxyFactory")
  public static void injectCameraUpdateProxyFactory(AroundMeFragment instance,
      CameraUpdateProxyFactory cameraUpdateProxyFactory) {
    instance.cameraUpdateProxyFactory = cameraUpdateProxyFactory;
  }

  @InjectedFieldSignature("fr.galrotec.feature.aroundme.ui.AroundMeFragment.navigationManager")
  public static void injectNavigationManager(AroundMeFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.aroundme.ui.AroundMeFragment.networkManager")
  public static void injectNetworkManager(AroundMeFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.aroundme.ui.AroundMeFragment.zoneDetailPopupFactory")
  public static void injectZoneDetailPopupFactory(AroundMeFragment instance,
      ZoneDetailPopupFactory zoneDetailPopupFactory) {
    instance.zoneDetailPopupFactory = zoneDetailPopupFactory;
  }
}
