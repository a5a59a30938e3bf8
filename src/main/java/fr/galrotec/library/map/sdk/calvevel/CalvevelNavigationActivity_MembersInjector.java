/*
 * Fills the injected fields of a CalvevelNavigationActivity. The injector holds one provider per
 * dependency, and injectMembers asks each provider for a value and assigns it through the static
 * inject methods. The permission manager is set through the base activity's injector. The map
 * repository, location provider and tracker are set here by plain field assignment. Each static
 * method can also be called on its own to set a single field.
 */
package fr.galrotec.library.map.sdk.calvevel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.location.GeoLocationProvider;
import fr.galrotec.library.map.repository.MapProviderRepository;
import fr.galrotec.library.map.tracker.MapTracker;

import javax.inject.Provider;

/**
 * Sets CalvevelNavigationActivity's injected fields by direct assignment, so those fields must not be
 * private.
 */
@QualifierMetadata
@DaggerGenerated
public final class CalvevelNavigationActivity_MembersInjector implements MembersInjector<CalvevelNavigationActivity> {
  /**
   * The injector stores providers rather than values. Each dependency is resolved only when
   * injectMembers runs, not when the injector is built.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

  private final Provider<GeoLocationProvider> geoLocationProviderProvider;

  private final Provider<MapTracker> mapTrackerProvider;

  public CalvevelNavigationActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider,
      Provider<GeoLocationProvider> geoLocationProviderProvider,
      Provider<MapTracker> mapTrackerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
    this.geoLocationProviderProvider = geoLocationProviderProvider;
    this.mapTrackerProvider = mapTrackerProvider;
  }

  /**
   * Builds a new injector around the four providers and resolves none of them yet.
   */
  public static MembersInjector<CalvevelNavigationActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider,
      Provider<GeoLocationProvider> geoLocationProviderProvider,
      Provider<MapTracker> mapTrackerProvider) {
    return new CalvevelNavigationActivity_MembersInjector(permissionManagerProvider, mapProviderRepositoryProvider, geoLocationProviderProvider, mapTrackerProvider);
  }

  @Override
  public void injectMembers(CalvevelNavigationActivity instance) {
    // The inherited permission manager is set first, through the base activity's own injector,
    // before the fields declared in CalvevelNavigationActivity itself.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Every provider is asked once per injectMembers call. Injecting the same activity twice asks
    // each provider again and overwrites the fields with the new results.
    injectMapProviderRepository(instance, mapProviderRepositoryProvider.get());
    injectGeoLocationProvider(instance, geoLocationProviderProvider.get());
    injectMapTracker(instance, mapTrackerProvider.get());
  }

  /**
   * The annotation names the field this method writes. The assignment replaces any value already
   * held there.
   */
  @InjectedFieldSignature("fr.galrotec.library.map.sdk.calvevel.CalvevelNavigationActivity.geoLocationProvider")
  public static void injectGeoLocationProvider(CalvevelNavigationActivity instance,
      GeoLocationProvider geoLocationProvider) {
    instance.geoLocationProvider = geoLocationProvider;
  }

  @InjectedFieldSignature("fr.galrotec.library.map.sdk.calvevel.CalvevelNavigationActivity.mapProviderRepository")
  public static void injectMapProviderRepository(CalvevelNavigationActivity instance,
      MapProviderRepository mapProviderRepository) {
    instance.mapProviderRepository = mapProviderRepository;
  }

  @InjectedFieldSignature("fr.galrotec.library.map.sdk.calvevel.CalvevelNavigationActivity.mapTracker")
  public static void injectMapTracker(CalvevelNavigationActivity instance, MapTracker mapTracker) {
    instance.mapTracker = mapTracker;
  }
}
