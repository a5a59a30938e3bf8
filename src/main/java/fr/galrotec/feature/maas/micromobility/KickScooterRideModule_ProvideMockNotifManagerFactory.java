/*
 * Dagger factory that makes a MockNotifManager from a NavigationManager and a
 * NotificationManagerCompat. Both come from their providers on each get() and go to
 * KickScooterRideModule's provide method. The empty scope metadata leaves the binding unscoped, so
 * every injection gets a new instance. The Named qualifier metadata means consumers must ask for
 * it under that name.
 */
package fr.galrotec.feature.maas.micromobility;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.maas.common.ui.MockNotifManager;
import fr.galrotec.library.navigation.NavigationManager;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class KickScooterRideModule_ProvideMockNotifManagerFactory implements Factory<MockNotifManager> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private KickScooterRideModule_ProvideMockNotifManagerFactory(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public MockNotifManager get() {
    // Both dependencies are resolved fresh on each call and passed in the order of the module
    // method's parameters: navigation first, then notifications.
    return provideMockNotifManager(navigationManagerProvider.get(), notificationManagerProvider.get());
  }

  public static KickScooterRideModule_ProvideMockNotifManagerFactory create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new KickScooterRideModule_ProvideMockNotifManagerFactory(navigationManagerProvider, notificationManagerProvider);
  }

  public static MockNotifManager provideMockNotifManager(NavigationManager navigationManager,
      NotificationManagerCompat notificationManager) {
    // Throws a NullPointerException at once if the module returns null, so a null notification
    // manager never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(KickScooterRideModule.INSTANCE.provideMockNotifManager(navigationManager, notificationManager));
  }
}
