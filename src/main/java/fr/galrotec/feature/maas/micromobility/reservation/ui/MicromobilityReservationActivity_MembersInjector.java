/*
 * Fills the seven injected fields of MicromobilityReservationActivity: one inherited from
 * BaseActivity and six declared on the activity itself. The constructor and create take the seven
 * providers in the same fixed order. injectMembers takes one value from each provider and writes
 * it through a per-field setter. The inherited permission manager is written through
 * BaseActivity_MembersInjector, so the base class's own injector code sets that field.
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.maas.common.ui.MicromobilityItineraryPaint;
import fr.galrotec.feature.maas.micromobility.reservation.tracker.MicromobilityReservationTracker;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.design.ui.ZoneDetailPopupFactory;
import fr.galrotec.library.map.repository.MapProviderRepository;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class MicromobilityReservationActivity_MembersInjector implements MembersInjector<MicromobilityReservationActivity> {
  /**
   * Feeds the BaseActivity field rather than one of the activity's own, so it is the only provider
   * here with no matching setter in this class.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<MicromobilityItineraryPaint> micromobilityItineraryPaintProvider;

  private final Provider<MicromobilityReservationTracker> micromobilityReservationTrackerProvider;

  private final Provider<ZoneDetailPopupFactory> zoneDetailPopupFactoryProvider;

  private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

  /**
   * Private, so callers go through create, which passes its arguments on in the same order. Every
   * parameter has a distinct type, so mixing two of them up would not compile.
   */
  private MicromobilityReservationActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<MicromobilityItineraryPaint> micromobilityItineraryPaintProvider,
      Provider<MicromobilityReservationTracker> micromobilityReservationTrackerProvider,
      Provider<ZoneDetailPopupFactory> zoneDetailPopupFactoryProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.micromobilityItineraryPaintProvider = micromobilityItineraryPaintProvider;
    this.micromobilityReservationTrackerProvider = micromobilityReservationTrackerProvider;
    this.zoneDetailPopupFactoryProvider = zoneDetailPopupFactoryProvider;
    this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
  }

  /**
   * Returns a new injector on each call. The injector holds only providers and keeps no record of
   * which activities it has filled.
   */
  public static MembersInjector<MicromobilityReservationActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<MicromobilityItineraryPaint> micromobilityItineraryPaintProvider,
      Provider<MicromobilityReservationTracker> micromobilityReservationTrackerProvider,
      Provider<ZoneDetailPopupFactory> zoneDetailPopupFactoryProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    return new MicromobilityReservationActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, networkManagerProvider, micromobilityItineraryPaintProvider, micromobilityReservationTrackerProvider, zoneDetailPopupFactoryProvider, mapProviderRepositoryProvider);
  }

  @Override
  public void injectMembers(MicromobilityReservationActivity instance) {
    // The superclass field is set first, then the activity's own fields in declaration order. The
    // base member is therefore already in place when the subclass fields are written.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Each get() runs now, at injection time. Whether it returns a shared or a new object depends
    // on the scope of that binding.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectMicromobilityItineraryPaint(instance, micromobilityItineraryPaintProvider.get());
    // The tracker's own dependencies are resolved when this get() builds or returns it, not when
    // the injector is created.
    injectMicromobilityReservationTracker(instance, micromobilityReservationTrackerProvider.get());
    injectZoneDetailPopupFactory(instance, zoneDetailPopupFactoryProvider.get());
    injectMapProviderRepository(instance, mapProviderRepositoryProvider.get());
  }

  /**
   * Each setter is a plain assignment into a non-private field of the activity, with no null
   * check. Its InjectedFieldSignature names the target field, so setter and field can be matched.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.reservation.ui.MicromobilityReservationActivity.navigationManager")
  public static void injectNavigationManager(MicromobilityReservationActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.reservation.ui.MicromobilityReservationActivity.networkManager")
  public static void injectNetworkManager(MicromobilityReservationActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.reservation.ui.MicromobilityReservationActivity.micromobilityItineraryPaint")
  public static void injectMicromobilityItineraryPaint(MicromobilityReservationActivity instance,
      MicromobilityItineraryPaint micromobilityItineraryPaint) {
    instance.micromobilityItineraryPaint = micromobilityItineraryPaint;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.reservation.ui.MicromobilityReservationActivity.micromobilityReservationTracker")
  public static void injectMicromobilityReservationTracker(
      MicromobilityReservationActivity instance,
      MicromobilityReservationTracker micromobilityReservationTracker) {
    instance.micromobilityReservationTracker = micromobilityReservationTracker;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.reservation.ui.MicromobilityReservationActivity.zoneDetailPopupFactory")
  public static void injectZoneDetailPopupFactory(MicromobilityReservationActivity instance,
      ZoneDetailPopupFactory zoneDetailPopupFactory) {
    instance.zoneDetailPopupFactory = zoneDetailPopupFactory;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.reservation.ui.MicromobilityReservationActivity.mapProviderRepository")
  public static void injectMapProviderRepository(MicromobilityReservationActivity instance,
      MapProviderRepository mapProviderRepository) {
    // As with the other setters, calling this after injection replaces the repository the activity
    // holds.
    instance.mapProviderRepository = mapProviderRepository;
  }
}
