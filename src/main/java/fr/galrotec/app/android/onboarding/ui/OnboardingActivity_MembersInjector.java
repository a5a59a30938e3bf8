/*
 * Fills the injected fields of OnboardingActivity from four providers stored by create.
 * injectMembers reads each provider once and assigns in a fixed order: first the permission
 * manager through BaseActivity_MembersInjector, then the navigation manager, the geolocation
 * manager and the onboarding tracker through this class's static methods. Each static method
 * writes one field and can be called alone.
 */
package fr.galrotec.app.android.onboarding.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.app.android.onboarding.tracker.OnboardingTracker;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.location.FineGeoLocationManager;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  /**
   * Its value is set through BaseActivity_MembersInjector rather than through a method of this
   * class.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<OnboardingTracker> onboardingTrackerProvider;

  /**
   * Parameters come in the same order as create, which passes its arguments straight through.
   */
  private OnboardingActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<OnboardingTracker> onboardingTrackerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.onboardingTrackerProvider = onboardingTrackerProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<OnboardingTracker> onboardingTrackerProvider) {
    return new OnboardingActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, geoLocationManagerProvider, onboardingTrackerProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // The base activity's member is set first, so inherited fields are filled before this
    // activity's own.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    // Every provider is asked once per injectMembers call, and this class keeps no value between
    // calls.
    injectOnboardingTracker(instance, onboardingTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.app.android.onboarding.ui.OnboardingActivity.navigationManager")
  public static void injectNavigationManager(OnboardingActivity instance,
      NavigationManager navigationManager) {
    // The three field writes here need the target fields to stay non-private and visible within
    // this package.
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.onboarding.ui.OnboardingActivity.geoLocationManager")
  public static void injectGeoLocationManager(OnboardingActivity instance,
      FineGeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.onboarding.ui.OnboardingActivity.onboardingTracker")
  public static void injectOnboardingTracker(OnboardingActivity instance,
      OnboardingTracker onboardingTracker) {
    instance.onboardingTracker = onboardingTracker;
  }
}
