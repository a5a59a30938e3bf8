/*
 * Fills the injected fields of a VehicleForHireRideActivity from five Providers. injectMembers
 * first hands the permission manager to BaseActivity_MembersInjector, whose setter writes the
 * field declared on the base activity, then sets the navigation manager,
 * VehicleForHireRideFragmentProvider, MockNotifManager and map provider repository through this
 * class's own static setters. The MockNotifManager comes from the binding qualified with
 * @Named("VehicleForHire"), so an unqualified binding of that type would not match it.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.maas.common.ui.MockNotifManager;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.map.repository.MapProviderRepository;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class VehicleForHireRideActivity_MembersInjector implements MembersInjector<VehicleForHireRideActivity> {
  /**
   * Resolved here but passed to the base activity's setter, because this class has no setter of
   * its own for that field.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Supplies a VehicleForHireRideFragmentProvider object rather than a javax.inject.Provider,
   * despite the name; its factory builds one with the no-argument constructor.
   */
  private final Provider<VehicleForHireRideFragmentProvider> rideFragmentProvider;

  private final Provider<MockNotifManager> mockNotifManagerProvider;

  private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

  public VehicleForHireRideActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<VehicleForHireRideFragmentProvider> rideFragmentProvider,
      Provider<MockNotifManager> mockNotifManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.rideFragmentProvider = rideFragmentProvider;
    this.mockNotifManagerProvider = mockNotifManagerProvider;
    this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
  }

  public static MembersInjector<VehicleForHireRideActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<VehicleForHireRideFragmentProvider> rideFragmentProvider,
      Provider<MockNotifManager> mockNotifManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    // Each call wraps the given providers in a new injector, typed as MembersInjector.
    return new VehicleForHireRideActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, rideFragmentProvider, mockNotifManagerProvider, mapProviderRepositoryProvider);
  }

  @Override
  public void injectMembers(VehicleForHireRideActivity instance) {
    // Superclass field first, then the activity's own fields; if any provider throws, the sequence
    // stops and the remaining fields stay unassigned by this call.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectRideFragmentProvider(instance, rideFragmentProvider.get());
    injectMockNotifManager(instance, mockNotifManagerProvider.get());
    injectMapProviderRepository(instance, mapProviderRepositoryProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideActivity.mapProviderRepository")
  public static void injectMapProviderRepository(VehicleForHireRideActivity instance,
      MapProviderRepository mapProviderRepository) {
    instance.mapProviderRepository = mapProviderRepository;
  }

  @Named("VehicleForHire")
  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideActivity.mockNotifManager")
  public static void injectMockNotifManager(VehicleForHireRideActivity instance,
      MockNotifManager mockNotifManager) {
    instance.mockNotifManager = mockNotifManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideActivity.navigationManager")
  public static void injectNavigationManager(VehicleForHireRideActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideActivity.rideFragmentProvider")
  public static void injectRideFragmentProvider(VehicleForHireRideActivity instance,
      VehicleForHireRideFragmentProvider rideFragmentProvider) {
    instance.rideFragmentProvider = rideFragmentProvider;
  }
}
